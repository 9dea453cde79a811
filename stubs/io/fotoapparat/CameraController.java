// Stand-in for Fotoapparat (io.fotoapparat.Fotoapparat and its camera routines), which no registry
// serves, under the names its callers use. The device is the plain stand-in Device.
package io.fotoapparat;

import android.content.Context;

import java.util.concurrent.Callable;

import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.CameraParameters;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.Photo;
import io.fotoapparat.result.UnitResult;
import io.fotoapparat.selector.Selector;
import io.fotoapparat.view.CameraView;

/** Drives one camera view: its routines run on the executor, one after another. */
public final class CameraController {
    public final CameraExecutor executor = new CameraExecutor();
    public final Logger logger = new Logger();
    public final Device device;
    private Selector<LensPosition> lensSelector;
    private CameraConfiguration configuration;

    /** The scale type and the last argument are not used by this stand-in. */
    public CameraController(Context context, CameraView view, Selector<LensPosition> lensSelector, ScaleType scaleType,
                            CameraConfiguration configuration, byte unused) {
        this.device = new Device(view);
        this.lensSelector = lensSelector;
        this.configuration = configuration;
    }

    public PendingResult<CameraParameters> getCurrentParameters() {
        return PendingResult.Companion.fromFuture(
                executor.execute(new CameraExecutor.Operation<>(device::getParameters)), logger);
    }

    /**
     * No queued operation is cancelled first, unlike Fotoapparat's stop, which drops the
     * cancellable ones before shutting down.
     */
    public void stop() {
        logger.recordMethod();
        executor.execute(new CameraExecutor.Operation<>(() -> {
            device.close();
            return UnitResult.INSTANCE;
        }));
    }

    /** Opens the selected camera with the configuration. */
    public static final class StartTask implements Callable<UnitResult> {
        private final CameraController controller;

        public StartTask(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public UnitResult call() {
            // A missing camera only writes a log line, where Fotoapparat hands a camera error to
            // its error callback.
            if (!controller.device.open(controller.lensSelector, controller.configuration)) {
                controller.logger.log("No camera for the lens selector");
            }
            return UnitResult.INSTANCE;
        }
    }

    /** Reopens on the camera of another lens. */
    public static final class SwitchLensTask implements Callable<UnitResult> {
        private final CameraController controller;
        private final Selector<LensPosition> lensSelector;
        private final CameraConfiguration configuration;

        public SwitchLensTask(CameraController controller, Selector<LensPosition> lensSelector,
                              CameraConfiguration configuration) {
            this.controller = controller;
            this.lensSelector = lensSelector;
            this.configuration = configuration;
        }

        @Override
        public UnitResult call() {
            controller.lensSelector = lensSelector;
            controller.configuration = configuration;
            controller.device.close();
            return new StartTask(controller).call();
        }
    }

    /** Applies the changed selectors to the open camera. */
    public static final class UpdateConfigurationTask implements Callable<UnitResult> {
        private final CameraController controller;
        private final UpdateConfiguration update;

        public UpdateConfigurationTask(CameraController controller, UpdateConfiguration update) {
            this.controller = controller;
            this.update = update;
        }

        @Override
        public UnitResult call() {
            controller.configuration = controller.configuration.with(update);
            controller.device.configure(controller.configuration);
            return UnitResult.INSTANCE;
        }
    }

    /** Takes a picture with the open camera. */
    public static final class TakePictureTask implements Callable<Photo> {
        private final Device device;

        public TakePictureTask(Device device) {
            this.device = device;
        }

        @Override
        public Photo call() {
            return device.takePicture();
        }
    }
}
