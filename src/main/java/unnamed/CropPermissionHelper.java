/*
 * Starts an image crop once storage read and write permissions are held, asking for them first
 * when they are missing. A request made without permission stores one pending crop in a static
 * field and asks the fragment for permissions under request code 1. The answer must then be passed
 * to onRequestPermissionsResult, which runs the crop if verifyPermissions accepts the grants and
 * clears the pending crop either way. The pending crop holds its fragment weakly, so a fragment
 * that is gone by then gets no crop.
 */
package unnamed;

import android.Manifest;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropPermissionHelper {
    private static final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only one pending crop is kept; a second request before the answer replaces the first.
     */
    private static PendingCrop<?> pendingAction;

    public static <VM extends BaseViewModel> void requestCropPermission(BaseImageFragment<VM> fragment, Uri source, boolean fixAspect, int ratioX, int ratioY, CropImageView.CropShape shape) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), permissions)) {
            fragment.startCrop(source, fixAspect, ratioX, ratioY, shape);
        } else {
            pendingAction = new PendingCrop<>(fragment, source, fixAspect, ratioX, ratioY, shape);
            fragment.requestPermissions(permissions, 1);
        }
    }

    /**
     * A grant of request code 1 runs the pending crop; either answer drops it.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != 1) return;
        if (pendingAction != null && PermissionUtils.verifyPermissions(grantResults)) {
            pendingAction.onGranted();
        }
        pendingAction = null;
    }

    /**
     * Captures the crop arguments so the crop can start after the permission answer arrives.
     */
    static final class PendingCrop<VM extends BaseViewModel> implements PermissionCallback {
        private final Uri uri;
        private final boolean fixAspect;
        private final int ratioX;
        private final int ratioY;
        private final CropImageView.CropShape shape;
        private final WeakReference<BaseImageFragment<VM>> fragmentRef;

        PendingCrop(BaseImageFragment<VM> fragment, Uri source, boolean fixAspect, int ratioX, int ratioY, CropImageView.CropShape shape) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.uri = source;
            this.fixAspect = fixAspect;
            this.ratioX = ratioX;
            this.ratioY = ratioY;
            this.shape = shape;
        }

        /**
         * Asks again for the same permissions under the same request code, if the fragment still
         * exists.
         */
        @Override public void proceed() {
            BaseImageFragment<VM> fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(permissions, 1);
        }

        public void onGranted() {
            BaseImageFragment<VM> fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.startCrop(uri, fixAspect, ratioX, ratioY, shape);
        }

        @Override public void cancel() { }
    }
}
