/*
 * Watches touches on a host view and hands the gesture to a popup list when a drag leaves the
 * host's bounds plus the touch slop, or when the delayed long-press callback acts. onTouch runs a
 * small state machine on handlingForward. While it is false, DOWN posts two delayed callbacks, and
 * UP, CANCEL or an outward MOVE clears them. Once it is true, forwardTouchEvent remaps each event
 * into the popup list's coordinates. Starting and stopping go through the overridable
 * onForwardStarted and onForwardStopped hooks, which show and dismiss the popup that getPopup
 * supplies.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Hands the touches of a host view over to a popup once a drag leaves the host
 * or a long press fires.
 */
public abstract class ForwardingTouchListener implements View.OnAttachStateChangeListener, View.OnTouchListener
{
    /**
     * Scratch buffer that forwardTouchEvent reuses for both screen-location lookups, so no array
     * is allocated per event.
     */
    private final int[] screenLocation = new int[2];
    private final float touchSlop;
    private final int tapTimeout;
    private final int longPressTimeout;
    final View host;
    private boolean handlingForward;
    /**
     * Pointer id recorded on DOWN. MOVE checks and forwarded events follow only this pointer, and
     * detaching resets it to -1.
     */
    private int activePointerId;
    /**
     * Both runnables are created once and reused, so removeCallbacks can match the instance that
     * was posted.
     */
    private Runnable disallowInterceptRunnable;
    private Runnable longPressRunnable;

