/*
 * Factory for MissionViewModel2 with two ways in: one from a Post.PostStatus and one from an
 * optional Long id. Each constructor records which way was used in fromConfig and sets the other
 * argument to null. create passes all four values on.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.app.Application;

public final class AppOptionalFactory implements ViewModelProvider.Factory {

    private final Application application;

    /**
     * True only for the Post.PostStatus constructor. This lets MissionViewModel2 tell the two
     * modes apart even when the value supplied is null.
     */
    private final boolean fromConfig;

    private final Post.PostStatus config;
    private final Long optionalId;

    public AppOptionalFactory(Application app, Post.PostStatus config) {
        this.application = app;
        this.fromConfig = true;
        this.config = config;
        optionalId = null;
    }

    public AppOptionalFactory(Application app, Long optionalId) {
        this.application = app;
        this.fromConfig = false;
        this.config = null;
        this.optionalId = optionalId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MissionViewModel2(application, fromConfig, config, optionalId);
    }
}
