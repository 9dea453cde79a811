/*
 * LiveData holding a success flag paired with a payload. observeSuccess forwards only payloads
 * whose flag is true. getPayload returns the latest payload whatever its flag, or null if nothing
 * was set.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Observer;

import androidx.lifecycle.MutableLiveData;

import android.util.Pair;

public final class ResultLiveData<T> extends MutableLiveData<Pair<Boolean, T>> {

    public final void observeSuccess(LifecycleOwner owner, final Observer<T> observer) {
        super.observe(owner, result -> notifyIfTrue(observer, result));
    }

    private static void notifyIfTrue(Observer observer, Pair result) {
        // Unboxing result.first throws if the flag itself is null. setResult always boxes a
        // primitive, so only a Pair set directly through setValue can cause that.
        if (result != null && (boolean) result.first) observer.onChanged(result.second);
    }

    public final T getPayload() {
        Pair<Boolean, T> res = getValue();
        return res == null ? null : res.second;
    }

    public final void setResult(boolean success, T result) {
        super.setValue(new Pair<>(success, result));
    }
}
