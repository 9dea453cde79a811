/*
 * Runs EditVideoActivity on small files whose duration is registered through
 * ShadowMediaMetadataRetriever. A 30 s video shows the VideoTrimView and its hint, opens with a 10
 * s window, and is dragged down to the 3 s minimum before trimming. An 8 s video shows neither and
 * still returns a file. trim presses the forward button and reads the uri back from the activity's
 * result.
 */
package dk.torvador.app.ui.camera;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import unnamed.VideoTrimView;

/** The trimmer offers 3 to 10 s of a longer video and returns the trimmed file; a short video passes as it is. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoJobsTest {

    /**
     * Written into every test file and compared with the trimmed output, which must hold exactly
     * these bytes.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    private static Uri video(String name, long millis) throws IOException {
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), VIDEO);
        // The duration is registered for the file's path in milliseconds, as text, which is the
        // form the retriever returns.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(millis));
        return Uri.fromFile(file);
    }

    /**
     * Searches only the layout's direct children; a trim view nested deeper would not be found,
     * and the test fails with "no trim view".
     */
    private static VideoTrimView trimView(EditVideoActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.edit_video_constraint_layout);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof VideoTrimView) return (VideoTrimView) frame.getChildAt(i);
        }
        throw new AssertionError("no trim view");
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at y = 10, inside the 40 px high view; its down time and event
        // time are both now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private static Uri trim(EditVideoActivity activity) {
        activity.findViewById(R.id.forward_action_text_view).performClick();
        // Trimming runs off the click, so the test waits for the activity to finish before reading
        // its result.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return EditVideoActivity.getVideoUri(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aThirtySecondVideoIsTrimmedToThreeToTenSeconds() throws IOException {
        Uri source = video("long.mp4", 30_000);
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class,
                EditVideoActivity.newIntent(app(), source)).setup().get();
        VideoTrimView trimView = trimView(activity);
        assertEquals(View.VISIBLE, trimView.getVisibility());
        // A video longer than 10 s shows both the trimmer and its hint; its first window is 10 /
        // 30 ≈ 0.333 of the range.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_video_hint_text_view).getVisibility());
        // At most 10 of the 30 seconds are kept at first.
        assertEquals(10f / 30, trimView.getRightProgress() - trimView.getLeftProgress(), 0.001f);

        // Laying the view out at 300 × 40 gives it a width, so touch x positions can map onto
        // progress.
        trimView.layout(0, 0, 300, 40);
        // The end handle is dragged towards the start; it stops 3 seconds after it.
        touch(trimView, MotionEvent.ACTION_DOWN, 60);
        touch(trimView, MotionEvent.ACTION_MOVE, 45);
        touch(trimView, MotionEvent.ACTION_MOVE, 30);
        touch(trimView, MotionEvent.ACTION_UP, 27);
        assertEquals(0f, trimView.getLeftProgress(), 0.001f);
        // The right handle stops at the 3 s minimum, 3 / 30 = 0.1 of the range, while the left
        // handle stays at 0.
        assertEquals(3f / 30, trimView.getRightProgress(), 0.001f);

        Uri trimmed = trim(activity);
        // The output is a new file under trimmed_video_cache, not the source uri.
        assertNotEquals(source, trimmed);
        assertTrue(trimmed.getPath().contains("trimmed_video_cache"));
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(trimmed.getPath()).toPath()));
    }

    @Test
    public void aVideoOfTenSecondsOrLessHasNoTrimmer() throws IOException {
        Uri source = video("short.mp4", 8_000);
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class,
                EditVideoActivity.newIntent(app(), source)).setup().get();
        // At 8 s, under the 10 s window, the trimmer and its hint are hidden.
        assertEquals(View.GONE, trimView(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_video_hint_text_view).getVisibility());
        // Even without trimming, the result points to a file that exists.
        assertTrue(new File(trim(activity).getPath()).exists());
    }
}
