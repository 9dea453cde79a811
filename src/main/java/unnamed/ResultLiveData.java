package unnamed;

import android.util.Pair;

/**
 * Holds a success flag with its payload, so failures can be stored without reaching success
 * observers.
 */
public final class ResultLiveData<T> extends ku<Pair<Boolean, T>> {

    public final void observeSuccess(kp owner, final kv<T> observer) {
        super.do__3(owner, result -> notifyIfTrue(observer, result));
    }

    private static void notifyIfTrue(kv observer, Pair result) {
        // Only successful results are forwarded; a null pair or a false flag is dropped silently.
        if (result != null && (boolean) result.first) observer.onChanged(result.second);
    }

    public final T getPayload() {
        Pair<Boolean, T> res = do__6();
        // Returns the payload whether or not the result was a success.
        return res == null ? null : res.second;
    }

    public final void setResult(boolean success, T result) {
        super.if__3(new Pair<>(success, result));
    }
}
