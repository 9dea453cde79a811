/*
 * Resources subclass that copies an existing Resources' assets, metrics and configuration, and
 * routes getDrawable through DrawableManager while its context is still reachable. The context is
 * held weakly, so once it has been collected getDrawable falls back to the platform loader.
 * getSuperDrawable always takes the platform path, bypassing the override.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class CompatResources extends Resources {
    private static boolean shouldUseCompat;
    private final WeakReference<Context> contextRef;

    /**
     * True only when the static flag is set and the device runs API 20 or lower.
     */
    public static boolean shouldUseCompat() {
        return CompatResources.shouldUseCompat && Build.VERSION.SDK_INT <= 20;
    }

    public CompatResources(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.contextRef = new WeakReference<>(context);
    }

    @Override // android.content.res.Resources
    public final Drawable getDrawable(int id) throws Resources.NotFoundException {
        Context context = this.contextRef.get();
        if (context != null) {
            return DrawableManager.getInstance().loadDrawable(context, this, id);
        }
        return super.getDrawable(id);
    }

    final Drawable getSuperDrawable(int id) {
        return super.getDrawable(id);
    }
}
