package dk.torvador.app.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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

/** J50: the messages inbox from the drawer's Messages entry. */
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
        JobTestSupport.forgetEarlierApplication();
    }

    /** The texts of the rows the list shows, laid out on a tall screen, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView body = row.findViewById(R.id.item_message_text);
            TextView date = row.findViewById(R.id.item_date_text);
            rows.add(body != null ? body.getText().toString() : "date " + date.getText());
        }
        return rows;
    }

    @Test
    public void theInboxShowsTheMessagesUnderTheirDateAndMarksThemRead() {
        String anna = NotificationsJobsTest.token("anna"), bo = NotificationsJobsTest.token("bo");
        NotificationsJobsTest.call(anna, "POST", "user/2/report", null);
        NotificationsJobsTest.call(bo, "POST", "user/1/report", null);

        JobTestSupport.logIn("carla", "carla-pass");
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntent(JobTestSupport.app(), true)).setup().get();
        NotificationsJobsTest.drawerEntry(main, MenuAction.HELP).performClick();
        JobTestSupport.idle();
        RecyclerView list = main.findViewById(R.id.fragment_messages_recycler);
        JobTestSupport.await(() -> rows(list).size() == 3);

        // the list is laid out from the bottom: the newest message first, the day's header last
        assertEquals(List.of("Bo Lund reported Anna Berg (id 1)", "Anna Berg reported Bo Lund (id 2)",
                "date " + main.getString(R.string.today)), rows(list));
        JsonArray messages = NotificationsJobsTest.call(carla(), "POST", "messages", null).getAsJsonArray();
        assertEquals(2, messages.size());
        for (JsonElement message : messages) assertTrue(message.getAsJsonObject().get("is_read").getAsBoolean());
    }

    private static String carla() {
        return NotificationsJobsTest.token("carla");
    }
}
