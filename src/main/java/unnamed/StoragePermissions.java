/*
 * Secures read and write storage access before EditMissionActivity picks an image. If both
 * permissions are held, the picker opens at once. If a rationale is due, the activity shows it
 * with a callback that can retry. Otherwise the system request is made, and its answer comes back
 * through onPermissionResult.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.Manifest;

import dk.torvador.app.ui.mission.EditMissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissions {

    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestStoragePermission(EditMissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.pickImage();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showStorageRationale(new RequestCallback(activity));
            return;
        }

        // Request code 12 is matched in onPermissionResult and used again by RequestCallback; all
        // three places must agree.
        ActivityCompat.requestPermissions(activity, storagePermissions, 12);
    }

    public static void onPermissionResult(EditMissionActivity activity,
                                          int requestCode, int[] grantResults) {
        if (requestCode == 12) {
            // Opens the picker only when verifyPermissions accepts the grant results; other
            // request codes are ignored.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.pickImage();
            } else {
                PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions);
            }
        }
    }

    /**
     * Holds the activity weakly, so a pending rationale callback does not keep it reachable.
     * proceed does nothing once the activity is collected, and cancel does nothing at all.
     */
    static final class RequestCallback implements PermissionCallback {
        private final WeakReference<EditMissionActivity> activityRef;

        private RequestCallback(EditMissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EditMissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(
                    activity, storagePermissions, 12);
        }

        @Override
        public void cancel() {}

    }

}
