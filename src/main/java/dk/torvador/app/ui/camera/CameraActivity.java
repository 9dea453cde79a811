/*
 * Runs a camera screen that either takes photos or scans codes from the live preview, and returns
 * picked, captured or cropped images as a map from result URI to source URI. onCreate reads the
 * Options extra and builds the camera configuration and controller. onResume asks for camera
 * permission through CameraPermissions, and this class exposes startPreview, the denial and the
 * rationale methods for that permission flow to show the preview or the error panel. Captured
 * photos are rotated and stored on an IO thread, then cropped, and every image path ends in
 * finishWithImages, which either forwards the map to a follow-up intent or sets it as the activity
 * result. After each start, lens switch or flash change, the flash icon is updated from the
 * controller's current parameters.
 */
package dk.torvador.app.ui.camera;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.R;

import io.fotoapparat.CameraController;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.CameraParameters;
import io.fotoapparat.parameter.FlashMode;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.preview.PreviewFrame;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.UnitResult;
import io.fotoapparat.selector.AspectRatioSelectors;
import io.fotoapparat.selector.CameraSelection;
import io.fotoapparat.selector.FpsSelectors;
import io.fotoapparat.selector.Selectors;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import unnamed.AlertDialog2;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeReader;
import unnamed.BarcodeReaderConfig;
import unnamed.BarcodeResult;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.CameraPermissions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import unnamed.KeyUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UriMapUtils;
import unnamed.UriUtils;
import unnamed.VisionFrame;

public class CameraActivity extends BaseViewModelActivity<BaseViewModel> {

    /**
     * Both keys are built by KeyUtils from this class name; IMAGE_URIS_KEY is shared by
     * getImageUris, putImageUris and finishWithImages, so readers of the result must use these
     * helpers or the same key.
     */
    private static final String CAMERA_OPTIONS_KEY = KeyUtils.buildKeyName("CameraActivity", "CAMERA_OPTIONS");
    private static final String IMAGE_URIS_KEY = KeyUtils.buildKeyName("CameraActivity", "IMAGE_URIS");

    @BindView(R.id.camera_capture_image_view)
    ImageView captureImageView;
    @BindView(R.id.camera_switch_image_view)
    ImageView switchImageView;
    @BindView(R.id.camera_gallery_image_view)
    ImageView galleryImageView;
    @BindView(R.id.camera_flash_image_view)
    ImageView flashImageView;
    @BindView(R.id.camera_error_container_linear_layout)
    LinearLayout errorContainerLinearLayout;
    @BindView(R.id.camera_error_text_view)
    TextView errorTextView;
    @BindView(R.id.camera_error_action_text_view)
    TextView errorActionTextView;
    @BindView(R.id.camera_camera_view)
    CameraView cameraView;
    @BindView(R.id.camera_constraint_layout)
    public ConstraintLayout constraintLayout;

    /**
     * Built once in onCreate and reused when switching lenses, so both lenses get the same photo
     * size, focus, flash and fps selectors.
     */
    private CameraConfiguration cameraConfiguration;
    /**
     * Runs the camera on its own executor; start, picture, flash update and lens switch are each
     * queued there as an operation.
     */
    private CameraController previewController;

    /**
     * Set when the error panel replaces the preview so onResume does not ask again at once;
     * onPause clears it so the next resume retries.
     */
    private boolean previewHidden;
    /**
     * True while the camera rationale dialog is up; showSettingsHint skips its snackbar in that
     * case.
     */
    private boolean rationaleVisible;
    /**
     * Set only by the error action, so the settings snackbar follows an explicit retry and not a
     * plain denial.
     */
    private boolean settingsHintPending;
    private boolean cameraStarted = false;
    /**
     * Guards startPreview and pausePreview so the controller is started or stopped at most once
     * per cycle.
     */
    private boolean previewRunning = false;
    private boolean frontCameraInUse = false;
    /**
     * Last flash mode read back from the camera; null until the first parameters arrive, and while
     * null the flash button does nothing.
     */
    private FlashMode flashMode;
    public boolean galleryRationale;
    /**
     * Set by the gallery button so the resume after the storage flow reopens the camera only if
     * camera permission is already held.
     */
    private boolean galleryRequested;
    private Options options;
    private BarcodeReader barcodeReader;

