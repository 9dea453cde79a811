/*
 * Checks the winners card: a post answering mission 1 is made, the admin sets it as the mission's
 * winner, and the feed then shows a congratulation row with the winner's name and the points
 * beside the post. The mission's call-to-action text must no longer show. Tapping the winner's
 * avatar must start the profile screen for that account.
 */
package dk.torvador.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

/** The winners card: a mission whose winners are set shows in the feed with the winner's name; her avatar opens her profile. */
@RunWith(RobolectricTestRunner.class)
public class FeedWinnersTest extends FeedScreenTest {

    @Test
    public void aClosedMissionShowsItsWinnersAmongThePosts() throws InterruptedException {
        long answer = call("anna", "POST", "issue/create", "{\"text\":\"Spill by the gate\",\"mission_id\":1}")
                .getAsJsonObject("data").get("id").getAsLong();
        // the feed shows wins newer than its oldest post; times are in seconds
        Thread.sleep(1100);
        // The winners are given as a JSON array of post ids, here the one post made above.
        call("carla", "POST", "admin/mission/1/set-winners", "{\"issues\":[" + answer + "]}");
        openFeed("anna");

        String all = shown();
        assertTrue(all, all.contains("Congratulations Anna Berg|50 points to Spot the spill") && all.contains("Spill by the gate"));
        // With winners set, the mission's prompt text is gone from the feed.
        assertTrue(all, !all.contains("Find and post spills at your site"));

        // The winner's avatar opens her profile.
        RecyclerView avatars = row("Congratulations").findViewById(R.id.winners_recycler_view);
        // The first avatar in the winners list belongs to the only winner.
        avatars.getChildAt(0).findViewById(R.id.avatar_image_view).performClick();
        JobTestSupport.idle();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivityImpl.class.getName(), profile.getComponent().getClassName());
        // The first extra's key is taken as found and its long value must be the winner's id, 1.
        assertEquals(1L, profile.getLongExtra(profile.getExtras().keySet().iterator().next(), 0)); // Anna's id
    }
}
