package unnamed;

import android.app.Application;

/**
 * Builds a MissionPostsViewModel; only the first number is ever set, the second stays null.
 */
public final class AppTwoLongFactory implements la.con {

    private final Application application;
    private final Long firstNumber;
    private final Long secondNumber;

    public AppTwoLongFactory(Application app, Long firstNumber) {
        this.application = app;
        this.firstNumber = firstNumber;
        secondNumber = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        // Argument order is second then first, so the null value goes in the first slot.
        return new MissionPostsViewModel(application, secondNumber, firstNumber);
    }
}
