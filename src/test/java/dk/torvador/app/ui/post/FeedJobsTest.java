/*
 * Robolectric tests of the home feed and of the actions on its posts, run against the HTTP server
 * through helpers and fields inherited from FeedScreenTest. A test seeds posts as one user with
 * post, changes them as another with call, opens the feed as a chosen user with openFeed, and then
 * reads the visible rows through shown and row. User actions are simulated by clicking views and
 * confirming dialogs. Each result is then checked both on screen and through serverPost or call.
 * The tests cover status tabs, optimistic likes and their rollback, the post menu, an admin's site
 * filter, the gallery-to-crop flow under storage permission, and translation.
 */
package dk.torvador.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import unnamed.AlertDialog2;

/** The home feed and the post actions in it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends FeedScreenTest {

    @Test
    public void theHomeFeedShowsPostsByStatusTabWithTheMissionCard() {
        // Carla changes Bo's post to fixed, so it belongs on the fixed tab and not on Anna's own
        // tab.
        long fixed = post("bo", "Oil on the floor");
        call("carla", "POST", "issue/" + fixed + "/change-status", "{\"status\":\"fixed\"}");
        post("anna", "Loose cable");
        openFeed("anna");

        // A non-admin feed has five tabs, and the last one is My tasks.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(home.getString(R.string.title_my_tasks), pager.getAdapter().getPageTitle(4));
        String all = shown();
        // "Spot the spill" is the mission card, which is shown together with the posts.
        assertTrue(all, all.contains("Loose cable") && all.contains("Oil on the floor") && all.contains("Spot the spill"));

        // Tab 3 holds only fixed posts.
        showTab(3);
        String fixedTab = shown();
        assertTrue(fixedTab, fixedTab.contains("Oil on the floor") && !fixedTab.contains("Loose cable"));

        // Tab 4 holds only the viewer's own posts.
        showTab(4);
        String mine = shown();
        assertTrue(mine, mine.contains("Loose cable") && !mine.contains("Oil on the floor"));

        showTab(0); // My tasks' first load left the other tabs' posts in the stored feed
        String allAgain = shown();
        assertTrue(allAgain, allAgain.contains("Loose cable") && allAgain.contains("Oil on the floor"));
    }

    @Test
    public void aLikeCountsAtOnceAndTheServerKeepsIt() {
        long id = post("bo", "Broken ladder");
        openFeed("anna");

        row("Broken ladder").findViewById(R.id.abstract_post_item_like_container_linear_layout).performClick();
        JobTestSupport.idle();
        // The count is updated before the server answers; only the looper was idled.
        assertEquals("1", likes(row("Broken ladder")));
        // The server is polled until it has stored the like.
        JobTestSupport.awaitWithClock(() -> serverPost(id).get("likes_count").getAsInt() == 1);
        assertTrue(serverPost(id).get("is_liked").getAsBoolean());

        // A second click on the same row takes the like back.
        row("Broken ladder").findViewById(R.id.abstract_post_item_like_container_linear_layout).performClick();
        JobTestSupport.awaitWithClock(() -> serverPost(id).get("likes_count").getAsInt() == 0);
        assertEquals("0", likes(row("Broken ladder")));
    }

    @Test
    public void aFailedLikeIsRolledBack() {
        long id = post("bo", "Wet stairs");
        openFeed("anna");
        // The post is deleted on the server after the feed loaded it, so the like request fails.
        call("bo", "DELETE", "issue/" + id + "/delete", null);

        row("Wet stairs").findViewById(R.id.abstract_post_item_like_container_linear_layout).performClick();
        JobTestSupport.awaitWithClock(() -> ShadowToast.getLatestToast() != null);
        // After the failure toast, the local count is rolled back to 0.
        assertEquals("0", likes(row("Wet stairs")));
    }

    @Test
    public void editReportAndDeleteFromThePostMenu() {
        long own = post("anna", "Dust on the shelf");
        long other = post("bo", "Blocked exit");
        openFeed("anna");

        // The app_postPin entry on one's own post opens an AlertDialog2, and its inputView holds
        // the new text.
        menu(row("Dust on the shelf"), R.string.app_postPin);
        AlertDialog2 edit = (AlertDialog2) ShadowDialog.getLatestDialog();
        edit.inputView.setText("Dust on the top shelf");
        confirm();
        JobTestSupport.awaitWithClock(() -> shown().contains("Dust on the top shelf"));
        assertEquals("Dust on the top shelf", serverPost(own).get("text").getAsString());

        // The app_postUnpin entry on another user's post sends a report. Carla's messages then
        // mention "reported post" with that id.
        menu(row("Blocked exit"), R.string.app_postUnpin);
        confirm();
        JobTestSupport.awaitWithClock(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.app_requestSubmitted), ShadowToast.getTextOfLatestToast());
        assertTrue(call("carla", "POST", "messages", "{}").toString().contains("reported post " + other));

        menu(row("Dust on the top shelf"), R.string.app_postDelete);
        confirm();
        JobTestSupport.awaitWithClock(() -> !shown().contains("Dust on the top shelf"));
        // Once the post is deleted, the GET answer for it carries no "data".
        assertFalse(call("anna", "GET", "issue/" + own, null).has("data"));
    }

    @Test
    public void anAdminFiltersTheFeedBySites() {
        post("anna", "Crack in the wall");
        post("bo", "Pallet in the aisle");
        openFeed("carla");
        // An admin's feed has six tabs, and index 3 is the skipped tasks tab.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(home.getString(R.string.title_skipped_tasks), pager.getAdapter().getPageTitle(3));

        // The forward action starts the site chooser for a result.
        main.findViewById(R.id.forward_action_text_view).performClick();
        JobTestSupport.idle(); // lets Butterknife's click debouncing take clicks again
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseAffinitiesActivity sites = Robolectric.buildActivity(ChooseAffinitiesActivity.class, chooser).setup().get();
        RecyclerView rows = sites.findViewById(2131362458);
        // Waits for the three sites to load before one of them is edited.
        JobTestSupport.awaitWithClock(() -> rows.getAdapter().getItemCount() == 3);
        // North Plant is unticked on its row's item: on the test's small screen the list gets no height
        ((dk.torvador.app.ui.common.adapters.CheckItem) ((unnamed.ItemAdapter) rows.getAdapter()).getItem(1)).checked = false;
        // Makes the chooser set its result intent. The next steps hand that result back to main as
        // if the chooser had returned.
        sites.findViewById(2131362621).performClick();
        JobTestSupport.idle();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, shadowOf(sites).getResultIntent());
        // the list empties while the filtered feed loads
        JobTestSupport.awaitWithClock(() -> !shown().contains("Crack in the wall") && shown().contains("Pallet in the aisle"));
        assertFalse(shown().contains("Crack in the wall"));
        assertTrue(shown().contains("Pallet in the aisle"));
    }

    @Test
    public void aPhotoPickedOnHomeWaitsForTheStoragePermissionAndIsThenCropped() throws IOException {
        openFeed("anna");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is granted first, so the gallery opens straight away.
        shadowOf(JobTestSupport.app()).grantPermissions(storage);
        // Drains the starts for result made by earlier screens.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        home.getView().findViewById(R.id.gallery_share_floating_action_image_view).performClick();
        JobTestSupport.idle();
        // The gallery button starts an ACTION_GET_CONTENT picker for a result.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // The permission is taken back while the gallery is open: the crop waits for it.
        shadowOf(JobTestSupport.app()).denyPermissions(storage);
        // Returns a gray picture made by CreatePostJobsTest.png as the gallery's pick.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(CreatePostJobsTest.png("home.png", Color.GRAY)));
        JobTestSupport.idle();
        // The pick leads to a permission request, and its code and permissions are kept so they
        // can be answered below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).getNextStartedActivityForResult(); // the system's permission screen
        // No crop has been started while the permission is missing.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        shadowOf(JobTestSupport.app()).grantPermissions(storage);
        // Replays the system's answer by handing the captured request's code and permissions back
        // to the activity with both permissions granted.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        JobTestSupport.idle();
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // A missing start gives null rather than an exception, so it fails as a plain assertion.
        assertEquals(CropImageActivity.class.getName(), crop == null ? null : crop.intent.getComponent().getClassName());
    }

    @Test
    public void withOneSiteTheSitesActionIsHidden() {
        openFeed("anna");
        main.findViewById(R.id.forward_action_text_view).performClick();
        JobTestSupport.idle(); // lets Butterknife's click debouncing take clicks again
        Intent next = shadowOf(main).getNextStartedActivity();
        // Anna has one site, so the forward action either starts nothing or starts some other
        // screen.
        assertTrue(next == null || !ChooseAffinitiesActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aPostInAnotherLanguageIsTranslatedAndTheTranslationHiddenAgain() {
        post("bo", "Sharp edge on the rail");
        Locale before = Locale.getDefault();
        // The default locale is set to Danish, so the English post counts as being in another
        // language.
        Locale.setDefault(new Locale("da"));
        try {
            openFeed("anna");
            row("Sharp edge on the rail").findViewById(R.id.abstract_post_item_translate_text_view).performClick();
            // The server's translation prefixes the text with the target language, "[da]".
            JobTestSupport.awaitWithClock(() -> shown().contains("[da] Sharp edge on the rail"));

            // The same button on the translated row hides the translation again.
            row("[da] Sharp edge on the rail").findViewById(R.id.abstract_post_item_translate_text_view).performClick();
            JobTestSupport.idle();
            assertFalse(shown().contains("[da]"));
            assertTrue(shown().contains("Sharp edge on the rail"));
        } finally {
            // Restores the locale, so later tests don't run under Danish.
            Locale.setDefault(before);
        }
    }
}

