/*
 * Factory that always builds a TrackedItemsViewModel from the Application and an array of long
 * ids, regardless of the requested class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppLongArrayFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final long[] ids;

    public AppLongArrayFactory(Application app, long[] ids) {
        this.application = app;
        // The caller's array is stored and passed on by reference, not copied here.
        this.ids = ids;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new TrackedItemsViewModel(application, ids);
    }
}
