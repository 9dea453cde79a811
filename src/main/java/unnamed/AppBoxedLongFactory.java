package unnamed;

import android.app.Application;

/**
 * Builds a JoinViewModel; the boxed number may be null and is passed on as given.
 */
public final class AppBoxedLongFactory implements la.con {

    private final Application application;
    private final Long boxedNumber;

    public AppBoxedLongFactory(Application application, Long boxedNumber) {
        this.application = application;
        this.boxedNumber = boxedNumber;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new JoinViewModel(application, boxedNumber);
    }
}
