/*
 * Abstract base that gives each instance its own private lock object.
 */
package unnamed;

public abstract class SynchronizedBase<T> {
    private final Object lock;

    public SynchronizedBase() {
        lock = new Object();
    }
}
