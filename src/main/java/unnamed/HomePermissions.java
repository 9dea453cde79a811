/*
 * Gates a home fragment's video capture and media tab behind runtime permissions, issuing requests
 * through the fragment so the results come back to it. When the permissions are held the action
 * runs at once. When a rationale is due the fragment shows its own prompt with a callback whose
 * proceed re-issues the request; otherwise the system is asked directly.
 * onRequestPermissionsResult maps codes 2 (camera plus storage), 3 (storage) and 4 back to
 * fragment actions, and the fragment must forward its results there.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import dk.torvador.app.ui.post.AbstractHomeFragment;

import java.lang.ref.WeakReference;

public final class HomePermissions {

    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] CAMERA_ONLY_PERMISSIONS = {"android.permission.CAMERA"};

    static final class CameraCallback implements PermissionCallback {

        /**
         * Held weakly so that a pending prompt does not keep the fragment alive. After the
         * reference is cleared, proceed does nothing.
         */
        private final WeakReference<AbstractHomeFragment> fragmentRef;

        private CameraCallback(AbstractHomeFragment fragment) {

            this.fragmentRef = new WeakReference(fragment);
        }

        CameraCallback(AbstractHomeFragment fragment, byte b) {
            this(fragment);
        }

        @Override
        public final void proceed() {

            AbstractHomeFragment abstractHomeFragment = this.fragmentRef.get();
            if (abstractHomeFragment == null) {
                return;
            }
            // Requested through the fragment rather than its activity, so the result arrives at
            // the fragment's own callback under code 2.
            abstractHomeFragment.requestPermissions(CAMERA_PERMISSIONS, 2);
        }

        @Override
        public final void cancel() {

            AbstractHomeFragment abstractHomeFragment = (AbstractHomeFragment) this.fragmentRef.get();
            if (abstractHomeFragment == null) {
            }
        }
    }

    static final class StorageCallback implements PermissionCallback {

        private final WeakReference<AbstractHomeFragment> fragmentRef;

        private StorageCallback(AbstractHomeFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        StorageCallback(AbstractHomeFragment fragment, byte b) {
            this(fragment);
        }

        @Override
        public final void proceed() {

            AbstractHomeFragment abstractHomeFragment = this.fragmentRef.get();
            if (abstractHomeFragment == null) {
                return;
            }
            // Code 3 sends the result to the storage branch of onRequestPermissionsResult.
            abstractHomeFragment.requestPermissions(STORAGE_PERMISSIONS, 3);
        }

        @Override
        public final void cancel() {

            AbstractHomeFragment abstractHomeFragment = (AbstractHomeFragment) this.fragmentRef.get();
            if (abstractHomeFragment == null) {
            }
        }
    }

    public static void requestCameraAndStorage(AbstractHomeFragment fragment) {

        // Permission state is checked on the host activity. requireActivity throws if the fragment
        // is not attached, so this must only run while it is attached.
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.openVideoCapture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
            // The camera path prompts through requestMediaAction, while the storage path below
            // uses requestPostAction. Both receive a callback that re-requests the permissions on
            // proceed.
            fragment.requestMediaAction(new CameraCallback(fragment));
        } else {
            fragment.requestPermissions(CAMERA_PERMISSIONS, 2);
        }
    }

    public static void requestStorage(AbstractHomeFragment fragment) {

        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), STORAGE_PERMISSIONS)) {
            fragment.selectMediaTab();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
            fragment.requestPostAction(new StorageCallback(fragment));
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 3);
        }
    }

    public static void onRequestPermissionsResult(AbstractHomeFragment fragment, int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openVideoCapture();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
                    Snackbar.make(fragment.coordinatorLayout, "Now you should go to settings!", BaseTransientBottomBar.LENGTH_SHORT).show();
                }
                return;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.selectMediaTab();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                    Snackbar.make(fragment.coordinatorLayout, "Now you should go to settings!", BaseTransientBottomBar.LENGTH_SHORT).show();
                }
                return;
            // Code 4 acts only on a grant and opens the camera. Unlike codes 2 and 3, a denial
            // shows no settings hint.
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openCamera();
                    return;
                }
                return;
            // Unknown codes are ignored, so the fragment can forward every result.
            default:
                return;
        }
    }
}
