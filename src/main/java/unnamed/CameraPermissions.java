/*
 * Runs the runtime permission flow for CameraActivity. Each request method acts at once when the
 * permissions are already held, shows a rationale with a callback when the system says one is due,
 * or else asks the system with a request code: 8 for camera plus storage, 7 for storage alone. The
 * answers are routed through onRequestPermissionsResult, which matches those codes and also
 * handles code 6 by launching system video capture. The callbacks hold the activity weakly and
 * repeat the request on proceed.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.google.android.material.snackbar.Snackbar;

import dk.torvador.app.ui.camera.CameraActivity;

import java.lang.ref.WeakReference;

public final class CameraPermissions {

    /**
     * Holds the same three permissions as CAMERA_AND_STORAGE_PERMISSIONS; only the rationale check
     * for request code 6 reads it.
     */
    private static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] CAMERA_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The three outcomes come in order: held permissions start the preview, a due rationale shows
     * the camera rationale, and only otherwise is the system dialog opened with code 8, which is
     * answered in case 8 below.
     */
    public static void requestCameraPermissions(final CameraActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_AND_STORAGE_PERMISSIONS)) {
            activity.startPreview();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_AND_STORAGE_PERMISSIONS)) {
            activity.showCameraRationale(new PermissionDenyCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_AND_STORAGE_PERMISSIONS, 8);
        }
    }

    /**
     * Makes the same choice for storage alone: held permissions restore state, otherwise a
     * rationale is shown or a code 7 request is made.
     */
    public static void requestStoragePermissions(CameraActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.restoreState();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showGalleryRationale(new RationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 7);
        }
    }

    /**
     * Handles permission grant/denial results.
     */
    public static void onRequestPermissionsResult(CameraActivity activity, int requestCode, int[] grantResults) {
        // Codes must match those passed to requestPermissions here and in the callbacks, or the
        // result falls to default and is dropped.
        switch (requestCode) {
            case 8:
                // On a failed grant check, a denial while a rationale is still due is reported to
                // the activity; when no rationale is due, the settings hint is shown instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startPreview();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_AND_STORAGE_PERMISSIONS)) {
                    activity.onCameraPermissionDenied();
                } else {
                    activity.showSettingsHint();
                }
                break;

            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.restoreState();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    // A rationale can still be shown; nothing to do here
                } else {
                    // The snackbar is skipped whenever the activity's galleryRationale flag is
                    // set.
                    if (!activity.galleryRationale) {
                        Snackbar.make(activity.constraintLayout, "Now you should go to settings!", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;

            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The preview is paused before handing off to the system video recorder;
                    // resolveActivity returns null when no installed app handles
                    // ACTION_VIDEO_CAPTURE, and then nothing is launched.
                    activity.pausePreview();
                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {
                        // The recording comes back through the activity's onActivityResult under
                        // code 9015.
                        activity.startActivityForResult(takeVideoIntent, 9015);
                    }
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, VIDEO_PERMISSIONS)) {
                    activity.onCameraPermissionDenied();
                } else {
                    activity.showSettingsHint();
                }
                break;

            default:
                // Unknown request code — ignore
                break;
        }
    }

    /**
     * Passed to showGalleryRationale: proceed asks again for storage with code 7, while cancel
     * only checks the reference.
     */
    static final class RationaleCallback implements PermissionCallback {
        /**
         * The reference is weak so that a pending rationale does not keep a finished activity
         * alive; get() then returns null, which every method checks first.
         */
        private final WeakReference<CameraActivity> activityRef;

        private RationaleCallback(CameraActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void proceed() {
            CameraActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 7);
        }

        @Override
        public final void cancel() {
            CameraActivity activity = activityRef.get();
            if (activity == null) return;
        }
    }

    /**
     * Passed to showCameraRationale: proceed asks again with code 8, and cancel reports the denial
     * to the activity.
     */
    static final class PermissionDenyCallback implements PermissionCallback {
        private final WeakReference<CameraActivity> activityRef;

        private PermissionDenyCallback(CameraActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void proceed() {
            CameraActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, CAMERA_AND_STORAGE_PERMISSIONS, 8);
        }

        @Override
        public final void cancel() {
            CameraActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onCameraPermissionDenied();
        }
    }

}
