package dk.torvador.app.ui.mission;

import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.CheckItem;
import unnamed.AlertDialog2;

@RunWith(RobolectricTestRunner.class)
public class MissionsJobsTest {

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

    @Test
    public void createAMission() {
        JobTestSupport.logIn("carla", "carla-pass");
        EditMissionActivity activity = Robolectric.buildActivity(EditMissionActivity.class,
                EditMissionActivity.createIntent(JobTestSupport.app())).setup().get();
        await(() -> sites(activity).getAdapter().getItemCount() == 2);

        ((TextView) activity.findViewById(R.id.titleEditText)).setText("Tidy desks");
        ((TextView) activity.findViewById(R.id.descriptionEditText)).setText("Show a tidy desk");
        pickDate(activity, R.id.startDateBox, 1);
        pickDate(activity, R.id.endDateBox, 5);
        activity.findViewById(R.id.pointsBox).performClick();
        AlertDialog2 points = (AlertDialog2) ShadowDialog.getLatestDialog();
        points.inputView.setText("5000");
        points.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2000", ((TextView) activity.findViewById(R.id.pointsTextView)).getText().toString());
        RecyclerView.ViewHolder site = sites(activity).findViewHolderForAdapterPosition(1);
        ((CheckItem.ViewHolder) site).checkBox.performClick();
        idle();

        activity.onForwardActionClick(null);
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
    }

    private static RecyclerView sites(EditMissionActivity activity) {
        return activity.findViewById(R.id.sitesRecyclerView);
    }

    /** Opens the date picker of the box and picks the day that is the given number of days from today. */
    private static void pickDate(EditMissionActivity activity, int box, int daysFromToday) {
        activity.findViewById(box).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepickerdialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }
}
