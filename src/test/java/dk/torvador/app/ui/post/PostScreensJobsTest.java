/*
 * Robolectric tests cover the likers list, full-screen media, an admin's manage flow through the
 * class and category pickers, and a user's mission posts. They reuse PostDetailsJobsTest's static
 * helpers to call the server and open a post's details, and they offer their own package-visible
 * helpers for later tests to use. The manage flow chains screens by starting each one from the
 * captured intent. Results are then handed back innermost first: category to class, class to
 * manage, manage to details. The static manageIntent carries the last manage start between manage
 * and the tests that answer it.
 */
package dk.torvador.app.ui.post;

import static dk.torvador.app.ui.post.PostDetailsJobsTest.api;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.open;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.row;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.seenPost;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.started;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;
import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;
import dk.torvador.app.ui.post.content.ContentViewActivity;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.BaseFragmentUserMissions;
import unnamed.Post;
import unnamed.PostMapper;
import unnamed.PostResponse;

/** Likers, media full screen, managing a post with the class and category pickers, a user's posts. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensJobsTest {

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
    public void thePostsLikersOpenTheirProfiles() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Blocked exit");
        // Bo and then Carla like the post through the server, so Carla is the newest liker.
        api("bo", "POST", "issue/" + postId + "/like", "{\"state\":true}");
        api("carla", "POST", "issue/" + postId + "/like", "{\"state\":true}");
        PostDetailsActivityImpl details = open(postId);
        RecyclerView detailsList = details.findViewById(R.id.container);
        // The likers strip becomes visible only once the likes have loaded.
        JobTestSupport.await(() -> likesStrip(detailsList).getVisibility() == View.VISIBLE);

        likesStrip(detailsList).performClick();
        Intent likesIntent = started(LikesActivity.class);
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class, likesIntent).setup().get();
        RecyclerView list = likes.findViewById(2131362467);
        // header, the two likers (newest first), status row
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 1)), text(row(list, 1)).contains("Carla Holm"));
        assertTrue(text(row(list, 2)).contains("Bo Lund"));

        row(list, 2).performClick();
        Intent profile = started(ProfileActivityImpl.class);
        // The extras are compared as strings against an intent for user 2, Bo's profile.
        assertEquals(ProfileActivityImpl.createIntent(likes, 2).getExtras().toString(), profile.getExtras().toString());
    }

    /** The strip of the last likers in the details header. */
    static View likesStrip(RecyclerView detailsList) {
        // Called only for its side effect, so a holder exists at position 1;
        // findViewHolderForAdapterPosition answers null for a position without one.
        row(detailsList, 1);
        return ((AbstractPostDetailsHeaderItem.ViewHolder) detailsList.findViewHolderForAdapterPosition(1)).subContainerWrapper.likesContainerConstraintLayout;
    }

    @Test
    public void thePostsMediaOpensFullScreen() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        long contentId = upload("anna");
        // The post is created with the uploaded content id in its contents.
        JsonElement post = api("anna", "POST", "issue/create", "{\"text\":\"Cracked pipe\",\"contents\":[" + contentId + "]}");
        ((PostMapper) JobTestSupport.app().mappers.get(Post.class)).map(JobTestSupport.app().session.fromJson(post, PostResponse.class));
        PostDetailsActivityImpl details = open(post.getAsJsonObject().get("id").getAsLong());
        RecyclerView detailsList = details.findViewById(R.id.container);
        // Details shows three rows, and row 1 holds the post's image.
        JobTestSupport.await(() -> detailsList.getAdapter().getItemCount() == 3);

        row(detailsList, 1).findViewById(R.id.single_image_post_item_helper_cover_image_view_18c).performClick();
        Intent contentIntent = started(ContentViewActivity.class);
        ContentViewActivity content = Robolectric.buildActivity(ContentViewActivity.class, contentIntent).setup().get();
        RecyclerView pager = content.findViewById(R.id.container);
        // The full-screen pager holds the single uploaded item.
        JobTestSupport.await(() -> pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    /**
     * Holds the start captured by the last manage call, so a test can hand the manage result back
     * to details; each manage call overwrites it.
     */
    private static Intent manageIntent;

    /** An admin opens the manage screen from the status label of the post's details. */
    static ManagePostActivity manage(PostDetailsActivityImpl details) {
        RecyclerView list = details.findViewById(R.id.container);
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 1);
        ((AbstractPostItemViewHolder) list.findViewHolderForAdapterPosition(1)).labelTextView.performClick();
        manageIntent = started(ManagePostActivity.class);
        return Robolectric.buildActivity(ManagePostActivity.class, manageIntent).setup().get();
    }

    /**
     * Idles first so the screen is drawn. It then clicks the first touchable TextView whose text
     * equals the string resource, idles again, and fails if no such view exists.
     */
    static void tap(android.app.Activity screen, int text) {
        JobTestSupport.idle();
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && screen.getString(text).contentEquals(((TextView) v).getText())) {
                v.performClick();
                JobTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no " + screen.getString(text));
    }

    /**
     * Picks the row that shows name in a picker's list. A list that arrives afterwards keeps the pick while it
     * still shows that row.
     */
    static void pick(RecyclerView list, String name) {
        // More than two items means the list holds real rows and not only a header or status row.
        JobTestSupport.await(() -> list.getAdapter().getItemCount() > 2);
        // Lays the list out so its child views exist to be searched.
        PostDetailsJobsTest.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View radio = list.getChildAt(i).findViewById(2131362443);
            if (radio != null && name.contentEquals(((TextView) radio).getText())) {
                radio.performClick();
                return;
            }
        }
        // The failure message lists the item count and the shown text, to show which rows were
        // there.
        throw new AssertionError("no row " + name + " in " + list.getAdapter().getItemCount() + ": " + text(list));
    }

    static String shown(RecyclerView list) {
        // Lays the list out first, because text reads only the child views that exist.
        PostDetailsJobsTest.layOut(list);
        return text(list);
    }

    static void forward(android.app.Activity screen) {
        screen.findViewById(R.id.forward_action_text_view).performClick();
        JobTestSupport.idle();
    }

    @Test
    public void anAdminRegistersAPostWithAClassAndACategory() {
        JobTestSupport.logIn("carla", "carla-pass");
        long postId = seenPost("anna", "Oil leak");
        PostDetailsActivityImpl details = open(postId);
        ManagePostActivity manage = manage(details);

        tap(manage, R.string.manage_post_register);
        Intent classIntent = started(SelectPostClassActivity.class);
        ActivityController<SelectPostClassActivity> classScreen = Robolectric.buildActivity(SelectPostClassActivity.class, classIntent).setup();
        SelectPostClassActivity classes = classScreen.get();
        // Forwarding before anything is picked leaves the picker open.
        forward(classes);
        assertFalse(classes.isFinishing());
        pick(classes.recyclerView, "Environment");
        // Clicked without idling, so the category picker's start can be read right after this.
        classes.findViewById(R.id.forward_action_text_view).performClick();
        // the category picker covers the class picker until it answers
        classScreen.pause().stop();
        Intent categoryIntent = started(SelectPostCategoryActivity.class);
        SelectPostCategoryActivity categories = Robolectric.buildActivity(SelectPostCategoryActivity.class, categoryIntent).setup().get();
        forward(categories);
        assertFalse(categories.isFinishing());
        RecyclerView found = categories.recyclerView;
        JobTestSupport.await(() -> shown(found).contains("Electrical"));
        ((TextView) categories.findViewById(R.id.edit_text)).setText("spi");
        JobTestSupport.await(() -> shown(found).contains("Spills") && !shown(found).contains("Electrical"));
        assertTrue(shown(found), shown(found).contains("Spills") && !shown(found).contains("Electrical"));
        pick(categories.recyclerView, "Spills");
        // the whole list again still holds the picked category, so the pick stays
        ((TextView) categories.findViewById(R.id.edit_text)).setText("");
        JobTestSupport.await(() -> shown(found).contains("Electrical"));
        forward(categories);
        assertTrue(categories.isFinishing());

        // Results are handed back innermost first, and each picker finishes once it receives the
        // answer from the screen above it.
        shadowOf(classes).receiveResult(categoryIntent, android.app.Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertTrue(classes.isFinishing());
        shadowOf(manage).receiveResult(classIntent, android.app.Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        assertTrue(manage.isFinishing());
        shadowOf(details).receiveResult(manageIntent, android.app.Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        // Waits until the server shows the post as registered.
        JobTestSupport.await(() -> api("carla", "GET", "issue/" + postId, null).toString().contains("\"registered\""));
        String post = api("carla", "GET", "issue/" + postId, null).toString();
        // the server registers a post only with a known class and category
        assertTrue(post, post.contains("\"status\":\"registered\""));
    }

    @Test
    public void anAdminSkipsAndFixesAPost() {
        JobTestSupport.logIn("carla", "carla-pass");
        long postId = seenPost("anna", "Dust");
        PostDetailsActivityImpl details = open(postId);
        RecyclerView list = details.findViewById(R.id.container);

        ManagePostActivity manage = manage(details);
        tap(manage, R.string.manage_post_skip);
        // The manage result is handed back to details, which applies the skip.
        shadowOf(details).receiveResult(manageIntent, android.app.Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        // The post row's label changes to the skipped text.
        JobTestSupport.await(() -> text(row(list, 1)).contains(details.getString(R.string.label_skipped)));
        assertTrue(api("carla", "GET", "issue/" + postId, null).toString().contains("\"status\":\"skipped\""));

        // Opens manage again; manageIntent now holds this new start.
        manage = manage(details);
        tap(manage, R.string.manage_post_fix);
        shadowOf(details).receiveResult(manageIntent, android.app.Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        JobTestSupport.await(() -> api("carla", "GET", "issue/" + postId, null).toString().contains("\"status\":\"fixed\""));
        assertTrue(api("carla", "GET", "issue/" + postId, null).toString().contains("\"status\":\"fixed\""));
    }

    @Test
    public void aUsersMissionPostsAreListed() {
        JobTestSupport.logIn("bo", "bo-pass");
        // Only the first post is tied to mission 1.
        api("anna", "POST", "issue/create", "{\"text\":\"Spill by the gate\",\"mission_id\":1}");
        api("anna", "POST", "issue/create", "{\"text\":\"Not for a mission\"}");

        // as the profile's "see all" starts it for user 1 (anna)
        UserPostsActivity screen = Robolectric.buildActivity(UserPostsActivity.class,
                UserPostsActivity.createIntent(JobTestSupport.app(), BaseFragmentUserMissions.newInstance(1))).setup().get();
        // The list is found by searching the window's views, and it must show the mission post.
        JobTestSupport.await(() -> shown(list(screen.getWindow().getDecorView())).contains("Spill by the gate"));
        String shown = shown(list(screen.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("Spill by the gate"));
        assertFalse(shown.contains("Not for a mission"));
    }

    static RecyclerView list(View view) {
        // Searches depth-first in view order and returns the first RecyclerView found, or null
        // when there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Uploads a small picture as the user, as the create screen does; answers the content id. */
    static long upload(String user) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = System.getProperty("api.baseUrl");
        // Logs in separately, using the convention that every test user's password is the name
        // followed by "-pass".
        String login = "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}";
        String token;
        try (Response r = client.newCall(new Request.Builder().url(base + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), login)).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
        // Sends a multipart form with one "file" part named photo.png and typed image/png.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'}))
                .build();
        try (Response r = client.newCall(new Request.Builder().url(base + "content/upload")
                .header("Authorization", "Bearer " + token).post(body).build()).execute()) {
            // Answers the id under "data" in the upload response.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        }
    }
}
