/*
 * Asks for storage read and write permissions before a profile activity picks an image, and shows
 * a confirm dialog first when a rationale is due. The request and the result handling share
 * request code 5, so onRequestPermissionsResult must be called from the activity's result callback
 * for picking to continue.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.Manifest;

import dk.torvador.app.ui.profile.AbstractProfileActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper2 {
    private static final String[] storagePermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestStoragePermission(AbstractProfileActivity activity) {
        // If permission is already granted, the image is picked at once. If a rationale is needed,
        // a confirm dialog is shown whose proceed asks again. Otherwise the permissions are
        // requested directly.
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.pickImage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showConfirmDialog(new RetryPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 5);
        }
    }

    public static void onRequestPermissionsResult(AbstractProfileActivity activity,
                                                  int requestCode, int[] grantResults) {
        // Picking only follows a result for code 5 that verifyPermissions accepts, and nothing
        // happens otherwise.
        if (requestCode == 5 && PermissionUtils.verifyPermissions(grantResults)) {
            activity.pickImage();
        }
    }

    static final class RetryPermissionCallback implements PermissionCallback {
        /**
         * A weak reference keeps a pending dialog callback from holding the activity alive, and
         * proceed does nothing once the activity is gone.
         */
        private final WeakReference<AbstractProfileActivity> activityRef;

        RetryPermissionCallback(AbstractProfileActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void proceed() {
            AbstractProfileActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, storagePermissions, 5);
        }
    }
}
