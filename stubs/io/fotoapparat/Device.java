// Stand-in for Fotoapparat's Device (io.fotoapparat.hardware.Device), which no registry serves. A
// camera is a device: this plain stand-in has a back and a front camera, shows a placeholder
// preview and makes its pictures itself (a solid picture with the lens and time written on it).
package io.fotoapparat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.CameraParameters;
import io.fotoapparat.parameter.FlashMode;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.PreviewFrame;
import io.fotoapparat.result.Photo;
import io.fotoapparat.selector.CameraSelection;
import io.fotoapparat.selector.Selector;
import io.fotoapparat.view.CameraView;

public final class Device {
    private static final Resolution PREVIEW_SIZE = new Resolution(640, 480);

    public final List<CameraDevice> cameras = Arrays.asList(
            new CameraDevice(LensPosition.Back.INSTANCE,
                    Arrays.asList(new Resolution(640, 480), new Resolution(1024, 768), new Resolution(1280, 960),
                            new Resolution(1920, 1080), new Resolution(2048, 1536)),
                    Arrays.asList(FlashMode.Off.INSTANCE, FlashMode.On.INSTANCE, FlashMode.Auto.INSTANCE),
                    Arrays.asList(FocusMode.ContinuousFocusPicture.INSTANCE, FocusMode.Auto.INSTANCE, FocusMode.Fixed.INSTANCE),
                    Arrays.asList(new FpsRange(15000, 30000), new FpsRange(30000, 30000))),
            new CameraDevice(LensPosition.Front.INSTANCE,
                    Arrays.asList(new Resolution(640, 480), new Resolution(1280, 720), new Resolution(1280, 960)),
                    Arrays.asList(FlashMode.Off.INSTANCE),
                    Arrays.asList(FocusMode.Fixed.INSTANCE),
                    Arrays.asList(new FpsRange(15000, 30000))));

    private final CameraView view;
    private CameraDevice camera;
    private CameraParameters parameters;

    Device(CameraView view) {
        this.view = view;
    }

    /** Opens the camera the selector picks and applies the configuration; false without one. */
    synchronized boolean open(Selector<LensPosition> lensSelector, CameraConfiguration configuration) {
        camera = CameraSelection.selectCamera(cameras, lensSelector);
        if (camera == null) {
            return false;
        }
        configure(configuration);
        CameraDevice shown = camera;
        view.post(() -> view.showPreview(shown.lensPosition));
        // The processor gets this one frame for each opening and no more, where Fotoapparat passes
        // every preview frame while the camera runs.
        if (configuration.frameProcessor != null) {
            // One blank YV12 preview frame, as the placeholder preview shows nothing else.
            Resolution size = PREVIEW_SIZE;
            configuration.frameProcessor.onFrameAvailable(new PreviewFrame(size, new byte[size.area() * 3 / 2]));
        }
        return true;
    }

    synchronized void configure(CameraConfiguration configuration) {
        if (camera == null) {
            return;
        }
        parameters = new CameraParameters(configuration.flash.select(camera.flashModes),
                configuration.focusMode.select(camera.focusModes), configuration.photoSize.select(camera.photoSizes),
                configuration.previewFpsRange.select(camera.fpsRanges));
    }

    synchronized void close() {
        camera = null;
        parameters = null;
        view.post(view::clearPreview);
    }

    synchronized CameraParameters getParameters() {
        return parameters;
    }

    /** Makes the picture of the open camera at the selected size, as JPEG. */
    synchronized Photo takePicture() {
        if (camera == null || parameters == null) {
            throw new IllegalStateException("Camera is not open");
        }
        Resolution size = parameters.pictureResolution != null ? parameters.pictureResolution : camera.photoSizes.get(0);
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(camera.lensPosition == LensPosition.Back.INSTANCE ? Color.rgb(46, 125, 110) : Color.rgb(94, 53, 177));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size.height / 12f);
        canvas.drawText(camera.lensPosition + " " + DateFormat.getDateTimeInstance().format(new Date()),
                size.width / 20f, size.height / 2f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        // The rotation is always 0, where Fotoapparat reports the rotation the camera's
        // orientation calls for.
        return new Photo(out.toByteArray(), 0);
    }
}
