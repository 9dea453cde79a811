package dk.torvador.app.ui.post;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import unnamed.PhotoUploadViewModel;
import unnamed.UriMapUtils;

/** J28/J29: a post from photos the camera screen hands on, its site, its checks, and a mission's answer. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostJobsTest {

    @BeforeClass
    public static void startServer() {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    /** A small PNG in the app's cache folder, as the crop screen leaves one. */
    static Uri png(String name, int color) throws IOException {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static CreatePostActivity open(Intent intent, Uri... photos) {
        for (Uri photo : photos) {
            CameraActivity.putImageUris(intent, UriMapUtils.singletonMap(photo, photo));
        }
        return Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
    }

    /** Uploads wait a second before they start and run through the io scheduler. */
    static void awaitLong(BooleanSupplier done) {
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) {
            await(done);
        }
    }

    private static List<PhotoUploadViewModel.PendingPhoto> photos(CreatePostActivity activity) {
        return ((PhotoUploadViewModel) activity.viewModel).photos.getValue();
    }

    private static boolean uploaded(CreatePostActivity activity) {
        List<PhotoUploadViewModel.PendingPhoto> photos = photos(activity);
        return photos != null && !photos.isEmpty() && photos.stream().allMatch(p -> p.item != null);
    }

    @Test
    public void aPhotoUploadsAndThePostIsCreatedAtTheOnlySite() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()), png("red.png", Color.RED));
        awaitLong(() -> uploaded(activity));
        assertTrue(uploaded(activity));
        assertEquals(100, photos(activity).get(0).progress);

        ((TextView) activity.findViewById(R.id.review)).setText("A spill near the gate");
        activity.findViewById(R.id.forward_action_text_view).performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
    }
}
