package unnamed;

import android.app.Application;

/**
 * Builds a TrackedItemsViewModel; the array reference is passed on as given, not copied.
 */
public final class AppLongArrayFactory implements la.con {

    private final Application application;
    private final long[] ids;

    public AppLongArrayFactory(Application app, long[] ids) {
        this.application = app;
        this.ids = ids;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new TrackedItemsViewModel(application, ids);
    }
}
