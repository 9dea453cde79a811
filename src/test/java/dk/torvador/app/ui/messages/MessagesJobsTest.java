/*
 * Robolectric test of the messages inbox. Two users report each other through the server, the
 * admin account then opens the inbox from the main drawer, and the test checks the rows, the
 * server's read flags and the new-messages banner after a third report. rows lays the RecyclerView
 * out on a very tall screen so every item has a child view, and sorts the children by which text
 * view they carry. The server's read state is checked through a separate token obtained for the
 * admin account.
 */
package dk.torvador.app.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.notification.NotificationsJobsTest;
import unnamed.MenuAction;

/** The messages inbox from the drawer's Messages entry. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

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
        // Each test starts from a fresh application and must log in itself.
        JobTestSupport.forgetEarlierApplication();
    }

    /** The texts of the message, date and banner rows the list shows (not the loading row), laid out on a tall screen, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        // A 100000-pixel height makes the RecyclerView lay out every item at once; rows never laid
        // out would have no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView body = row.findViewById(R.id.item_message_text);
            TextView date = row.findViewById(R.id.item_date_text);
            TextView banner = row.findViewById(R.id.item_new_messages_banner_text);
            // Rows are told apart by which text view they hold; a row with none of the three, such
            // as the loading row, is skipped.
            if (body != null) rows.add(body.getText().toString());
            else if (date != null) rows.add("date " + date.getText());
            else if (banner != null) rows.add("banner " + banner.getText());
        }
        return rows;
    }

    @Test
    public void theInboxShowsTheMessagesUnderTheirDateMarksThemReadAndBannersNewOnes() {
        // Tokens come straight from the server, so the reports are made as other clients and do
        // not touch the app's login.
        String anna = NotificationsJobsTest.token("anna"), bo = NotificationsJobsTest.token("bo");
        NotificationsJobsTest.call(anna, "POST", "user/2/report", null);
        NotificationsJobsTest.call(bo, "POST", "user/1/report", null);

        String carla = NotificationsJobsTest.token("carla");
        JobTestSupport.logIn("carla", "carla-pass");
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntent(JobTestSupport.app(), true)).setup().get();
        NotificationsJobsTest.drawerEntry(main, MenuAction.MESSAGES).performClick();
        JobTestSupport.idle();
        RecyclerView list = main.findViewById(R.id.fragment_messages_recycler);
        // Three rows: the two reports and one date header for today.
        JobTestSupport.await(() -> rows(list).size() == 3);

        // the list is laid out from the bottom up: the newest message lowest, the day's header on top
        assertEquals(List.of("Bo Lund reported Anna Berg (id 1)", "Anna Berg reported Bo Lund (id 2)",
                "date " + main.getString(R.string.today)), rows(list));
        // Opening the inbox makes the server mark the messages read; the test waits for that
        // before asserting.
        JobTestSupport.await(() -> allRead(carla));
        assertTrue(allRead(carla));

        // a message that comes after the read ones stands above the new messages banner
        NotificationsJobsTest.call(anna, "POST", "user/3/report", null);
        // Switching to Settings and back rebuilds the messages screen, so it loads again and sees
        // the new report.
        NotificationsJobsTest.drawerEntry(main, MenuAction.SETTINGS).performClick();
        JobTestSupport.idle();
        NotificationsJobsTest.drawerEntry(main, MenuAction.MESSAGES).performClick();
        JobTestSupport.idle();
        RecyclerView again = main.findViewById(R.id.fragment_messages_recycler);
        // Five rows: the new report, the banner, the two read reports and the date header.
        JobTestSupport.await(() -> rows(again).size() == 5);
        assertEquals(List.of("Anna Berg reported Carla Holm (id 3)", "banner New message", "Bo Lund reported Anna Berg (id 1)",
                "Anna Berg reported Bo Lund (id 2)", "date " + main.getString(R.string.today)), rows(again));
    }

    /** Whether the server has every message of the user as read. */
    private static boolean allRead(String token) {
        // The messages response is a JSON array; the first unread message returns false, and an
        // empty list counts as all read.
        for (JsonElement message : NotificationsJobsTest.call(token, "POST", "messages", null).getAsJsonArray()) {
            if (!message.getAsJsonObject().get("is_read").getAsBoolean()) return false;
        }
        return true;
    }
}
