package unnamed;

import android.app.Application;

/**
 * Builds a SearchResultsViewModel for the stored Challenge.ViewFilter, whatever class is
 * requested.
 */
public final class AppAuxFactory implements la.con {

    private final Application application;
    private final Challenge.ViewFilter auxInfo;

    public AppAuxFactory(Application application, Challenge.ViewFilter auxInfo) {
        this.application = application;
        this.auxInfo = auxInfo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new SearchResultsViewModel(application, auxInfo);
    }
}
