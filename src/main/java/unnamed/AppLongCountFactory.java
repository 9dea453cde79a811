package unnamed;

import android.app.Application;

/**
 * Builds a MissionPostQuery from the application and the stored number; the requested class is
 * ignored.
 */
public final class AppLongCountFactory implements la.con {

    private final Application application;
    private final long number;

    public AppLongCountFactory(Application application, long number) {
        this.application = application;
        this.number = number;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new MissionPostQuery(application, number);
    }
}
