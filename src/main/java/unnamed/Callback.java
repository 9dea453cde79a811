/*
 * Completion callback with separate success and failure methods; NO_OP is one shared raw-typed
 * instance whose NoOpCallback methods ignore every call.
 */
package unnamed;

public interface Callback<T> {

    /** A callback that does nothing. */
    @SuppressWarnings("rawtypes")
    Callback NO_OP = new NoOpCallback();

    void onSuccess();

    void onFailure(Exception e);

    final class NoOpCallback implements Callback<Object> {

        private NoOpCallback() {
        }

        @Override
        public final void onSuccess() {
        }

        @Override
        public final void onFailure(Exception e) {
        }
    }
}
