/*
 * Extends the Play services Result type, restating getStatus for this package.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface Result extends com.google.android.gms.common.api.Result {
    Status getStatus();
}
