package unnamed;

/**
 * An interface for fetching the current time.
 *
 */
public interface Clock {

  long currentTimeMillis();

  long elapsedRealtime();

  long nanoTime();
}