    public ForwardingTouchListener(View host) {
        this.host = host;
        host.setLongClickable(true);
        host.addOnAttachStateChangeListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(host.getContext());
        this.touchSlop = (float)configuration.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap timeout and the system long-press timeout; for example, 100 ms
        // and 500 ms give (100 + 500) / 2 = 300 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract ShowableListMenu getPopup();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        // wasForwarding keeps the event that ends forwarding consumed, since the return value ORs
        // it with the new state.
        boolean wasForwarding = this.handlingForward;
        boolean forwarding;
        if (this.handlingForward) {
            View host = this.host;
            handled = this.forwardTouchEvent(host, event);
            // Forwarding stops only when the popup no longer takes the event and onForwardStopped
            // agrees; if the hook returns false, forwarding stays on.
            if (!handled && this.onForwardStopped()) {
                forwarding = false;
            } else {
                forwarding = true;
            }
        } else {
            View host = this.host;
            handled = false;
            if (host.isEnabled()) {
                switch (event.getActionMasked()) {
                    case 0: {
                        this.activePointerId = event.getPointerId(0);
                        if (this.disallowInterceptRunnable == null) {
                            this.disallowInterceptRunnable = new DisallowInterceptRunnable();
                        }
                        // After the tap timeout the parent is asked not to intercept, and the
                        // long-press check fires later, at longPressTimeout.
                        host.postDelayed(this.disallowInterceptRunnable, (long)this.tapTimeout);
                        if (this.longPressRunnable == null) {
                            this.longPressRunnable = new LongPressRunnable();
                        }
                        host.postDelayed(this.longPressRunnable, (long)this.longPressTimeout);
                        break;
                    }
                    case 1:
                    case 3: {
                        this.cancelPendingCallbacks();
                        break;
                    }
                    case 2: {
                        int activePointerIndex = event.findPointerIndex(this.activePointerId);
                        if (activePointerIndex >= 0) {
                            float x = event.getX(activePointerIndex);
                            float y = event.getY(activePointerIndex);
                            // For example, with a host 100 pixels wide and a slop of 8, x from -8
                            // up to but not including 108 counts as inside, while x = 110 starts
                            // forwarding.
                            float threshold = this.touchSlop;
                            // Still within the host's bounds widened by the touch slop?
                            boolean insideSlop;
                            if (x >= -threshold && y >= -threshold && x < (float)(host.getRight() - host.getLeft()) + threshold && y < (float)(host.getBottom() - host.getTop()) + threshold) {
                                insideSlop = true;
                            } else {
                                insideSlop = false;
                            }
                            if (!insideSlop) {
                                this.cancelPendingCallbacks();
                                ViewParent viewParent = host.getParent();
                                viewParent.requestDisallowInterceptTouchEvent(true);
                                handled = true;
                            }
                            break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // A gesture switches to forwarding here only on an outward MOVE, and only if
            // onForwardStarted accepts it.
            if (handled && this.onForwardStarted()) {
                forwarding = true;
            } else {
                forwarding = false;
            }
            if (forwarding) {
                long now = SystemClock.uptimeMillis();
                // A synthetic CANCEL makes the host drop its own press handling, since the rest of
                // the gesture goes to the popup.
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                this.host.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        this.handlingForward = forwarding;
        return forwarding || wasForwarding;
    }

    // Maps the event into the popup's coordinates and returns whether forwarding should go on.
    private boolean forwardTouchEvent(View host, MotionEvent event) {
        boolean handled = false;
        ShowableListMenu forwarder = this.getPopup();
        if (forwarder != null && forwarder.isShowing()) {
            PopupView dropDown = (PopupView) forwarder.getListView();
            if (dropDown != null && dropDown.isShown()) {
                MotionEvent eventCopy = MotionEvent.obtainNoHistory(event);
                int[] screenLocation = this.screenLocation;
                // Adding the host's screen position and then subtracting the list's turns
                // host-local coordinates into list-local ones. For example, a host at (10, 200), a
                // list at (10, 250) and a touch at (5, 60) give (5, 10). The shared buffer is read
                // before the second lookup overwrites it.
                host.getLocationOnScreen(screenLocation);
                eventCopy.offsetLocation((float)screenLocation[0], (float)screenLocation[1]);
                screenLocation = this.screenLocation;
                dropDown.getLocationOnScreen(screenLocation);
                eventCopy.offsetLocation((float)(-screenLocation[0]), (float)(-screenLocation[1]));
                handled = dropDown.onForwardedEvent(eventCopy, this.activePointerId);
                eventCopy.recycle();
                int action = event.getActionMasked();
                // An UP or CANCEL ends forwarding even when the list handled it, because the
                // gesture is over.
                return handled && (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            } else {
                return handled;
            }
        } else {
            return handled;
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    /**
     * Leaving the window clears forwarding and the pending intercept request, so the next gesture
     * after reattaching begins outside forwarding.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        this.handlingForward = false;
        this.activePointerId = -1;
        if (this.disallowInterceptRunnable != null) {
            this.host.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    /**
     * Returning true lets onTouch or onLongPress begin forwarding; an override that returns false
     * leaves touches with the host.
     */
    protected boolean onForwardStarted() {
        ShowableListMenu forwarder = this.getPopup();
        if (forwarder != null && !forwarder.isShowing()) {
            forwarder.show();
        }
        return true;
    }

    /**
     * Returning true lets onTouch clear handlingForward.
     */
    protected boolean onForwardStopped() {
        ShowableListMenu forwarder = this.getPopup();
        if (forwarder != null && forwarder.isShowing()) {
            forwarder.dismiss();
        }
        return true;
    }

    private void cancelPendingCallbacks() {
        if (this.longPressRunnable != null) {
            this.host.removeCallbacks(this.longPressRunnable);
        }
        if (this.disallowInterceptRunnable != null) {
            this.host.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    /**
     * Runs from LongPressRunnable and acts only when the host is enabled and not long-clickable.
     * It then claims the gesture the way an outward drag does: it turns off parent interception,
     * sends the host a CANCEL, and sets handlingForward so later events go to forwardTouchEvent.
     */
    final void onLongPress() {
        this.cancelPendingCallbacks();
        View host = this.host;
        if (host.isEnabled() && !host.isLongClickable()) {
            if (!this.onForwardStarted()) {
                return;
            }
            ViewParent viewParent = host.getParent();
            viewParent.requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            host.onTouchEvent(cancel);
            cancel.recycle();

            this.handlingForward = true;
        }
    }

    final class DisallowInterceptRunnable implements Runnable {
        @Override
        public final void run() {
            ViewParent parent = host.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            ForwardingTouchListener.this.onLongPress();
        }
    }
}
