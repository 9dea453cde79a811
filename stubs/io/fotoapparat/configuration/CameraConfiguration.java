// Stand-in for Fotoapparat's CameraConfiguration (io.fotoapparat.configuration), which no registry
// serves.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.FlashMode;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.selector.Selector;
import io.fotoapparat.selector.Selectors;

/** The selectors that choose the camera's values, and the preview frame processor. */
public final class CameraConfiguration {
    public final Selector<Resolution> photoSize;
    public final Selector<FocusMode> focusMode;
    public final Selector<FlashMode> flash;
    public final Selector<FpsRange> previewFpsRange;
    public final FrameProcessor frameProcessor;

    CameraConfiguration(Builder builder) {
        photoSize = builder.photoSize;
        focusMode = builder.focusMode;
        flash = builder.flash;
        previewFpsRange = builder.previewFpsRange;
        frameProcessor = builder.frameProcessor;
    }

    /** The same configuration with the update's selectors in place of these. */
    public CameraConfiguration with(UpdateConfiguration update) {
        Builder builder = new Builder();
        builder.photoSize = photoSize;
        builder.focusMode = focusMode;
        builder.flash = update.flash != null ? update.flash : flash;
        builder.previewFpsRange = previewFpsRange;
        builder.frameProcessor = frameProcessor;
        return builder.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        Selector<Resolution> photoSize = available -> {
            Resolution largest = null;
            for (Resolution resolution : available) {
                if (largest == null || resolution.area() > largest.area()) {
                    largest = resolution;
                }
            }
            return largest;
        };
        /**
         * Always asks for auto focus, where Fotoapparat's default tries continuous picture focus,
         * then auto, then fixed.
         */
        Selector<FocusMode> focusMode = Selectors.single(FocusMode.Auto.INSTANCE);
        Selector<FlashMode> flash = Selectors.single(FlashMode.Off.INSTANCE);
        /**
         * Takes the first range listed, where Fotoapparat's default picks the highest frame rate.
         */
        Selector<FpsRange> previewFpsRange = available -> available.iterator().hasNext() ? available.iterator().next() : null;
        FrameProcessor frameProcessor;

        public Builder photoSize(Selector<Resolution> selector) {
            photoSize = selector;
            return this;
        }

        public Builder focusMode(Selector<FocusMode> selector) {
            focusMode = selector;
            return this;
        }

        public Builder flash(Selector<FlashMode> selector) {
            flash = selector;
            return this;
        }

        public Builder previewFpsRange(Selector<FpsRange> selector) {
            previewFpsRange = selector;
            return this;
        }

        public Builder frameProcessor(FrameProcessor processor) {
            frameProcessor = processor;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
