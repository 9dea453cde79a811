/*
 * Abstract view model that adds no state or behaviour; its constructor only forwards the
 * application.
 */
package unnamed;

import android.app.Application;

public abstract class SimpleViewModel extends BaseViewModel {

    public SimpleViewModel(final Application factory) {
        super(factory);
    }
}
