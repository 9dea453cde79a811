/*
 * Factory that builds a MissionSubViewModel from the Application alone. Both Long fields are
 * always null, so the model gets null for both numeric arguments.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppTwoLongEmptyFactory implements ViewModelProvider.Factory {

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
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // secondNumber is passed before firstNumber; with both null the order has no effect.
        return (T) new MissionSubViewModel(application, secondNumber, firstNumber);
    }
}
