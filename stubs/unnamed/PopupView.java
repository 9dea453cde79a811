package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for AppCompat's package-private DropDownListView, as the bundled touch-forwarding copy
 * uses it: a drop-down list that takes touch events forwarded from its anchor, presses the row
 * under the pointer and clicks it when the pointer is lifted there.
 */
public class PopupView extends ListView {
    public PopupView(Context context) {
        super(context);
    }

    /** Returns whether forwarding should go on. */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        int action = event.getActionMasked();
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return false;
        }
        int x = (int) event.getX(pointerIndex);
        int y = (int) event.getY(pointerIndex);
        int position = pointToPosition(x, y);
        setPressed(false);
        if (position == INVALID_POSITION) {
            return action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        if (action == MotionEvent.ACTION_UP) {
            performItemClick(child, position, getItemIdAtPosition(position));
            return false;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        if (child != null) {
            setSelection(position);
            child.setPressed(true);
        }
        return true;
    }
}
