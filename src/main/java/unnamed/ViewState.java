package unnamed;

import android.view.View;

import androidx.transition.ChangeBounds;

/**
 * Moves a captured view from its old bounds to its new ones; offsetX and offsetY shift where the
 * move starts from.
 */
public final class ViewState extends ChangeBounds {

    public int offsetX;
    public int offsetY;

    public ViewState capture(View view) {
        addTarget(view);
        return this;
    }
}
