/*
 * Gates gallery picking on storage read access: pickFromGallery either hands the MEDIA share
 * source to the activity at once or starts a system request tagged with REQUEST_CODE. The activity
 * must forward its permission result to onRequestResult, which makes the same hand-off only on a
 * matching, fully granted answer.
 */
package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import dk.torvador.app.ui.chat.ChatRoomActivity;

/**
 * Asks for storage read access before the chat room opens the gallery; once granted, the gallery
 * opens and its result reaches onImagesSelected.
 */
public final class PermissionHelper {
    /**
     * Must differ from the activity's other request codes, or their results would be taken for
     * this one.
     */
    private static final int REQUEST_CODE = 6;
    private static final String[] storagePermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static void pickFromGallery(ChatRoomActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.addCallback(BaseViewModelActivity.ShareSource.MEDIA);
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_CODE);
        }
    }

    /** Other request codes are ignored; a denied or empty result opens nothing. */
    public static void onRequestResult(ChatRoomActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE && PermissionUtils.verifyPermissions(grantResults)) {
            activity.addCallback(BaseViewModelActivity.ShareSource.MEDIA);
        }
    }
}
