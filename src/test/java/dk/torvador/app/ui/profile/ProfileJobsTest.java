/*
 * Robolectric tests of the profile screen against a server started once per class, where the class
 * setup gives user 1 seven mission posts that share one uploaded photo. Each test logs in, opens
 * ProfileActivityImpl for a user id and waits with await, because the profile, its posts and its
 * achievements arrive in separate answers. Dialogs, the popup menu, permission requests and the
 * results of the camera, gallery and cropper are driven through Robolectric shadows and fed back
 * with receiveResult. Server state is checked through api calls, such as the avatar field of
 * user/profile, and the recursive helpers find, shows and chooseOption search view trees.
 */
package dk.torvador.app.ui.profile;

import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static dk.torvador.app.ui.chat.ChatJobsTest.blue;
import static dk.torvador.app.ui.scoreboard.ScoreboardJobsTest.api;
import static dk.torvador.app.ui.scoreboard.ScoreboardJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.dialogs.ShareDialog;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;
import unnamed.User2;

/** A profile, own or another's, the avatar, an admin's reset and the generated password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobTestSupport.startServer();
        // Anna has seven mission posts, each with a photo.
        long photo = upload("anna").get("id").getAsLong();
        // The same content id is attached to all seven posts, so only one upload is needed.
        for (int i = 0; i < 7; i++) {
            api("anna", "POST", "issue/create", "{\"text\":\"Spill " + i + "\",\"mission_id\":1,\"contents\":[" + photo + "]}");
        }
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    /** Uploads a small picture as the user (content/upload) and returns the media item. */
    private static com.google.gson.JsonObject upload(String user) throws Exception {
        // Logs in through api with the user name plus "-pass" and reads the token from the answer.
        String token = api(null, "POST", "login", "{\"username\":\"" + user + "\",\"password\":\"" + user + "-pass\"}")
                .getAsJsonObject().get("token").getAsString();
        // A raw multipart request with the fixed boundary xyz and one file part typed image/png;
        // the output stream is closed before getInputStream, which sends the request and reads the
        // answer.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.baseUrl") + "content/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--xyz\r\nContent-Disposition: form-data; name=\"file\"; filename=\"file\"\r\nContent-Type: image/png\r\n\r\n"
                    + "png\r\n--xyz--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Only the data object of the answer is returned; callers read id from it.
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private static ProfileActivityImpl openProfile(long userId) {
        return Robolectric.buildActivity(ProfileActivityImpl.class,
                ProfileActivityImpl.createIntent(RuntimeEnvironment.getApplication(), userId)).setup().get();
    }

    /** The title the toolbar shows (empty while hidden). */
    private static String title(ProfileActivityImpl profile) {
        TextView title = profile.findViewById(R.id.toolbar_title_text_view);
        // A hidden title counts as empty, so awaiting a name in title also waits until the toolbar
        // shows it.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
    }

    @Test
    public void anotherUsersProfileShowsNamePointsAchievementsAndFiveMissionPosts() {
        JobTestSupport.logIn("bo", "bo-pass");
        ProfileActivityImpl profile = openProfile(1);
        RecyclerView posts = profile.findViewById(R.id.issues_recycler_view);
        RecyclerView achievements = profile.findViewById(R.id.achievements_recycler_view);
        TextView points = profile.findViewById(R.id.experience_text_view);
        // the profile, its posts and its achievements arrive in separate answers
        await(() -> rows(posts).size() == 5 && rows(achievements).toString().contains("First finding")
                && "70".equals(points.getText().toString()));

        assertEquals("Anna Berg", title(profile)); // the toolbar's title text
        assertEquals("70", ((TextView) profile.findViewById(R.id.experience_text_view)).getText().toString());
        // All seven posts count in the tag, while the list is expected to show five of them.
        assertEquals("7 " + profile.getString(R.string.tagline_total_issues),
                ((TextView) profile.findViewById(R.id.issues_tag)).getText().toString());
        // On another user's profile the avatar button is gone.
        assertEquals(View.GONE, profile.findViewById(R.id.set_avatar_image_view).getVisibility());
        assertTrue(rows(achievements).toString().contains("First finding"));

        // Clicking the first post row starts the details screen, which the next started intent
        // confirms.
        posts.getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PostDetailsActivityImpl.class.getName(), next.getComponent().getClassName());
    }

    private static Uri picture(String name) throws Exception {
        // Defaults to a 32 by 32 picture.
        return picture(name, 32, 32);
    }

    private static Uri picture(String name, int width, int height) throws Exception {
        // Writes a solid blue PNG into the cache directory and returns its file URI; the blue is
        // what the drawer check below looks for.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the row of the latest dialog's option list that shows the text. */
    private static void chooseOption(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        List<String> rows = rows(options);
        // The position of the text among the row texts is used as the child index, then idling
        // lets the click's work run.
        options.getChildAt(rows.indexOf(text)).performClick();
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, the root included, or null
        // when there is none.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String avatarOnServer(String user) throws Exception {
        // A JSON null avatar becomes a Java null, which the awaits below test for.
        JsonElement avatar = api(user, "GET", "user/profile", null).getAsJsonObject().get("avatar");
        return avatar.isJsonNull() ? null : avatar.getAsString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawer avatar's colour
    public void ownAvatarFromTheCameraIsUploadedAndCanBeRemoved() throws Exception {
        JobTestSupport.logIn("bo", "bo-pass");
        // User 2 is the logged-in user, so this is the own profile: the avatar button shows and
        // the menu action is hidden.
        ProfileActivityImpl profile = openProfile(2);
        await(() -> "Bo Lund".equals(title(profile)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.set_avatar_image_view).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.forward_action_text_view).getVisibility());

        profile.findViewById(R.id.set_avatar_image_view).performClick();
        chooseOption(profile.getString(R.string.action_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera's answer is built by hand: putImageUris stores a map from the taken picture's
        // URI to the cropped one's.
        Intent taken = new Intent();
        HashMap<Uri, Uri> photo = new HashMap<>();
        photo.put(picture("taken.png"), picture("cropped.png"));
        CameraActivity.putImageUris(taken, photo);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, taken);
        // The OrNull variant turns request errors into null, so polling continues until the upload
        // has reached the server.
        await(() -> avatarOnServerOrNull("bo") != null);
        assertNotNull(avatarOnServer("bo"));
        // Waiting for the progress bar to go keeps the comparison with the Realm copy of the user
        // from running before it is saved.
        await(() -> profile.findViewById(R.id.loading_material_progress_bar).getVisibility() == View.GONE);
        assertEquals(avatarOnServer("bo"), Realm.getDefaultInstance().where(User2.class).equalTo("id", 2L).findFirst().getAvatar());
        // the main screen's drawer shows it (blue), not the placeholder
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class, MainActivityImpl.createIntent(JobTestSupport.app(), false)).setup().get();
        ImageView drawerAvatar = main.findViewById(R.id.drawer_avatar_image_view);
        // blue checks the colour at the centre of the drawer avatar, which needs the native
        // graphics mode set on this test.
        await(() -> blue(JobTestSupport.centreColour(drawerAvatar)));
        assertTrue(blue(JobTestSupport.centreColour(drawerAvatar)));

        // The same avatar button opens the options again; choosing remove must clear the avatar on
        // the server.
        profile.findViewById(R.id.set_avatar_image_view).performClick();
        chooseOption(profile.getString(R.string.action_remove));
        await(() -> avatarOnServerOrNull("bo") == null);
        assertEquals(null, avatarOnServer("bo"));
    }

    /**
     * Any exception counts as no avatar, so an await for a non-null value keeps polling while
     * requests fail.
     */
    private static String avatarOnServerOrNull(String user) {
        try {
            return avatarOnServer(user);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void ownAvatarFromTheGalleryWaitsForTheStoragePermissionAndIsCroppedOval() throws Exception {
        JobTestSupport.logIn("carla", "carla-pass");
        ProfileActivityImpl profile = openProfile(3);
        await(() -> "Carla Holm".equals(title(profile)));
        // Drains the for-result intents started before this test's actions, so later calls return
        // only the intents this test causes.
        while (shadowOf(profile).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }

        profile.findViewById(R.id.set_avatar_image_view).performClick();
        chooseOption(profile.getString(R.string.action_choose_gallery));
        // Choosing the gallery first asks for permissions; the test expects request code 5.
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        shadowOf(profile).getNextStartedActivityForResult(); // the system's permission screen
        // Both requested permissions are reported denied: the screen stays open and starts
        // nothing.
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(profile.isFinishing());
        assertEquals(null, shadowOf(profile).getNextStartedActivityForResult());

        // The shadow application grants the permissions before the result is reported granted, so
        // the permission check agrees with the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertFalse(profile.isFinishing());
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The picked picture is 64 by 32, so the square result checked at the end comes from the
        // crop and not from the input.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture("picked.png", 64, 32)));
        idle();

        // The crop options travel in a bundle extra, whose cropShape must be OVAL.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImageView.CropShape.OVAL,
                crop.intent.getBundleExtra("com.theartofdev.edmodo.cropper.OPTIONS").getSerializable("cropShape"));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The first Button in the cropper's tree finishes the crop; its result code and intent are
        // passed back to the profile.
        find(cropper.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> avatarOnServerOrNull("carla") != null);
        // Downloads the uploaded avatar from its URL and checks that it came out square.
        try (java.io.InputStream in = new URL(avatarOnServer("carla")).openStream()) {
            Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(in);
            assertEquals(uploaded.getWidth(), uploaded.getHeight());
        }
    }

    /** Chooses "reset" in the other user's ⋮ menu and confirms it. */
    private static void resetAndConfirm(ProfileActivityImpl profile) {
        // The menu action opens a popup whose list must have reset as its first item.
        profile.findViewById(R.id.forward_action_text_view).performClick();
        idle();
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        assertEquals(profile.getString(R.string.action_reset), String.valueOf(menu.getAdapter().getItem(0)));
        // Clicks position 0 with no view, then the confirm dialog's positive button.
        menu.performItemClick(null, 0, 0);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean shows(View root, String text) {
        // True when the root or any view below it is a TextView with exactly this text.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void anAdminResetsAnotherUserAndSharesTheGeneratedPassword() throws Exception {
        JobTestSupport.logIn("carla", "carla-pass");
        ProfileActivityImpl profile = openProfile(1);
        await(() -> "Anna Berg".equals(title(profile)));
        // For this admin the menu action shows on another user's profile.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.forward_action_text_view).getVisibility());

        resetAndConfirm(profile);
        // The share dialog appears once the server has answered the reset; idling lets its view
        // fill in before the password is read.
        await(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
        ShareDialog share = (ShareDialog) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialog).findFirst().orElseThrow();
        idle();
        String password = ((TextView) share.requireView().findViewById(R.id.password_text_view)).getText().toString();
        // Logging in with the shown password must return the reset user, which proves the server
        // changed the password.
        assertEquals("Anna Berg", api(null, "POST", "login", "{\"username\":\"anna\",\"password\":\"" + password + "\"}")
                .getAsJsonObject().getAsJsonObject("user").get("name").getAsString());
        // the snackbar comes with the avatar's answer, which may follow the dialog
        await(() -> shows(profile.getWindow().getDecorView(), profile.getString(R.string.upload_avatar_error_message)));
        assertTrue(shows(profile.getWindow().getDecorView(), profile.getString(R.string.upload_avatar_error_message)));

        // Tapping the dialog starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the
        // share title, a colon and the password.
        share.requireView().findViewById(R.id.root_constraint_layout).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(profile.getString(R.string.dialog_share_title) + ": " + password, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aUserWhoIsNoAdminGetsTheServersRefusalAndNoPassword() {
        JobTestSupport.logIn("bo", "bo-pass");
        // This user is no admin, so the server refuses the reset; the refusal text shows as a
        // toast and no share dialog opens.
        ProfileActivityImpl profile = openProfile(3);
        await(() -> "Carla Holm".equals(title(profile)));

        resetAndConfirm(profile);
        await(() -> "Only site admins may do this".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Only site admins may do this", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
    }
}
