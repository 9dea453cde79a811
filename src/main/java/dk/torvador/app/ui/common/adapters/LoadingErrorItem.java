/*
 * Describes a single list row that stands for either a loading indicator or a load error, chosen
 * once through the constructor flag. The flag selects both the layout and the view type. The
 * ViewHolder sets a 24dp refresh icon on its error image view when it is created. bindView does
 * nothing, as the row carries no other data.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.BaseViewHolder;
import unnamed.Identifiable;
import unnamed.IconRequest;
import androidx.core.content.ContextCompat;

public final class LoadingErrorItem<T extends LoadingErrorItem> extends AdapterRow implements Identifiable {

    /**
     * Fixed at construction; the no-argument constructor sets it to false, which gives the plain
     * loading layout.
     */
    private final boolean error;

    public LoadingErrorItem() {
        this(false);
    }

    public LoadingErrorItem(boolean error) {
        this.error = error;
    }

    @Override
    public final int getLayoutRes() {
        if (!error) {
            return R.layout.item_loading;
        } else {
            return R.layout.item_loading_error;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getType() {
        // Worked case: with error true the type equals the item_loading_error layout id; with
        // error false it is the item_type_loading_error_item id.
        return error ? getLayoutRes() : R.id.item_type_loading_error_item;
    }

    @Override
    public final int compareTo(Object another) {
        return -1;
    }

    /**
     * Returns 0 for every instance, whatever the flag.
     */
    @Override
    public final long getStableId() {
        return 0;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.loading_error_constraint_layout) public ConstraintLayout constraintLayout;
        @BindView(R.id.loading_error_error_image_view) ImageView errorImageView;

        ViewHolder(View view) {
            super(view);

            errorImageView.setImageDrawable(new IconRequest(context)
                    .icon(GoogleMaterial.Icon.gmd_refresh)
                    .color(ContextCompat.getColor(context, R.color.icon_refresh))
                    .sizeDp(24));
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
        }
    }
}
