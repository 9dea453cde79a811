package unnamed;

import android.app.Application;

/**
 * Builds a SpaceItemViewModel from the application and the stored number; the requested class is
 * not consulted.
 */
public final class AppLongFactory implements la.con {

    private final Application application;
    private final long number;

    public AppLongFactory(Application application, long number) {
        this.application = application;
        this.number = number;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new SpaceItemViewModel(application, number);
    }
}
