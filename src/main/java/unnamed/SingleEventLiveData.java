package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each set value once: the first observer to see it clears the flag, so later observers
 * and re-deliveries get nothing.
 */
public final class SingleEventLiveData<T> extends ku<T> {

    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    @Override
    public final void do__3(kp owner, kv<? super T> observer) {
        super.do__3(owner, o -> dispatchIfPending((kv) observer, o));
    }

    private void dispatchIfPending(kv observer, Object value) {
        if (pendingFlag.compareAndSet(true, false)) observer.onChanged(value);
    }

    @Override
    public final void if__3(T value) {
        // The flag is raised before dispatch so the observer callback sees it as pending.
        pendingFlag.set(true);
        super.if__3(value);
    }
}
