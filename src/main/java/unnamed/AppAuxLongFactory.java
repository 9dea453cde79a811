/*
 * Holds the three values a TopicViewModel needs so the provider can build it when first asked.
 * create passes them as application, level, number, which is not the constructor's order.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

/**
 * Builds a TopicViewModel from a LeaderboardViewModel.Level and a number, whatever class is requested.
 */
public final class AppAuxLongFactory implements ViewModelProvider.Factory {

    private final Application application;
    /**
     * Kept as a primitive, so it is never null; 0 is passed on like any other value.
     */
    private final long number;
    private final LeaderboardViewModel.Level auxInfo;

    public AppAuxLongFactory(Application application, LeaderboardViewModel.Level auxInfo, long number) {
        this.application = application;
        this.auxInfo = auxInfo;
        this.number = number;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new TopicViewModel(application, auxInfo, number);
    }
}
