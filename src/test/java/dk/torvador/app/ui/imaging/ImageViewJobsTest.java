/*
 * Builds an image file, opens ImageViewActivity on its URL under Robolectric, waits for the image
 * to load into the view and checks that a click finishes the activity.
 */
package dk.torvador.app.ui.imaging;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.ui.post.CreatePostJobsTest;

/** An image opens on the whole screen, as a mission's or a chat message's image does; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewJobsTest {

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    @Test
    public void anImageIsShownFullScreenAndATapClosesIt() throws IOException {
        String url = CreatePostJobsTest.png("mission.png", Color.RED).toString();
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                ImageViewActivity.newIntent(app(), url)).setup().get();
        // The view is found as the first child of the content frame, so the test expects the
        // activity to set an ImageView as its only root view.
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The drawable arrives asynchronously, so the test polls with await before asserting on
        // it.
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        image.performClick();
        // isFinishing turns true once finish() has been called, which is how the close-on-tap is
        // observed.
        assertTrue(activity.isFinishing());
    }
}
