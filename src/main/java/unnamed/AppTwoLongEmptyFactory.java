package unnamed;

import android.app.Application;

/**
 * Builds a MissionSubViewModel with both numbers always null.
 */
public final class AppTwoLongEmptyFactory implements la.con {

    private final Application application;
    private final Long firstNumber;
    private final Long secondNumber;

    public AppTwoLongEmptyFactory(Application app) {
        this.application = app;
        firstNumber = null;
        secondNumber = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new MissionSubViewModel(application, secondNumber, firstNumber);
    }
}
