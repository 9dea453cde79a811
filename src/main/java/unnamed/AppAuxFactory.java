/*
 * Supplies a ViewModelProvider factory that always builds a SearchResultsViewModel from the stored
 * Application and Challenge.ViewFilter, whatever class is requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppAuxFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Challenge.ViewFilter auxInfo;

    public AppAuxFactory(Application application, Challenge.ViewFilter auxInfo) {
        this.application = application;
        this.auxInfo = auxInfo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so a request for another class fails only where the caller uses
        // the result as that class.
        return (T) new SearchResultsViewModel(application, auxInfo);
    }
}
