/*
 * Factory that always constructs a JoinViewModel from the Application and a boxed Long, whatever
 * class the provider asks for.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppBoxedLongFactory implements ViewModelProvider.Factory {

    private final Application application;
    /**
     * Boxed, so it may be null; it is passed to JoinViewModel unchanged.
     */
    private final Long boxedNumber;

    public AppBoxedLongFactory(Application application, Long boxedNumber) {
        this.application = application;
        this.boxedNumber = boxedNumber;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new JoinViewModel(application, boxedNumber);
    }
}
