package unnamed;

import android.app.Application;

/**
 * Builds a TopicViewModel from a Levels.Level and a number, whatever class is requested.
 */
public final class AppAuxLongFactory implements la.con {

    private final Application application;
    private final long number;
    private final Levels.Level auxInfo;

    public AppAuxLongFactory(Application application, Levels.Level auxInfo, long number) {
        this.application = application;
        this.auxInfo = auxInfo;
        this.number = number;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new TopicViewModel(application, auxInfo, number);
    }
}
