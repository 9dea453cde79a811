/*
 * Factory that builds a MissionPostsViewModel from the Application and one Long; secondNumber is
 * always null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppTwoLongFactory implements ViewModelProvider.Factory {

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
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // secondNumber goes first, so the Long given to the constructor becomes the model's third
        // argument and null its second.
        return (T) new MissionPostsViewModel(application, secondNumber, firstNumber);
    }
}
