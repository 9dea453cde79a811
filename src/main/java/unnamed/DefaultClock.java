package unnamed;

import android.os.SystemClock;

/**
 * A Clock that uses Android methods to fetch the current time.
 */
public final class DefaultClock implements Clock {

  private static final DefaultClock INSTANCE = new DefaultClock();

  /**
   * Returns an instance of the DefaultClock.
   */
  public static Clock getInstance() {
    return INSTANCE;
  }

  private DefaultClock() {
    // Prevent instantiation.
  }

  @Override
  public final long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public final long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public final long nanoTime() {
    return System.nanoTime();
  }
}
