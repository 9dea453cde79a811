/*
 * Factory that always constructs a ChannelDetailsViewModel from the Application and one String,
 * whatever class the provider requests.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppTextAltFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final String text;

    public AppTextAltFactory(Application application, String text) {
        this.application = application;
        this.text = text;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked; every request gets this instance.
        return (T) new ChannelDetailsViewModel(application, text);
    }
}
