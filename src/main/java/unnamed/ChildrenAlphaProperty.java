package unnamed;

import android.util.Property;
import android.view.ViewGroup;

/* Sets the alpha property on all of the given ViewGroup's children. */
public final class ChildrenAlphaProperty extends Property {
    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final Object get(Object object) {
        ViewGroup vg = (ViewGroup) object;
        // The last alpha set is kept in a view tag. Before any set, 1 is reported.
        Float alpha = (Float) vg.getTag(R.id.mtrl_internal_children_alpha_tag);
        return alpha != null ? alpha : Float.valueOf(1f);
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup vg = (ViewGroup) object;
        float alpha = ((Float) value).floatValue();
        vg.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
        // Only the children present now are updated. Children added later keep their own alpha
        // until the next set.
        int childCount = vg.getChildCount();
        for (int j = 0; j < childCount; j++) {
            vg.getChildAt(j).setAlpha(alpha);
        }
    }

    /**
     * Allows setting the alpha property on all children of a ViewGroup. <b>Warning:</b> This
     * will make all children have the given alpha.
     */
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");
}
