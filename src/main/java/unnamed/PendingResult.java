/*
 * Result placeholder whose setResultCallback throws unless a subclass overrides it.
 */
package unnamed;

public abstract class PendingResult<R extends Result> {
    public void setResultCallback(ResultCallback resultCallback) {
        throw new UnsupportedOperationException();
    }
    public interface ResultCallback {
        void onResult();
    }

}
