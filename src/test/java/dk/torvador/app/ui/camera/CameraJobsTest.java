/*
 * Runs CameraActivity under Robolectric against a fake media store and checks four paths: capture,
 * crop and hand-over to CreatePostActivity; the error view on refused permissions; picking a photo
 * or a video from the gallery; and the barcode mode. MediaStoreProvider is registered for
 * MediaStore.AUTHORITY before each test, so media inserts land in files in the cache folder.
 * Cameras built through open are kept in a list, and after each test the test waits until each has
 * its flash drawable, so no late callback lands in the next test. Cropping itself is driven by
 * CreatePostJobsTest.cropOnScreen.
 */
package dk.torvador.app.ui.camera;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.post.CreatePostActivity;
import dk.torvador.app.ui.post.CreatePostJobsTest;

/** The camera screen takes a photo and hands it on, and shows its error view when the camera is refused. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    /**
     * The same three permissions, in the same order as the three results later passed to
     * onRequestPermissionsResult.
     */
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's media store as far as the camera screen uses it: images are inserted, written and read back as files. */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Ids start at 1 and rise with each insert, so every image gets its own uri and file even
         * when inserts come from several threads.
         */
        private final AtomicLong ids = new AtomicLong();

        @Override
        public boolean onCreate() {
            // Nothing to prepare; returning true marks the provider as started.
            return true;
        }

        /** The image's bytes go to a file in the cache folder, read back through the same uri. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // For example, the first insert yields the given uri with "/1" appended and the file
            // media-1.jpg.
            Uri image = ContentUris.withAppendedId(uri, ids.incrementAndGet());
            File file = new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(image) + ".jpg");
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            // The suppliers go on the resolver's shadow, so openOutputStream and openInputStream
            // on the new uri reach the file; each call opens a fresh stream.
            resolver.registerOutputStreamSupplier(image, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    // A supplier can't throw a checked exception, so a missing file surfaces as an
                    // unchecked one.
                    throw new IllegalStateException(e);
                }
            });
            resolver.registerInputStreamSupplier(image, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return image;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as JPEG, whatever was inserted.
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Any update claims one changed row without storing the values.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries return no cursor at all.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is ever deleted, so zero rows.
            return 0;
        }
    }

    /** Cameras opened with the permission; their flash icon comes from the camera's answer, then Glide's. */
    private final List<CameraActivity> opened = new ArrayList<>();

    private CameraActivity open(Intent intent) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Only cameras opened here are waited for after the test; the refused-permission test
        // builds its camera directly.
        opened.add(camera);
        return camera;
    }

    /** A camera's answer that came after its test would run in the next test, whose application is gone. */
    @After
    public void letTheCamerasAnswer() {
        for (CameraActivity camera : opened) {
            ImageView flash = camera.findViewById(R.id.camera_flash_image_view);
            await(() -> flash.getDrawable() instanceof TransitionDrawable);
        }
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
        // Registered after the application reset, so the provider serves this test's application.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The options the home screen's new-post button opens the camera with. */
    private static CameraActivity.Options homeOptions() {
        CameraActivity.Options options = new CameraActivity.Options();
        // The camera starts this intent once the photo is ready, which is how the tests reach
        // CreatePostActivity.
        options.intent = CreatePostActivity.newIntent(app());
        return options;
    }

    @Test
    public void aPhotoIsTakenCroppedAndHandedToTheCreatePostScreen() {
        shadowOf(app()).grantPermissions(CAMERA_AND_STORAGE);
        CameraActivity camera = open(CameraActivity.createIntent(app(), homeOptions()));
        // With the permission granted, the camera view shows and the error container stays gone.
        assertEquals(View.GONE, camera.findViewById(R.id.camera_error_container_linear_layout).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_camera_view).getVisibility());

        camera.findViewById(R.id.camera_capture_image_view).performClick();
        // The capture first opens a screen for a result, which cropOnScreen then works through.
        await(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Uri cropped = CreatePostJobsTest.cropOnScreen(camera);

        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), next.getComponent().getClassName());
        // The extras map each original uri to its cropped one; with a single photo, the only value
        // is the cropped uri.
        HashMap<Uri, Uri> uris = CameraActivity.getImageUris(next.getExtras());
        assertEquals(cropped, uris.values().iterator().next());
        // The camera finishes after handing the photo on.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aRefusedCameraShowsTheErrorViewAndTheSettingsHint() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Without a grant, the camera asks for permissions at once.
        assertNotNull(shadowOf(camera).getLastRequestedPermission());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All three permissions are refused under request code 8.
        camera.onRequestPermissionsResult(8, CAMERA_AND_STORAGE, denied);
        idle();

        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_error_container_linear_layout).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_camera_view).getVisibility());
        assertEquals(camera.getString(R.string.error_camera_not_found),
                ((TextView) camera.findViewById(R.id.camera_error_text_view)).getText().toString());

        // Tapping the error's action asks again; a second refusal brings a snackbar that points to
        // the settings.
        camera.findViewById(R.id.camera_error_action_text_view).performClick();
        camera.onRequestPermissionsResult(8, CAMERA_AND_STORAGE, denied);
        idle();
        TextView hint = camera.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Now you should go to settings!", hint.getText().toString());
    }

    @Test
    public void theGalleryButtonCropsAPickedPhotoAndSendsAPickedVideoToTheTrimmer() throws IOException {
        shadowOf(app()).grantPermissions(CAMERA_AND_STORAGE);
        CameraActivity camera = open(CameraActivity.createIntent(app(), homeOptions()));
        // A red PNG from CreatePostJobsTest.png serves as the picked photo.
        Uri photo = CreatePostJobsTest.png("picked.png", Color.RED);
        pickInGallery(camera, photo);
        Uri cropped = CreatePostJobsTest.cropOnScreen(camera);
        HashMap<Uri, Uri> uris = CameraActivity.getImageUris(shadowOf(camera).getNextStartedActivity().getExtras());
        // Here the map is looked up by the picked uri, and its value must be the cropped result.
        assertEquals(cropped, uris.get(photo));

        // A second camera is needed, since the first has finished after handing over the photo.
        CameraActivity again = open(CameraActivity.createIntent(app(), homeOptions()));
        File video = new File(app().getCacheDir(), "clip.mp4");
        // Only these few bytes are written; the camera must pass the pick to EditVideoActivity
        // with its uri unchanged.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickInGallery(again, Uri.fromFile(video));
        Intent trimmer = shadowOf(again).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(Uri.fromFile(video), EditVideoActivity.getVideoUri(trimmer));
    }

    private static void pickInGallery(CameraActivity camera, Uri uri) {
        // Cleared so that the next for-result start is the gallery request and nothing earlier.
        shadowOf(camera).clearNextStartedActivities();
        camera.findViewById(R.id.camera_gallery_image_view).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Cleared again so that whatever the camera starts in answer to the pick comes first in
        // the queue.
        shadowOf(camera).clearNextStartedActivities();
        // The pick comes back as RESULT_OK with the uri as the intent's data, the form an answer
        // to GET_CONTENT takes.
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void theQrModeRunsThePreviewFramesThroughItsReader() {
        shadowOf(app()).grantPermissions(CAMERA_AND_STORAGE);
        CameraActivity.Options options = new CameraActivity.Options();
        // In BARCODE mode the gallery button is hidden.
        options.captureMode = CameraActivity.CaptureMode.BARCODE;
        CameraActivity camera = open(CameraActivity.createIntent(app(), options));
        assertEquals(View.GONE, camera.findViewById(R.id.camera_gallery_image_view).getVisibility());
        // The reader asks Play services for its barcode module; there is none here, so it finds no code.
        await(CameraJobsTest::barcodeModuleLooked);
        assertTrue(barcodeModuleLooked());
        // No snackbar means the reader's empty result raised no error message.
        assertNull(camera.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    private static boolean barcodeModuleLooked() {
        // Reads Robolectric's captured log lines for the DynamiteModule tag and looks for the
        // barcode module's name.
        return ShadowLog.getLogsForTag("DynamiteModule").stream()
                .anyMatch(log -> log.msg.contains("vision.dynamite.barcode"));
    }
}
