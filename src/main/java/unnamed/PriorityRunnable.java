package unnamed;

/**
 * Decorator for {@link Runnable}s that sets their threads to a particular priority before running.
 *
 */
final class PriorityRunnable implements Runnable {

  private final int priority;
  private final Runnable runnable;

  /**
   * Creates a new {@code PriorityRunnable} that wraps the given {@code Runnable} instance.
   *
   * @param runnable the underlying runnable that should be run.
   */
  public PriorityRunnable(Runnable runnable) {
    this.runnable = runnable;
    this.priority = 0;
  }

  @Override
  public final void run() {
    android.os.Process.setThreadPriority(priority);
    runnable.run();
  }

}
