package dk.torvador.app.ui.post;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13/J34 the winners card: a mission whose winners are set shows in the feed with the winner's name. */
@RunWith(RobolectricTestRunner.class)
public class FeedWinnersTest extends FeedScreenTest {

    @Test
    public void aClosedMissionShowsItsWinnersAmongThePosts() throws InterruptedException {
        long answer = call("anna", "POST", "issue/create", "{\"text\":\"Spill by the gate\",\"mission_id\":1}")
                .getAsJsonObject("data").get("id").getAsLong();
        // the feed shows wins newer than its oldest post; times are in seconds
        Thread.sleep(1100);
        call("carla", "POST", "admin/mission/1/set-winners", "{\"issues\":[" + answer + "]}");
        openFeed("anna");

        String all = shown();
        assertTrue(all, all.contains("Congratulations Anna Berg|50 points to Spot the spill") && all.contains("Spill by the gate"));
        assertTrue(all, !all.contains("Find and post spills at your site"));
    }
}
