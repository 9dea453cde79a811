/*
 * Wraps another backoff policy and scales each of its delays by a random factor within ten percent
 * of one.
 */
package unnamed;

import java.util.Random;

final class JitteredBackoff implements BackoffPolicy {
    final BackoffPolicy backoff;
    final double jitter;
    final Random random;

    public JitteredBackoff(BackoffPolicy backoffPolicy) {
        this(backoffPolicy, new Random());
    }

    private JitteredBackoff(BackoffPolicy backoffPolicy, Random random) {
        if (backoffPolicy == null) {
            throw new NullPointerException("backoff must not be null");
        }
        this.backoff = backoffPolicy;
        this.jitter = 0.1d;
        this.random = random;
    }

    @Override
    public final long delayForAttempt(int i) {
        double d = this.jitter;
        double d2 = 1.0d - d;
        // With jitter fixed at 0.1, factor = 0.9 + 0.2 * nextDouble(), so it lies in [0.9, 1.1).
        double factor = d2 + (((d + 1.0d) - d2) * this.random.nextDouble());
        double delay = (double) this.backoff.delayForAttempt(i);
        Double.isNaN(delay);
        // The cast truncates, so a base delay of 1000 becomes 900 up to 1099.
        return (long) (factor * delay);
    }
}
