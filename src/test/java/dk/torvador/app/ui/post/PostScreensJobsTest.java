package dk.torvador.app.ui.post;

import static dk.torvador.app.ui.post.PostDetailsJobsTest.api;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.open;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.row;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.seenPost;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.started;
import static dk.torvador.app.ui.post.PostDetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;
import dk.torvador.app.ui.post.content.ContentViewActivity;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.Post;
import unnamed.PostMapper;
import unnamed.PostResponse;

/** J24 likers, J25 media full screen, J26/J27 managing a post with the class and category pickers, J33 a user's posts. */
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
        api("bo", "POST", "issue/" + postId + "/like", "{\"state\":true}");
        api("carla", "POST", "issue/" + postId + "/like", "{\"state\":true}");
        PostDetailsActivityImpl details = open(postId);
        RecyclerView detailsList = details.findViewById(R.id.container);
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
        assertEquals(ProfileActivityImpl.createIntent(likes, 2).getExtras().toString(), profile.getExtras().toString());
    }

    /** The strip of the last likers in the details header. */
    static View likesStrip(RecyclerView detailsList) {
        row(detailsList, 1);
        return ((AbstractPostDetailsHeaderItem.ViewHolder) detailsList.findViewHolderForAdapterPosition(1)).subContainerWrapper.likesContainerConstraintLayout;
    }

    @Test
    public void thePostsMediaOpensFullScreen() throws Exception {
        JobTestSupport.logIn("anna", "anna-pass");
        long contentId = upload("anna");
        JsonElement post = api("anna", "POST", "issue/create", "{\"text\":\"Cracked pipe\",\"contents\":[" + contentId + "]}");
        ((PostMapper) JobTestSupport.app().mappers.get(Post.class)).map(JobTestSupport.app().session.fromJson(post, PostResponse.class));
        PostDetailsActivityImpl details = open(post.getAsJsonObject().get("id").getAsLong());
        RecyclerView detailsList = details.findViewById(R.id.container);
        JobTestSupport.await(() -> detailsList.getAdapter().getItemCount() == 3);

        row(detailsList, 1).findViewById(R.id.single_image_post_item_helper_cover_image_view_18c).performClick();
        Intent contentIntent = started(ContentViewActivity.class);
        ContentViewActivity content = Robolectric.buildActivity(ContentViewActivity.class, contentIntent).setup().get();
        RecyclerView pager = content.findViewById(R.id.container);
        JobTestSupport.await(() -> pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    /** Uploads a small picture as the user, as the create screen does; answers the content id. */
    static long upload(String user) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = System.getProperty("api.baseUrl");
        String login = "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}";
        String token;
        try (Response r = client.newCall(new Request.Builder().url(base + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), login)).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'}))
                .build();
        try (Response r = client.newCall(new Request.Builder().url(base + "content/upload")
                .header("Authorization", "Bearer " + token).post(body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        }
    }
}
