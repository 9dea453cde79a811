/*
 * Adds nothing to LoginViewModel; it only passes the application to the parent constructor.
 */
package unnamed;

import android.app.Application;

public class DefaultViewModel extends LoginViewModel {
    public DefaultViewModel(Application application) {
        super(application);
    }
}