    /**
     * Options is Parcelable, so it travels inside the intent and is read back in onCreate.
     */
    public static Intent createIntent(final Context context, final Options options) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(CAMERA_OPTIONS_KEY, options);
        return intent;
    }

    /**
     * Returns null for a null bundle; the cast relies on the map having been stored as a
     * serializable HashMap under IMAGE_URIS_KEY.
     */
    public static HashMap<Uri, Uri> getImageUris(final Bundle bundle) {
        if(bundle == null) {
            return null;
        }
        return (HashMap<Uri, Uri>) bundle.getSerializable(IMAGE_URIS_KEY);
    }

    public static void putImageUris(Intent intent, HashMap<Uri, Uri> imagesMap) {
        intent.putExtra(IMAGE_URIS_KEY, imagesMap);
    }

    /**
     * Takes the first entry in HashMap iteration order, which is not guaranteed to be insertion
     * order; with the single entry written by finishWithUris it is that entry.
     */
    public static Map.Entry<Uri, Uri> getFirstImageUri(final Bundle bundle) {
        final HashMap<Uri, Uri> imageUris = getImageUris(bundle);
        return imageUris.entrySet().iterator().next();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The error panel starts visible and is hidden only when startPreview actually starts the
        // camera.
        showCameraError();

        // Without the extra, defaults apply: photo mode, cropping off, a 1:1 aspect and a
        // rectangle shape.
        options = getIntent().getParcelableExtra(CAMERA_OPTIONS_KEY);
        if (options == null) {
            options = new Options();
        }

        // The reader only looks for QR codes.
        BarcodeReader.Builder readerBuilder = new BarcodeReader.Builder(this);
        readerBuilder.options.formats = 256;
        BarcodeReaderConfig barcodeOptions = new BarcodeReaderConfig(readerBuilder.context, readerBuilder.options);
        barcodeReader = new BarcodeReader(barcodeOptions, (byte) 0);

        // Each firstAvailable takes the first listed mode the device supports, e.g. a camera
        // without continuous picture focus gets Auto, then Fixed.
        CameraConfiguration.Builder cameraBuilder = CameraConfiguration.builder()
                .photoSize(AspectRatioSelectors.aspectRatio(1.3333334f, CameraActivity::pickPictureSize))
                .focusMode(Selectors.firstAvailable(
                        Selectors.single(FocusMode.ContinuousFocusPicture.INSTANCE),
                        Selectors.single(FocusMode.Auto.INSTANCE),
                        Selectors.single(FocusMode.Fixed.INSTANCE)))
                .flash(Selectors.firstAvailable(
                        Selectors.single(FlashMode.Auto.INSTANCE),
                        Selectors.single(FlashMode.On.INSTANCE),
                        Selectors.single(FlashMode.Off.INSTANCE)))
                .previewFpsRange(FpsSelectors.highestFps());

        // In BARCODE mode every preview frame goes to FrameAnalyzer and the gallery and switch
        // buttons are hidden; PHOTO keeps the base setup.
        switch (options.captureMode) {
            case PHOTO:
                break;
            case BARCODE:
                cameraBuilder
                        .frameProcessor(new FrameAnalyzer());
                galleryImageView.setVisibility(View.GONE);
                switchImageView.setVisibility(View.GONE);
                break;
        }

        cameraConfiguration = cameraBuilder.build();
        // The preview always opens on the back lens; onSwitchImageViewClicked changes it later.
        previewController = new CameraController(this, cameraView, Selectors.single(LensPosition.Back.INSTANCE),
                ScaleType.CenterCrop, cameraConfiguration, (byte) 0);

        // The switch button is only shown when a front camera exists.
        boolean showSwitch = CameraSelection.selectCamera(previewController.device.cameras,
                Selectors.single(LensPosition.Front.INSTANCE)) != null;
        // This runs after the capture-mode switch, so in BARCODE mode a device with a front camera
        // shows the switch button again.
        switchImageView.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
    }

    // Picks the largest size up to a width of 1024 px, or the largest size if none is that small.
    private static Resolution pickPictureSize(Iterable<Resolution> sizes) {
        List<Resolution> list = new ArrayList<>();
        for (Resolution value : sizes) {
            list.add(value);
        }
        // Sorts ascending by area, so the loop walks from small to large and stops at the first
        // size wider than 1024.
        Collections.sort(list, (d1, d2) -> compareSizes(d1, d2));
        // Starts at the largest size so it is kept when even the smallest is wider than 1024; an
        // empty input makes this get(-1) throw.
        Resolution smallest = list.get(list.size() - 1);
        for (Resolution size : list) {
            // E.g. 640x480, 1024x768, 1280x960 give 1024x768; 1280x960 and 1920x1440 give
            // 1920x1440.
            if (size.width > 1024) break;
            smallest = size;
        }
        return smallest;
    }

    static private int compareSizes(Resolution d1, Resolution d2) {
        // Compares by pixel area only; Collections.sort is stable, so equal areas keep their input
        // order.
        return Integer.compare(d1.area(), d2.area());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 9015 with RESULT_OK is handled; the returned URI is used as both
        // result and source.
        if (requestCode != 9015) return;
        if (resultCode != RESULT_OK) return;

        final Uri uri = data.getData();
        finishWithUris(uri, uri);
    }

    @Override
    public void onPause() {
        // Cleared before pausing so the following onResume tries to open the camera again even
        // after an earlier denial.
        previewHidden = false;
        pausePreview();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        final boolean hasCamera = PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA);

        // Opens the camera unless the error panel was forced by a denial; after a gallery request
        // it opens only when camera permission is already granted, so returning from the gallery
        // flow does not prompt again.
        if ((!previewHidden) && (!galleryRequested || hasCamera)) {
            openCamera();
        }
        // Reset on every resume so the gallery exception covers exactly one resume.
        galleryRequested = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CameraPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // Images picked by user.
    @Override
    public final void onImagesSelected(final ArrayList<Uri> uris) {
        super.onImagesSelected(uris);

        // A null or empty selection is ignored and the screen stays open.
        if (uris == null || uris.isEmpty()) return;

        // A single pick is routed by MIME type: images go to cropping with the options' aspect and
        // shape, videos to EditVideoActivity, and any other type does nothing.
        if (uris.size() == 1) {
            final Uri uri = uris.get(0);
            String mime = UriUtils.getMimeType(this, uri);
            if (UriUtils.isImageMime(mime)) {
                cropImage(uri, options.cropEnabled, options.aspectX, options.aspectY, options.getCropShape());
            } else if (UriUtils.isVideoMime(mime)) {
                startActivity(EditVideoActivity.newIntent(this, uri));
            }
            return;
        }

        // Several picks skip cropping and finish at once, each URI mapped to itself.
        finishWithImages(UriMapUtils.identityMap(uris));
    }

    // Image cropped by user.
    @Override
    public final void onCropped(Uri resultUri, Uri sourceUri) {
        super.onCropped(resultUri, sourceUri);

        // The cropped URI becomes the key and the original the value in the result map.
        finishWithUris(resultUri, sourceUri);
    }

    private void setErrorVisible(final boolean visible) {
        errorContainerLinearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showCameraError() {
        setErrorVisible(true);
        errorTextView.setText(R.string.error_camera_not_found);
        errorActionTextView.setText(R.string.error_camera_to_settings);
    }

    @OnClick
    public void onErrorActionClicked() {
        // Marks this retry so showSettingsHint may show its snackbar if the permission flow ends
        // there.
        settingsHintPending = true;
        openCamera();
    }

    private void openCamera() {
        // Reset before each request so an earlier dialog does not suppress the settings snackbar.
        rationaleVisible = false;
        CameraPermissions.requestCameraPermissions(this);
    }

    public final void startPreview() {
        cameraStarted = true;

        if (cameraStarted) {
            if (!previewRunning) {
                setErrorVisible(false);
                cameraView.setVisibility(View.VISIBLE);

                previewController.logger.recordMethod();

                // Queued on the controller's executor, so it runs after any earlier camera
                // operation; bindPreviewCallbacks then reads the parameters back to set the flash
                // icon.
                previewController
                        .executor
                        .execute(new CameraExecutor.Operation<>(new CameraController.StartTask(previewController)));
                bindPreviewCallbacks();

                previewRunning = true;
            }
        }
        // The gallery thumbnail is refreshed on every call, even when the preview was already
        // running.
        loadLastGalleryImage();
    }

    private void loadLastGalleryImage() {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE
        };

        // Sorted newest first by DATE_TAKEN so only the first row is read; a null cursor ends the
        // method with no thumbnail.
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            // Index 1 is DATA in the projection above, the image's file path.
            String imageLocation = cursor.getString(1);
            File imageFile = new File(imageLocation);
            // A missing or unreadable file leaves the thumbnail as it was.
            if (imageFile.canRead() && imageFile.exists()) {
                final int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.corner_radius);

                ((GlideRequestManager) Glide.with(this))
                        .load(imageFile)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transforms(new CenterCrop(),
                                new RoundedCorners(cornerRadius))
                        .into(galleryImageView);
            }
        }
        cursor.close();
    }

    public final void onCameraPermissionDenied() {
        // Clears the pending hint so a plain denial shows the error panel without the snackbar.
        settingsHintPending = false;
        hidePreviewAndShowError();
    }

    public final void showSettingsHint() {
        // The snackbar appears only after a retry from the error action and only with no rationale
        // dialog showing; the flag is consumed so it shows once.
        hidePreviewAndShowError();

        if (settingsHintPending) {
            if (!rationaleVisible) {
                settingsHintPending = false;
                Snackbar.make(constraintLayout, "Now you should go to settings!", Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public final void showCameraRationale(PermissionCallback request) {
        // Recorded so showSettingsHint knows a dialog is up; openCamera clears it.
        rationaleVisible = true;
        showRationaleDialog(request);
    }

    private void hidePreviewAndShowError() {
        cameraView.setVisibility(View.GONE);
        // Makes onResume skip reopening until the next onPause clears it.
        previewHidden = true;

        showCameraError();
    }

    @OnClick
    public void onFlashImageViewClicked() {
        // Cycles Off to Auto, Auto to On, On to Off.
        FlashMode newMode = null;
        if (flashMode == FlashMode.Off.INSTANCE) {
            newMode = FlashMode.Auto.INSTANCE;
        } else if (flashMode == FlashMode.On.INSTANCE) {
            newMode = FlashMode.Off.INSTANCE;
        } else if (flashMode == FlashMode.Auto.INSTANCE) {
            newMode = FlashMode.On.INSTANCE;
        }
        if (newMode == null) {
            return;
        }

        final FlashMode selectedMode = newMode;
        // The first selector returns the chosen mode only if the device lists it. The later
        // entries are tried only if that selector yields nothing.
        UpdateConfiguration newConfiguration = new UpdateConfiguration.Builder()
                .flash(Selectors.firstAvailable(
                        list -> constantFlashMode(selectedMode, list),
                        Selectors.single(FlashMode.Auto.INSTANCE),
                        Selectors.single(FlashMode.On.INSTANCE),
                        Selectors.single(FlashMode.Off.INSTANCE)))
                .build();

        // The icon is updated only from the parameters read back afterwards, so if the device
        // falls back to another mode the icon shows that mode.
        previewController.executor.execute(new CameraExecutor.Operation<>(true, new CameraController.UpdateConfigurationTask(
                previewController,
                newConfiguration)));
        bindPreviewCallbacks();
    }

    /**
     * Matches each supported mode with equals; the null return is what lets firstAvailable move on
     * to the next selector.
     */
    private static FlashMode constantFlashMode(final FlashMode desiredValue, final Iterable<FlashMode> list) {
        for (FlashMode mode : list) {
            if (desiredValue.equals(mode)) {
                return desiredValue;
            }
        }
        return null;
    }

    private void bindPreviewCallbacks() {
        // Fires once per call when the controller reports its parameters; each camera-changing
        // action calls this again so the icon follows the device.
        previewController
                .getCurrentParameters()
                .whenDone(parameters -> {
                    applyFlashMode(parameters);
                });
    }

    private void applyFlashMode(CameraParameters parameters) {
        if (parameters == null) return;
        // Skips the reload when the mode is unchanged, so the cross-fade does not replay.
        if (flashMode == parameters.flashMode) return;

        // A mode other than Off, On or Auto is stored but leaves the icon as it was.
        GoogleMaterial.Icon flashModeIcon = null;
        flashMode = parameters.flashMode;
        if (flashMode == FlashMode.Off.INSTANCE) {
            flashModeIcon = GoogleMaterial.Icon.gmd_flash_off;
        } else if (flashMode == FlashMode.On.INSTANCE) {
            flashModeIcon = GoogleMaterial.Icon.gmd_flash_on;
        } else if (flashMode == FlashMode.Auto.INSTANCE) {
            flashModeIcon = GoogleMaterial.Icon.gmd_flash_auto;
        }

        if (flashModeIcon != null) {
            // The icon is drawn white at 48 dp and loaded through Glide like the thumbnail.
            IconRequest request = new IconRequest(this)
                    .icon(flashModeIcon)
                    .color(ContextCompat.getColor(this, R.color.white))
                    .sizeDp(48);

            ((GlideRequestManager) Glide.with(this))
                    .load(request)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(flashImageView);
        }
    }

    @OnClick
    public void onGalleryImageViewClicked() {
        galleryRationale = false;
        // Flags the gallery flow so the next onResume does not prompt for the camera.
        galleryRequested = true;
        CameraPermissions.requestStoragePermissions(this);
    }

    @OnClick
    public void onCaptureImageViewClicked() {
        // Without camera permission the tap runs the permission request again instead of
        // capturing.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            // The refresh indicator stays on until onImageSaved or onImageSaveError turns it off.
            setRefreshing(true);

            previewController.logger.recordMethod();
            Future photoFuture = previewController.executor.execute(new CameraExecutor.Operation<>(true,
                    new CameraController.TakePictureTask(previewController.device)));
            // The future is wrapped in a PendingResult so PhotoResult can turn it into a bitmap,
            // which onPhotoTaken receives when ready.
            PendingResult pendingPhoto = PendingResult.Companion.fromFuture(photoFuture, previewController.logger);
            PhotoResult.toBitmap(new PhotoResult(pendingPhoto)).whenAvailable(this::onPhotoTaken);
        } else {
            openCamera();
        }
    }

    // Rotates and stores the photo off the main thread, then continues on the main thread.
    private UnitResult onPhotoTaken(BitmapPhoto photo) {
        Single.fromCallable(() -> rotateAndSaveImage(photo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageSaved, this::onImageSaveError);
        return null;
    }

    private Uri rotateAndSaveImage(BitmapPhoto photo) throws Exception {
        Bitmap bitmap = photo.bitmap;
        // The reported rotation is negated, e.g. a photo reported at 90 degrees is turned by -90.
        int rotationDegrees = -photo.rotationDegrees;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // createBitmap can hand back the source itself when the matrix changes nothing, so the
        // source is recycled only when a new bitmap was made.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }

        // Stored in the shared MediaStore with no title or description; the returned string
        // becomes the URI that is then cropped.
        final String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), rotatedBitmap, null, null);
        return Uri.parse(insertedUri);
    }

    private void onImageSaved(Uri uri) throws Exception {
        // Runs on the main thread after the save, using the stored image's URI as both source and
        // crop input.
        cropImage(uri, options.cropEnabled, options.aspectX, options.aspectY, options.getCropShape());
        setRefreshing(false);
    }

    private void onImageSaveError(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);

        setRefreshing(false);
    }

    @OnClick
    protected void onSwitchImageViewClicked() {
        // Toggled before the switch; the same configuration is reused for both lenses.
        frontCameraInUse = !frontCameraInUse;
        previewController.logger.recordMethod();
        if (frontCameraInUse) {
            previewController
                    .executor
                    .execute(new CameraExecutor.Operation<>(true, new CameraController.SwitchLensTask(
                            previewController,
                            Selectors.single(LensPosition.Front.INSTANCE),
                            cameraConfiguration)));
        } else {
            previewController
                    .executor
                    .execute(new CameraExecutor.Operation<>(true, new CameraController.SwitchLensTask(
                            previewController,
                            Selectors.single(LensPosition.Back.INSTANCE),
                            cameraConfiguration)));
        }
        // The flash icon is refreshed from the new lens's parameters.
        bindPreviewCallbacks();
    }

    public final void restoreState() {
        loadLastGalleryImage();
        addCallback(options.mode);
    }

    public final void pausePreview() {
        // Stops only a preview this activity started, so repeated pauses do nothing.
        if (cameraStarted) {
            if (previewRunning) {
                previewController.stop();
                previewRunning = false;
            }
        }
    }

    /**
     * Wraps one pair, e.g. a cropped image and its source, into the result map.
     */
    private void finishWithUris(final Uri uri, final Uri sourceUri) {
        finishWithImages(UriMapUtils.singletonMap(uri, sourceUri));
    }

    private void finishWithImages(final HashMap<Uri, Uri> uris) {
        // With a follow-up intent the map is forwarded to that activity and no result is set;
        // otherwise it is returned as RESULT_OK to the caller. Both paths finish this activity.
        if (options.intent != null) {
            options.intent.putExtra(IMAGE_URIS_KEY, uris);
            if (options.reorderToFront) {
                options.intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(options.intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(IMAGE_URIS_KEY, uris);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public final void showGalleryRationale(PermissionCallback request) {
        // Marks the gallery rationale as showing; onGalleryImageViewClicked clears it before each
        // request.
        galleryRationale = true;
        showRationaleDialog(request);
    }

    private void showRationaleDialog(final PermissionCallback request) {
        // Allow calls proceed on the permission request and Deny calls cancel, handing the outcome
        // back to the permission flow.
        new AlertDialog2.AlertDialogBuilder(this)
                .title(R.string.title_rationale)
                .positiveText(R.string.action_allow)
                .negativeText(R.string.action_deny)
                .onPositive((materialDialog, dialogAction)
                        -> onRationaleConfirmed(request, materialDialog, dialogAction))
                .onNegative((materialDialog, dialogAction)
                        -> onRationaleCancelled(request, materialDialog, dialogAction))
                .show();
    }

    private static void onRationaleConfirmed(PermissionCallback request, AlertDialog2 materialDialog, DialogAction dialogAction) {
        request.proceed();
    }

    private static void onRationaleCancelled(PermissionCallback request, AlertDialog2 materialDialog, DialogAction dialogAction) {
        request.cancel();
    }

    public enum CaptureMode {
        PHOTO, BARCODE
    }

    /**
     * Gets every preview frame in BARCODE mode; detection runs on whatever thread delivers the
     * frame, and only the snackbar is posted to the UI thread.
     */
    final class FrameAnalyzer implements FrameProcessor {

        @Override
        public final void onFrameAvailable(PreviewFrame frame) {
            ByteBuffer data = ByteBuffer.wrap(frame.image);
            int width = frame.size.width;
            int height = frame.size.height;

            // The raw preview bytes are wrapped without copying and described as YV12 at the
            // preview's width and height.
            VisionFrame cameraFrame =
                    new VisionFrame.Builder()
                            .setImageData(data, width, height, ImageFormat.YV12)
                            .build();
            SparseArray<BarcodeResult> barcodes = barcodeReader.detect(cameraFrame);

            // Frames with no code produce nothing; when codes are found, only the first result is
            // shown.
            if (barcodes.size() != 0) {
                BarcodeResult barcode = barcodes.valueAt(0);

                runOnUiThread(() -> onBarcodeDetected(barcodes));
            }
        }

        private void onBarcodeDetected(final SparseArray<BarcodeResult> barcodes) {
            // Shows the first code's raw value; a code that stays in view triggers a snackbar for
            // each frame it is found in.
            showSnackbar(barcodes.valueAt(0).rawValue, 0);
        }
    }

    /**
     * Carries the caller's settings: the follow-up intent, crop on/off, aspect and shape, share
     * source and capture mode.
     */
    public static final class Options implements Parcelable {

        public Intent intent;
        public boolean reorderToFront;
        public boolean cropEnabled = false;
        public int aspectX = 1;
        public int aspectY = 1;
        /**
         * Stored as the enum ordinal so it parcels as a plain int; getCropShape maps it back
         * through values().
         */
        private int cropShape = CropImageView.CropShape.RECTANGLE.ordinal();

        public BaseViewModelActivity.ShareSource mode = BaseViewModelActivity.ShareSource.IMAGE;

        /**
         * Package-private, so only code in this package can select BARCODE mode.
         */
        CaptureMode captureMode = CaptureMode.PHOTO;

        public Options() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other corrupts every later field.
         */
        Options(final Parcel in) {
            intent = in.readParcelable(Intent.class.getClassLoader());
            reorderToFront = in.readByte() != 0;
            cropEnabled = in.readByte() != 0;
            aspectX = in.readInt();
            aspectY = in.readInt();
            cropShape = in.readInt();
            // Both enums go through readSerializable, matching writeSerializable on the write
            // side.
            mode = (BaseViewModelActivity.ShareSource) in.readSerializable();
            captureMode = (CaptureMode) in.readSerializable();
        }

        public final CropImageView.CropShape getCropShape() { return CropImageView.CropShape.values()[cropShape]; }

        public final Options setCropShape(final CropImageView.CropShape cropShape) {
            this.cropShape = cropShape.ordinal();
            return this;
        }

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            dest.writeParcelable(intent, flags);
            dest.writeByte((byte) (reorderToFront ? 1 : 0));
            dest.writeByte((byte) (cropEnabled ? 1 : 0));
            dest.writeInt(aspectX);
            dest.writeInt(aspectY);
            dest.writeInt(cropShape);
            dest.writeSerializable(mode);
            dest.writeSerializable(captureMode);
        }

        @Override
        public final int describeContents() { return 0; }

        /**
         * Rebuilds Options from a parcel; getParcelableExtra in onCreate relies on it.
         */
        public static final Creator<Options> CREATOR = new Creator<Options>() {
            @Override
            public final Options createFromParcel(final Parcel in) {
                return new Options(in);
            }

            @Override
            public final Options[] newArray(final int size) {
                return new Options[size];
            }
        };
    }
}
