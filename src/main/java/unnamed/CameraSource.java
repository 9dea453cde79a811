/*
 * Works in two steps. start checks that some activity handles the capture intent and reports an
 * error if none does. capture then creates an empty JPEG entry in the media store and asks the
 * camera app to write into it. onResult hands one picked image to the callback. Whichever of an
 * activity or a fragment host the constructor received launches the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Collections;

/**
 * Takes one photo with the device's camera app, into a new entry of the media store; the result
 * comes back through ImagePicker.handleResult under request code 3111.
 */
public class CameraSource {
    static final int REQUEST_CODE = 3111;

    /** Kept across instances, because the picker makes a new source when the result arrives. */
    private static Uri outputUri;

    private final Activity activity;
    private final FragmentHost fragment;
    private PickCallback callback;

    public CameraSource(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public CameraSource(FragmentHost fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public final void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    /** Checks that a camera app can take the photo. */
    public final void start() {
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context().getPackageManager()) == null) {
            // Only reports the problem, so the callback must be set before start.
            callback.onError("No camera app");
        }
    }

    public final void capture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Created before launching, so the camera app has a uri to write into.
        outputUri = context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** A camera app that returns the photo's uri itself is followed; otherwise the prepared entry is used. */
    public final void onResult(Intent data) {
        // For example, a camera app that returns no data falls back to outputUri, which survives a
        // recreated picker because it is static.
        Uri uri = data != null && data.getData() != null ? data.getData() : outputUri;
        if (uri == null) {
            callback.onError("No photo");
            return;
        }
        // Always exactly one image, passed as a string uri.
        callback.onResult(Collections.singletonList(new PickedImage(uri.toString())));
    }
}
