/*
 * Collects settings through chained setters, and build then applies them in one pass. with must
 * come first, because build reads its activity.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets up an activity's window for edge-to-edge content: translucent system bars and a content
 * root that fits the system windows. build returns that content root.
 */
public final class ContentViewBuilder {

    private Activity activity;
    private boolean translucentStatus;
    private boolean translucentNavigation;
    private boolean fitSystemWindows;

    public ContentViewBuilder with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentViewBuilder setTranslucentStatus(boolean translucent) {
        translucentStatus = translucent;
        return this;
    }

    public ContentViewBuilder setTranslucentNavigation(boolean translucent) {
        translucentNavigation = translucent;
        return this;
    }

    public ContentViewBuilder fitSystemWindows() {
        fitSystemWindows = true;
        return this;
    }

    /** Applies the settings to the window; returns the activity's content root. */
    public ViewGroup build() {
        Window window = activity.getWindow();
        // Flags are only added and never cleared, so false leaves whatever the theme or earlier
        // code set.
        if (translucentStatus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // For example, after setContentView with a LinearLayout root, that LinearLayout is
        // returned. Before setContentView, or when the root is not a view group, the content frame
        // itself is returned.
        ViewGroup root = content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup
                ? (ViewGroup) content.getChildAt(0) : content;
        if (fitSystemWindows) {
            // Applied to the returned root, so it must run after setContentView to reach the
            // layout.
            root.setFitsSystemWindows(true);
        }
        return root;
    }
}
