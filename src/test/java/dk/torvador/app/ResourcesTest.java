/*
 * Robolectric tests that pin generated resource constants to literal values and inflate every
 * layout of this module under AppTheme. Inflation failures are collected, so one run reports every
 * broken layout.
 */
package dk.torvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources: hard-coded ids keep their values and every layout of the app inflates. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void hardCodedIdsKeepTheirValues() {
        // Any resource change that renumbers one of these constants fails this test.
        assertEquals(0x7f06004c, R.color.toast_error);
        assertEquals(2131362404, R.id.menu_action_scoreboard);
        assertEquals(2131558430, R.layout.activity_chat_room);
        assertEquals(2131886681, R.string.yesterday);
        assertEquals(2131755012, R.plurals.chat_member_names);
        assertEquals(2130837520, R.animator.indicator_scale);
        assertEquals(2131231165, R.drawable.indicator_dot);
        assertEquals(2131165698, R.dimen.notification_avatar_size);
        assertEquals(0x7f040376, R.attr.ttcIndex);
        // Also resolves a string by its raw number, which checks the resource table and not just
        // the constant.
        assertEquals("Yesterday", RuntimeEnvironment.getApplication().getString(2131886681));
    }

    /**
     * Inflates each layout in src/main/res/layout under the app theme; every view class a layout
     * names is in the build, so any failure fails the test.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // R.layout can also list library layouts, so only names with an XML file in this module's
        // layout folder are tried; the path is resolved from the working directory.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            try {
                // A throwaway FrameLayout parent gives the root view its layout params, and false
                // leaves the view unattached.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                inflated++;
            } catch (InflateException e) {
                // Only InflateException is collected; any other exception ends the test at once.
                failures.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // The floor of 50 catches a run where the folder path did not resolve and nothing was
        // inflated, which would pass the first check.
        assertTrue("inflated " + inflated, inflated > 50);
    }
}
