package unnamed;

import android.app.Application;

/**
 * Builds a ChatChannelViewModel from the stored text; the requested class is ignored.
 */
public final class AppTextFactory implements la.con {

    private final Application application;
    private final String text;

    public AppTextFactory(Application application, String text) {
        this.application = application;
        this.text = text;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new ChatChannelViewModel(application, text);
    }
}
