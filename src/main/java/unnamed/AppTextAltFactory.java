package unnamed;

import android.app.Application;

/**
 * Builds a ChannelDetailsViewModel from the stored text; the requested class is ignored.
 */
public final class AppTextAltFactory implements la.con {

    private final Application application;
    private final String text;

    public AppTextAltFactory(Application application, String text) {
        this.application = application;
        this.text = text;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kz do__2(Class modelClass) {
        return new ChannelDetailsViewModel(application, text);
    }
}
