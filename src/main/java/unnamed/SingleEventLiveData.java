/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * first observer callback that clears it receives the value.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Observer;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Each observer is wrapped. With several observers only one receives a given value, and a
        // re-attached observer gets no replay of a value already delivered.
        super.observe(owner, o -> dispatchIfPending((Observer) observer, o));
    }

    private void dispatchIfPending(Observer observer, Object value) {
        if (pendingFlag.compareAndSet(true, false)) observer.onChanged(value);
    }

    @Override
    public final void setValue(T value) {
        pendingFlag.set(true);
        super.setValue(value);
    }
}
