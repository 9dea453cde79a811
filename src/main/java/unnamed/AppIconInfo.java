/*
 * Pairs a caller-supplied icon hash with the icon resource id that CommonUtils.getAppIconResId
 * reports for the context, along with that resource's pixel size. create measures the resource
 * without loading it, and returns null when the hash is null or any exception occurs.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import io.fabric.sdk.android.Logger;

/**
 * Wraps details of an app icon
 *
 */
public final class AppIconInfo {
    public final String iconName;
    public final int iconResId;
    public final int width;
    public final int height;

    private AppIconInfo(final String iconName, final int iconResourceId, final int width, final int height) {
        this.iconName = iconName;
        this.iconResId = iconResourceId;
        this.width = width;
        this.height = height;
    }

    public static AppIconInfo create(Context context, String iconHash) {
        AppIconInfo toReturn = null;

        try {
            if (iconHash != null) {
                int iconResId = CommonUtils.getAppIconResId(context);
                Logger.log();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so no bitmap is allocated, and outWidth and
                // outHeight are what decodeResource fills in.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeResource(context.getResources(), iconResId, options);
                toReturn = new AppIconInfo(iconHash, iconResId, options.outWidth, options.outHeight);

            }
        } catch (Exception e) {
            Logger.log();
        }

        return toReturn;
    }
}
