package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AppCompat's package-private drawable manager as the bundled CompatResources copy
 * calls it: loads the drawable through the platform loader of those resources.
 */
final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    static DrawableManager getInstance() {
        return INSTANCE;
    }

    Drawable loadDrawable(Context context, CompatResources resources, int id) {
        // Unlike AppCompat's resource manager, this ignores the context and does no vector
        // inflation or tinting: it always returns the platform drawable.
        return resources.getSuperDrawable(id);
    }
}
