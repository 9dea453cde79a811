/*
 * Checks that Glide, once initialised under Robolectric, hands out the app's own request manager
 * and request builder subclasses instead of the stock ones.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideLayerTest {

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance, and tearing it down after each test keeps one
        // test's setup from reaching the next.
        Glide.tearDown();
    }

    @Test
    public void glideHandsOutTheAppsRequestManagersAndBuilders() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(Glide.with(context) instanceof GlideRequestManager);
        // Calling load and placeholder one after another still returns the app's builder subclass.
        RequestBuilder<Drawable> request = GlideApp.with(context).load("https://portal.example/a.png").placeholder(1);
        assertTrue(request instanceof GlideRequestBuilder);
    }
}
