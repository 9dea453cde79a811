package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Anything that exposes a Status reporting its outcome.
 */
public interface Result {
    Status getStatus();
}
