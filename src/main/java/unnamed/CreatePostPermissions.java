/*
 * Gates the create-post screen's video capture and media picking behind runtime permissions. Each
 * request method runs the action at once when the permissions are held, shows the activity's
 * submit dialog with a callback when a rationale is due, and otherwise asks the system directly.
 * Request codes 10 (camera plus storage) and 11 (storage) link each request to
 * onRequestPermissionsResult. The activity must forward its results there for the action to run
 * after a grant.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import dk.torvador.app.ui.post.CreatePostActivity;

import java.lang.ref.WeakReference;

public final class CreatePostPermissions {

    /**
     * Camera and both storage permissions are requested together under code 10, and the storage
     * pair alone goes under code 11.
     */
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static final class CameraCallback implements PermissionCallback {

        /**
         * Held weakly so that a pending dialog does not keep the activity alive. Once the
         * reference is cleared, proceed does nothing.
         */
        private final WeakReference<CreatePostActivity> activityRef;

        private CameraCallback(CreatePostActivity activity) {

            this.activityRef = new WeakReference(activity);
        }

        /**
         * Package-visible route to the private constructor; the byte argument is ignored.
         */
        CameraCallback(CreatePostActivity activity, byte b) {
            this(activity);
        }

        @Override
        public final void proceed() {

            CreatePostActivity createPostActivity = this.activityRef.get();
            if (createPostActivity == null) {
                return;
            }
            // Reuses code 10, so the result lands in the same branch of onRequestPermissionsResult
            // as a direct request.
            ActivityCompat.requestPermissions(createPostActivity, CAMERA_PERMISSIONS, 10);
        }

        @Override
        public final void cancel() {

            CreatePostActivity createPostActivity = (CreatePostActivity) this.activityRef.get();
            if (createPostActivity == null) {
            }
        }
    }

    static final class StorageCallback implements PermissionCallback {

        private final WeakReference<CreatePostActivity> activityRef;

        private StorageCallback(CreatePostActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        StorageCallback(CreatePostActivity activity, byte b) {
            this(activity);
        }

        @Override
        public final void proceed() {

            CreatePostActivity createPostActivity = this.activityRef.get();
            if (createPostActivity == null) {
                return;
            }
            // Reuses code 11 so the result is handled by the storage branch.
            ActivityCompat.requestPermissions(createPostActivity, STORAGE_PERMISSIONS, 11);
        }

        @Override
        public final void cancel() {

            CreatePostActivity createPostActivity = (CreatePostActivity) this.activityRef.get();
            if (createPostActivity == null) {
            }
        }
    }

    public static void requestCameraAndStorage(CreatePostActivity activity) {

        // Held permissions skip any prompt. The rationale check comes before the direct request,
        // so the activity's dialog is shown first whenever a rationale is due.
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.captureVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.showSubmitDialog(new CameraCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 10);
        }
    }

    public static void requestStorage(CreatePostActivity activity) {

        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.pickMedia();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showSubmitDialog(new StorageCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 11);
        }
    }

    public static void onRequestPermissionsResult(CreatePostActivity activity, int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 10:
                // On denial the settings snackbar appears only when no rationale is due. A denial
                // that still warrants a rationale shows nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.captureVideo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    Snackbar.make(activity.constraintLayout, "Now you should go to settings!", BaseTransientBottomBar.LENGTH_SHORT).show();
                }
                return;
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickMedia();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    Snackbar.make(activity.constraintLayout, "Now you should go to settings!", BaseTransientBottomBar.LENGTH_SHORT).show();
                }
                return;
            // Codes not issued by this class are ignored, so the activity can pass every result
            // through.
            default:
                return;
        }
    }
}
