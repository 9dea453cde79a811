/*
 * Builds a get-content intent for images and videos with multiple selection, launches it from
 * either an activity or a fragment, and splits the returned content URIs by MIME type before
 * passing them to callback. start must run before launch, because launch sends the intent that
 * start stores; onResult needs callback to be set first.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images and videos from the device's gallery; the result comes back through
 * ImagePicker.handleResult under request code 10888.
 */
public class GalleryPicker {
    /**
     * Callers compare incoming results against this code.
     */
    static final int REQUEST_CODE = 10888;

    private final Activity activity;
    private final FragmentHost fragment;
    public SourceCallback callback;
    private Intent intent;

    public GalleryPicker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public GalleryPicker(FragmentHost fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        // Exactly one of activity and fragment is set, depending on the constructor used.
        return activity != null ? activity : fragment.requireContext();
    }

    public final void start() {
        // The wildcard type is narrowed by EXTRA_MIME_TYPES to images and videos, and
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
        intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public final void launch() {
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            // Started from the fragment, so the result comes back to that fragment rather than to
            // its activity.
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** Images go to the first list, everything else to the second. */
    public final void onResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multiple pick delivers its URIs in ClipData, while a single pick may come only through
        // getData, so ClipData is checked first and getData is the fallback.
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // Null data, a cancelled pick and an empty selection all report an error instead of two
        // empty lists.
        if (uris.isEmpty()) {
            callback.onError("Nothing picked");
            return;
        }
        List<PickedImage> images = new ArrayList<>();
        List<PickedFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            // The type comes from the content resolver; a URI with no known type or a non-image
            // type goes to files.
            String mime = context().getContentResolver().getType(uri);
            if (mime != null && mime.startsWith("image/")) {
                images.add(new PickedImage(uri.toString()));
            } else {
                files.add(new PickedFile(uri.toString()));
            }
        }
        callback.onResult(images, files);
    }
}
