/*
 * Static entry points that get Glide's request manager for a context, activity, fragment or view
 * and return it as a GlideRequestManager. Each call is Glide.with followed by a cast, so lifecycle
 * binding follows Glide's own rules for the given argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The app's Glide entry, as Glide's annotation processor would generate it: the request managers
 * are GlideRequestManagers.
 */
public final class GlideApp {
    private GlideApp() { }

    public static GlideRequestManager with(Context context) {
        // The cast succeeds only when Glide creates GlideRequestManager instances; otherwise it
        // throws ClassCastException.
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
