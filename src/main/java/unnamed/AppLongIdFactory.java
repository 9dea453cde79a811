/*
 * Factory that always constructs a PostViewModel2 from the Application and one long value,
 * whatever class the provider requests.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppLongIdFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final long number;

    public AppLongIdFactory(Application application, long number) {
        this.application = application;
        this.number = number;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked; every request gets this instance.
        return (T) new PostViewModel2(application, number);
    }
}
