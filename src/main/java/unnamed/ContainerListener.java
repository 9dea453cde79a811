/*
 * Touch listener that hides the keyboard at the start of each gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the soft keyboard when the container it is attached to is touched; the touch itself is
 * left to the container's children.
 */
public final class ContainerListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(view);
        }
        // Returning false leaves the event unconsumed, so the view and its other handlers still
        // receive it.
        return false;
    }
}
