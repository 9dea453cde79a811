// Stand-in for Fotoapparat's UpdateConfiguration (io.fotoapparat.configuration), which no registry
// serves.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.FlashMode;
import io.fotoapparat.selector.Selector;

/** Selectors to change on a running camera; unset ones stay as they are. */
public final class UpdateConfiguration {
    /**
     * Only flash can change here, where Fotoapparat's update also covers focus, frame processor
     * and more.
     */
    final Selector<FlashMode> flash;

    UpdateConfiguration(Selector<FlashMode> flash) {
        this.flash = flash;
    }

    public static final class Builder {
        private Selector<FlashMode> flash;

        public Builder flash(Selector<FlashMode> selector) {
            flash = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(flash);
        }
    }
}
