package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.zzakb;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the SDK runtime with its image loader and drawable factory.
 */
public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();

    /** Loads an image from a URL. */
    public static final class ImageLoader {
        public Bitmap zza(String url) {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                zzakb.zzc("Could not load image " + url, e);
                return null;
            }
        }
    }

    /** Makes a drawable of a bitmap. */
    public static final class DrawableFactory {
        public Drawable zza(Activity activity, Bitmap bitmap, int width, int height) {
            return new BitmapDrawable(activity.getResources(), bitmap);
        }
    }

    private final ImageLoader imageLoader = new ImageLoader();
    private final DrawableFactory drawableFactory = new DrawableFactory();

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    public static AdsRuntime instance() {
        return INSTANCE;
    }

    public static ImageLoader getImageLoader() {
        return INSTANCE.imageLoader;
    }

    public static DrawableFactory getDrawableFactory() {
        return INSTANCE.drawableFactory;
    }

    public static void logFailure() {
        zzakb.zzdk("Ad web view failed to load.");
    }
}
