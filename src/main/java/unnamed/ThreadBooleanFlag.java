/*
 * Per-thread flag whose value starts as Boolean.FALSE on each thread.
 */
package unnamed;

public final class ThreadBooleanFlag extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return Boolean.FALSE;
    }
}
