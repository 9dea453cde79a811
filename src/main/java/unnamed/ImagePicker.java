/*
 * Gathers images from a camera or gallery source for either an activity or a fragment host and
 * hands them on as a list of URIs. init must be called first. It builds two callbacks, one for
 * camera results and one for gallery results; both turn picked paths into URIs for onImages and
 * pass errors to onError. pick launches the chosen source, and the host must forward its activity
 * results to handleResult, which gives each result to the source that matches its request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePicker {
    private PickCallback pickCallback;
    private SourceCallback sourceCallback;
    private CameraSource cameraSource;
    private GalleryPicker galleryPicker;

    /**
     * Exactly one of fragment and activity is set, depending on which constructor was used.
     */
    private final FragmentHost fragment;
    private final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ImagePicker(FragmentHost fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    protected abstract void onImages(ArrayList<Uri> images);

    protected abstract void onError(String error);

    public final void init() {
        this.sourceCallback = new SourceCallback() {
            @Override public void onResult(List<PickedImage> images, List<PickedFile> files) {
                ArrayList<Uri> uris = new ArrayList<>();
                // A gallery result may carry images, files or both; a null list is skipped, and
                // image URIs come before file URIs.
                if (images != null) for (PickedImage image : images) uris.add(Uri.parse(image.path));
                if (files != null) for (PickedFile file : files) uris.add(Uri.parse(file.path));
                onImages(uris);
            }

            @Override public void onError(String error) {
                ImagePicker.this.onError(error);
            }
        };

        this.pickCallback = new PickCallback() {
            @Override public void onResult(List<PickedImage> result) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (PickedImage image : result) {
                    uris.add(Uri.parse(image.path));
                }
                onImages(uris);
            }

            @Override public void onError(String error) {
                ImagePicker.this.onError(error);
            }
        };
    }

    /**
     * Only request codes 3111 and 10888 with RESULT_OK are handled; anything else is ignored, so
     * the host can pass every result through.
     */
    public final void handleResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3111:
                if (resultCode == Activity.RESULT_OK) {
                    // When no source exists yet, one is built and started first so the result
                    // still has a receiver.
                    if (cameraSource == null) startCamera();
                    cameraSource.onResult(data);
                }
                break;
            case 10888:
                if (resultCode == Activity.RESULT_OK) {
                    if (galleryPicker == null) startGallery();
                    galleryPicker.onResult(data);
                }
                break;
        }
    }

    /**
     * IMAGE captures with the camera and MEDIA opens the gallery, while other sources do nothing.
     * Each call builds a fresh source.
     */
    public final void pick(BaseViewModelActivity.ShareSource source) {
        switch (source) {
            case IMAGE:
                startCamera();
                cameraSource.capture();
                break;
            case MEDIA:
                startGallery();
                galleryPicker.launch();
                break;
            default:
                break;
        }
    }

    private void startCamera() {
        // An activity host is preferred over a fragment host; with neither set, this throws.
        if (activity != null) {
            cameraSource = new CameraSource(activity);
        } else if (fragment != null) {
            cameraSource = new CameraSource(fragment);
        } else {
            throw new RuntimeException("No bound container");
        }

        cameraSource.setCallback(pickCallback);
        cameraSource.start();
    }

    private void startGallery() {
        if (activity != null) {
            galleryPicker = new GalleryPicker(activity);
        } else if (fragment != null) {
            galleryPicker = new GalleryPicker(fragment);
        } else {
            throw new RuntimeException("No bound container");
        }

        galleryPicker.callback = sourceCallback;
        galleryPicker.start();
    }
}
