/*
 * Drives the post details screen against the HTTP server. seenPost creates a post through api and
 * stores it in the app through its PostMapper, open starts PostDetailsActivityImpl on that id, and
 * the tests then read the RecyclerView's ItemAdapter items and row text. A next page shows a
 * second after it is asked for, so nextPage and awaitLast move the main looper's clock a second on
 * each check rather than wait. layOut gives the list a fixed size of 1080 by 5000 so rows bind.
 * Comments are seeded by another account through api, and the server's state is checked the same
 * way.
 */
package dk.torvador.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lsjwzh.widget.text.ReadMoreTextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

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
import dk.torvador.app.ui.common.adapters.LoadingErrorItem;
import dk.torvador.app.ui.post.adapter.CommentItem;
import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;
import dk.torvador.app.ui.post.content.ContentViewActivity;
import dk.torvador.app.ui.view.mention.ShareMentionEditText;
import okhttp3.MediaType;
import unnamed.Post;
import unnamed.ItemAdapter;
import unnamed.PostMapper;
import unnamed.ReceiptFooterItem;
import unnamed.PostResponse;
import unnamed.ShortUser;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Post details with its comment thread, writing, deleting and translating comments. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsJobsTest {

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

    /** Calls the server stand-in's HTTP API as the given user, as another device would; answers "data". */
    static JsonElement api(String user, String method, String path, String json) {
        // Each call logs in afresh for a token, then makes the real request with it.
        try {
            OkHttpClient client = new OkHttpClient();
            String base = System.getProperty("api.baseUrl");
            MediaType type = MediaType.parse("application/json");
            String login = "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}";
            Request request = new Request.Builder().url(base + "login").post(RequestBody.create(type, login)).build();
            String token;
            try (Response response = client.newCall(request).execute()) {
                token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("data").get("token").getAsString();
            }
            RequestBody body = json == null ? null : RequestBody.create(type, json);
            // A POST with no JSON still gets an empty body, since OkHttp refuses a POST without
            // one; GET and DELETE go without.
            if (body == null && method.equals("POST")) body = RequestBody.create(type, "");
            request = new Request.Builder().url(base + path).header("Authorization", "Bearer " + token).method(method, body).build();
            try (Response response = client.newCall(request).execute()) {
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // Only the data member is answered, which is null when the answer has none.
                return answer.get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A post the user saw in a list: made by author on the server, then kept in the app's store by the app's post
     * mapper, as a feed page does before a post opens.
     */
    static long seenPost(String author, String text) {
        JsonElement post = api(author, "POST", "issue/create", "{\"text\":\"" + text + "\"}");
        ((PostMapper) JobTestSupport.app().mappers.get(Post.class)).map(JobTestSupport.app().session.fromJson(post, PostResponse.class));
        return post.getAsJsonObject().get("id").getAsLong();
    }

    static PostDetailsActivityImpl open(long postId) {
        return Robolectric.buildActivity(PostDetailsActivityImpl.class, PostDetailsActivityImpl.newIntent(JobTestSupport.app(), postId)).setup().get();
    }

    /** The row of the adapter at position, laid out. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition finds only rows that are laid out, hence the layOut
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until the thread shows the post and that many comment rows after it: with the thread on screen a loading
     * row may come before them, so the row count alone doesn't tell.
     */
    static void awaitComments(RecyclerView list, int count) {
        JobTestSupport.await(() -> {
            ItemAdapter<?> adapter = (ItemAdapter<?>) list.getAdapter();
            int comments = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i) instanceof CommentItem) comments++;
            // Index 0 holds the receipt header, so the post header must be at index 1.
            return comments == count && adapter.getItemCount() > 1 && adapter.getItem(1) instanceof AbstractPostDetailsHeaderItem;
        });
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    static String comments(long postId) {
        // The server's comment list as JSON text; an empty thread gives [].
        return api("anna", "POST", "issue/" + postId + "/comment/list", null).toString();
    }

    @Test
    public void detailsShowThePostAndItsCommentsPageByPage() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Loose cable");
        for (int i = 1; i <= 21; i++) api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Seen it " + i + "\"}");

        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        // 23 rows at first: the receipt header, the post header and the 21 comments.
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 23);
        // The next page is shown a second after it comes: receipt header, post header, 21 comments, placeholder
        nextPage(list, 24);
        assertEquals(24, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 1)).contains("Loose cable"));
        // The newline keeps Seen it 1 from matching Seen it 10 to 19, since text() ends each
        // child's text with one.
        assertTrue(text(row(list, 2)).contains("Seen it 1\n"));
        assertTrue(text(row(list, 22)), text(row(list, 22)).contains("Seen it 21"));
    }

    /** Lets a second of the app's clock pass (the delay of a next page) until the list has that many rows. */
    static void nextPage(RecyclerView list, int rows) {
        JobTestSupport.await(() -> {
            // Each check moves the main looper's clock a second, so delayed work such as showing
            // the next page runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.getAdapter().getItemCount() == rows;
        });
    }

    @Test
    public void aFailedPageShowsARetryRow() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Gone soon");
        // more than a page of comments: the screen shows the thread's start and asks for more only when scrolled
        for (int i = 1; i <= 21; i++) api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Seen it " + i + "\"}");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 23);
        nextPage(list, 24);
        // With the post deleted, later requests for its comments fail.
        api("anna", "DELETE", "issue/" + postId + "/delete", null);

        // a refresh fails, then the next page asked for by scrolling fails: the retry row ends the list
        activity.onRefresh();
        awaitLast(list, LoadingErrorItem.class);
        assertTrue(last(list) instanceof LoadingErrorItem);

        // tapping it shows the loading footer and asks again
        row(list, list.getAdapter().getItemCount() - 1).findViewById(2131361904).performClick();
        // The loading footer replaces the retry row at once, before the new request fails.
        assertTrue(last(list) instanceof ReceiptFooterItem);
        awaitLast(list, LoadingErrorItem.class);
        assertTrue(last(list) instanceof LoadingErrorItem);
    }

    /** Scrolls the list and lets the app's clock run until its last row is of that kind. */
    static void awaitLast(RecyclerView list, Class<?> kind) {
        JobTestSupport.await(() -> {
            layOut(list);
            // Lays the list out first so scrolling near the end can ask for a page, then moves the
            // clock a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return kind.isInstance(last(list));
        });
    }

    static Object last(RecyclerView list) {
        ItemAdapter<?> adapter = (ItemAdapter<?>) list.getAdapter();
        return adapter.getItem(adapter.getItemCount() - 1);
    }

    @Test
    public void theScreensNeedTheirExtras() {
        // Each screen built from a bare Intent must throw a RuntimeException whose message is No
        // extras passed.
        Class<?>[] screens = {PostDetailsActivityImpl.class, LikesActivity.class, ContentViewActivity.class, UserPostsActivity.class};
        for (Class<?> screen : screens) {
            try {
                Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), new Intent(JobTestSupport.app(), screen)).setup();
                // AssertionError is an Error, not a RuntimeException, so the catch below lets it
                // through.
                throw new AssertionError(screen.getSimpleName() + " started without extras");
            } catch (RuntimeException e) {
                assertEquals("No extras passed", e.getMessage());
            }
        }
    }

    @Test
    public void aCommentWithAMentionIsSent() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Wet floor");
        // 23 comments, yet only 23 rows show at first, fewer than 2 headers plus 23 comments, so
        // part of the thread waits for a later page.
        for (int i = 1; i <= 23; i++) api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Seen it " + i + "\"}");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 23);
        View send = activity.findViewById(R.id.post_comment_image_view);
        ShareMentionEditText input = activity.findViewById(R.id.comment_edit_text);
        // The send button stays gone while the input is empty or only blank.
        assertEquals(View.GONE, send.getVisibility());

        input.setText("   ");
        assertEquals(View.GONE, send.getVisibility());
        input.requestFocus();
        input.setText("Thanks ");
        input.setSelection(input.length());
        // An @ followed by letters starts a user lookup, which fills the input's adapter with
        // matching users.
        input.getText().append("@Lu");
        JobTestSupport.await(() -> input.getAdapter().getCount() > 0);
        assertEquals("Bo Lund", ((ShortUser) input.getAdapter().getItem(0)).getName());
        input.setListSelection(0);
        // Completion replaces the typed fragment with the chosen user's name, which the sent text
        // is later checked for.
        input.performCompletion();
        JobTestSupport.idle();
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        // The input is disabled while the comment is sent, then emptied and enabled again on
        // success.
        assertFalse(input.isEnabled());
        // the page after the last comment shown holds the rest of the thread and the sent comment, which shows last
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 27);
        assertTrue(text(row(list, 25)), text(row(list, 25)).contains("Thanks @Bo Lund"));
        assertEquals("", input.getText().toString());
        assertTrue(input.isEnabled());
        // The mentioned account's notifications carry the mention.
        assertTrue(api("bo", "POST", "notifications", "{}").toString().contains("mentioned you in a comment"));
    }

    @Test
    public void theAuthorDeletesACommentAfterConfirming() {
        JobTestSupport.logIn("bo", "bo-pass");
        long postId = seenPost("anna", "Broken step");
        api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Mine\"}");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        awaitComments(list, 1);
        // the thread is on screen and asked for pages as it showed; they come a second later and go before the deletion
        nextPage(list, 4);

        // A long click on the viewer's own comment asks for confirmation before deleting it.
        row(list, 2).findViewById(R.id.comment_constraint_layout).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the thread is on screen, so its end may have asked for a next page, whose loading row goes when it comes
        nextPage(list, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // The server's thread is empty after the deletion.
        assertEquals("[]", comments(postId));
    }

    @Test
    public void aCommentThatFailsStaysToBeSentAgain() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Torn mat");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        JobTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        // Deleting the post makes the comment's send fail with a No such post toast.
        api("anna", "DELETE", "issue/" + postId + "/delete", null);

        ShareMentionEditText input = activity.findViewById(R.id.comment_edit_text);
        input.setText("Fixed it");
        activity.findViewById(R.id.post_comment_image_view).performClick();
        // The input comes back enabled with the unsent text kept, so it can be sent again.
        JobTestSupport.await(() -> input.isEnabled());
        assertTrue(input.isEnabled());
        assertEquals("Fixed it", input.getText().toString());
        assertEquals("No such post", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheCommentsAuthorOrThePostsOwnerMayDeleteIt() {
        // Signed in as a third account that neither wrote the comment nor owns the post.
        JobTestSupport.logIn("carla", "carla-pass");
        long postId = seenPost("anna", "Loose rail");
        api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Not yours\"}");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        awaitComments(list, 1);

        row(list, 2).findViewById(R.id.comment_constraint_layout).performLongClick();
        // No dialog means the long click offered no deletion.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCommentIsTranslated() {
        JobTestSupport.logIn("anna", "anna-pass");
        long postId = seenPost("anna", "Spill");
        api("bo", "POST", "issue/" + postId + "/comment/create", "{\"text\":\"Vu\"}");
        PostDetailsActivityImpl activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.container);
        awaitComments(list, 1);

        row(list, 2).findViewById(R.id.comment_translate_text_view).performClick();
        // Waits on the closing bracket so any language tag counts, then checks the tag is en.
        JobTestSupport.await(() -> text(row(list, 2)).contains("] Vu"));
        assertTrue(text(row(list, 2)), text(row(list, 2)).contains("[en] Vu"));
    }

    /** The last screen the app started of that class (the login screen's start of the main screen is passed over). */
    static Intent started(Class<?> screen) {
        Intent found = null;
        // Drains the app's queue of started intents, keeping the last match, so later calls see
        // only newer starts.
        for (Intent i = shadowOf(JobTestSupport.app()).getNextStartedActivity(); i != null; i = shadowOf(JobTestSupport.app()).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        if (found == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        return found;
    }

    /** All the text a row shows. */
    static String text(View view) {
        // A text view answers its own text; a group joins its children's text, each followed by a
        // newline.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ReadMoreTextView) return String.valueOf(((ReadMoreTextView) view).getText());
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
