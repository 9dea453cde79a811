package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The app's name for the linear smooth scroller of its lists; subclasses pick the snap side
 * through {@link #getSnapPreference()}.
 */
public class SmoothScroller extends LinearSmoothScroller {

    public SmoothScroller(Context context) {
        super(context);
    }
}
