/*
 * Robolectric tests of the post creation screen against the local server. Each test logs in and
 * opens the screen, with photos put on its intent as the camera screen would or picked through a
 * faked gallery result. It then waits until the PhotoUploadViewModel's pending photos all carry a
 * server item. The tests check the site picker, the submit checks and their snackbars, the
 * five-item limit, retrying, the crop and video trim flows, and a mission answer. A submitted post
 * is then looked up in the current user's feed or in the default Realm. Robolectric does not route
 * activity results between screens, so the helpers take each started intent from the shadow and
 * deliver the answer back by hand.
 */
package dk.torvador.app.ui.post;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import com.theartofdev.edmodo.cropper.CropHelper;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.realm.Realm;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.camera.EditVideoActivity;
import dk.torvador.app.ui.post.adapter.CreatePostAddContentItem;
import dk.torvador.app.ui.common.adapters.RadioItem;
import dk.torvador.app.ui.view.mention.ShareMentionEditText;
import unnamed.KeyUtils;
import unnamed.PhotoUploadViewModel;
import unnamed.Post;
import unnamed.PostLocation;
import unnamed.ShortUser;
import unnamed.UriImageItem;
import unnamed.UriMapUtils;

/** A post from photos the camera screen hands on, its site, its checks, and a mission's answer. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostJobsTest {

    @BeforeClass
    public static void startServer() {
        // One server serves every test in the class, and stopServer shuts it down after the last
        // test.
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test logs in again itself.
        JobTestSupport.forgetEarlierApplication();
    }

    /** A small PNG in the app's cache folder, as the crop screen leaves one. */
    public static Uri png(String name, int color) throws IOException {
        // The same name always writes the same file, so a repeated call overwrites an earlier
        // image.
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A plain 16x16 image filled with one colour. PNG is lossless, so the quality argument of
        // 100 has no effect.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static CreatePostActivity open(Intent intent, Uri... photos) {
        for (Uri photo : photos) {
            // Each photo is put on the intent as a map from the URI to itself, in the form the
            // camera screen uses to hand photos on.
            CameraActivity.putImageUris(intent, UriMapUtils.singletonMap(photo, photo));
        }
        // setup runs create, start and resume, so the screen has read its intent before the test
        // continues.
        return Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
    }

    /** Uploads wait a second before they start and run through the io scheduler. */
    static void awaitLong(BooleanSupplier done) {
        // Up to six rounds of await, stopping as soon as done holds. It does not fail by itself; a
        // photo that never uploads fails at the caller's next assertion.
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) {
            await(done);
        }
    }

    private static List<PhotoUploadViewModel.PendingPhoto> photos(CreatePostActivity activity) {
        return ((PhotoUploadViewModel) activity.viewModel).photos.getValue();
    }

    private static boolean uploaded(CreatePostActivity activity) {
        List<PhotoUploadViewModel.PendingPhoto> photos = photos(activity);
        // An empty or null list counts as not uploaded, so a wait cannot pass before the photos
        // are added. Every photo needs its server item, so one pending upload keeps this false.
        return photos != null && !photos.isEmpty() && photos.stream().allMatch(p -> p.item != null);
    }

    private static RecyclerView.ViewHolder cell(CreatePostActivity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Scrolling first lets the cell at the position be laid out. The layout is 1080 wide and
        // at most 1920 high, and the result is null if the position is still off screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void submit(CreatePostActivity activity) {
        // The forward action in the title bar submits the post. idle runs its handlers before the
        // caller checks the outcome.
        activity.findViewById(R.id.forward_action_text_view).performClick();
        idle();
    }

    private static Post inFeed(String text) {
        // Exact text match over the current user's posts feed; null when no post has that text.
        for (Post post : app().userStore.getCurrentUser().getPostsFeed()) {
            if (text.equals(post.getText())) return post;
        }
        return null;
    }

    @Test
    public void aPhotoUploadsAndThePostWithAMentionIsCreatedAtTheOnlySite() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()), png("red.png", Color.RED));
        awaitLong(() -> uploaded(activity));
        // Progress reaches 100 once a photo's upload has finished.
        assertEquals(100, photos(activity).get(0).progress);
        UriImageItem.UriImageViewHolder photoCell = (UriImageItem.UriImageViewHolder) cell(activity, R.id.recycler_view, 0);
        assertEquals(View.GONE, photoCell.getRetryImageView().getVisibility());
        assertEquals(View.VISIBLE, photoCell.getMenuImageView().getVisibility());
        // With one site available, its radio button is already checked, so no pick is needed.
        assertTrue(((RadioItem.ViewHolder) cell(activity, R.id.choose_sites, 0)).radioButton.isChecked());

        ShareMentionEditText description = activity.findViewById(R.id.review);
        description.requestFocus();
        description.setText("A spill near the gate, ");
        // The cursor goes to the end so that the text appended next is read as a mention being
        // typed.
        description.setSelection(description.length());
        description.getText().append("@Bo");
        // The suggestions come from the server, so the test waits until the adapter has entries
        // before picking the first one.
        await(() -> description.getAdapter().getCount() > 0);
        ShortUser bo = (ShortUser) description.getAdapter().getItem(0);
        assertEquals("Bo Lund", bo.getName());
        description.setListSelection(0);
        // performCompletion replaces the typed "@" text with the chosen user's mention.
        description.performCompletion();
        idle();
        submit(activity);
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The mention is stored as "[id:" plus the user id plus "] ", after the text typed before
        // it.
        Post post = inFeed("A spill near the gate, [id:" + bo.getId() + "] ");
        assertNotNull(post);
        assertEquals(1, post.getContents().size());
        assertEquals(bo.getId(), post.getTaggedUsers().get(0).getId());
    }

    private static String snackbar(CreatePostActivity activity) {
        // Idles first so that a pending snackbar is shown. The result is null when no snackbar
        // view exists.
        idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Picks files in the gallery as the storage permission's grant does; the gallery's answer returns them. */
    private static Intent pickFromGallery(CreatePostActivity activity, Uri... uris) {
        // Granting both storage permissions first lets onGallerySelected start the picker at once.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears earlier starts so that the next started-for-result intent is the gallery's.
        shadowOf(activity).clearNextStartedActivities();
        activity.onGallerySelected();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Intent picked = new Intent();
        // The first URI creates the ClipData with an empty label and the rest are added as items,
        // so at least one URI is required.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        picked.setClipData(clip);
        // Delivers the gallery's answer to the screen as a successful activity result, as the
        // system would after a pick.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        idle();
        return picked;
    }

    @Test
    public void aSiteAndPhotosAreNeededAndEveryUploadMustBeDone() throws IOException {
        JobTestSupport.logIn("carla", "carla-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()));
        // The item list is ready only after the screen has loaded its sites, so the picker's
        // visibility is checked after that.
        await(() -> ((PhotoUploadViewModel) activity.viewModel).itemList.getValue() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.choose_sites).getVisibility());

        submit(activity);
        // The checks run in this order: no site, then no photos, then photos not yet uploaded.
        // Each submit shows only the first failing one.
        assertEquals(activity.getString(R.string.err_no_challenge), snackbar(activity));
        // Position 1 is the second site. The stored location id of 2 asserted at the end is this
        // choice.
        RadioItem.ViewHolder harbour = (RadioItem.ViewHolder) cell(activity, R.id.choose_sites, 1);
        assertEquals("Harbour Depot", harbour.radioButton.getText().toString());
        harbour.radioButton.performClick();
        submit(activity);
        assertEquals(activity.getString(R.string.err_no_photos), snackbar(activity));

        pickFromGallery(activity, png("a.png", Color.BLUE), png("b.png", Color.GREEN));
        assertEquals(2, photos(activity).size());
        submit(activity);
        assertEquals(activity.getString(R.string.err_photos_uploaded), snackbar(activity));

        awaitLong(() -> uploaded(activity));
        ((TextView) activity.findViewById(R.id.review)).setText("Two pallets in the way");
        idle();
        submit(activity);
        await(activity::isFinishing);
        Post post = inFeed("Two pallets in the way");
        assertEquals(2, post.getContents().size());
        PostLocation site = Realm.getDefaultInstance().where(PostLocation.class).equalTo("postId", post.getId()).findFirst();
        assertEquals(2L, site.getLocation().getId());
    }

    private static int status(String url) throws IOException {
        // A plain GET; the connection is closed in finally even when reading the code throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void fiveItemsAtMostAndARemovedOneIsDeletedOnTheServer() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()));
        RecyclerView media = activity.findViewById(R.id.recycler_view);
        // An empty screen shows only the add cell.
        assertEquals(1, media.getAdapter().getItemCount());
        pickFromGallery(activity, png("1.png", Color.RED), png("2.png", Color.GREEN), png("3.png", Color.BLUE),
                png("4.png", Color.YELLOW), png("5.png", Color.CYAN));
        // At five items the add cell disappears, so the count stays 5.
        assertEquals("five photos and no add cell", 5, media.getAdapter().getItemCount());
        awaitLong(() -> uploaded(activity));

        String url = photos(activity).get(0).item.getUrl();
        assertEquals(200, status(url));
        ((UriImageItem.UriImageViewHolder) cell(activity, R.id.recycler_view, 0)).getMenuImageView().performClick();
        idle();
        assertEquals(4, photos(activity).size());
        assertEquals("four photos and the add cell", 5, media.getAdapter().getItemCount());
        // With four photos, the add cell returns at the end, at position 4.
        assertTrue(cell(activity, R.id.recycler_view, 4) instanceof CreatePostAddContentItem.ViewHolder);
        await(() -> {
            try {
                // The deletion reaches the server later. An IOException counts as not yet deleted,
                // so the poll keeps going.
                return status(url) == 404;
            } catch (IOException e) {
                return false;
            }
        });
        assertEquals(404, status(url));
    }

    @Test
    public void aFailedUploadShowsRetryAndUploadsAgain() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        // An empty video: the server refuses an upload without bytes.
        File file = new File(app().getCacheDir(), "clip.mp4");
        // The file exists but is empty, so its first upload fails and the cell shows the retry
        // icon.
        assertTrue(file.createNewFile());
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()), Uri.fromFile(file));
        awaitLong(() -> photos(activity).get(0).failed);
        UriImageItem.UriImageViewHolder photoCell = (UriImageItem.UriImageViewHolder) cell(activity, R.id.recycler_view, 0);
        assertEquals(View.VISIBLE, photoCell.getRetryImageView().getVisibility());

        // Gives the file content before retrying, so the second upload can succeed.
        Files.write(file.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        photoCell.getRetryImageView().performClick();
        idle();
        // A retry clears the failed flag before the upload runs again.
        assertFalse(photos(activity).get(0).failed);
        awaitLong(() -> uploaded(activity));
        assertEquals(1, photos(activity).size());
        assertEquals(View.GONE, ((UriImageItem.UriImageViewHolder) cell(activity, R.id.recycler_view, 0))
                .getRetryImageView().getVisibility());
    }

    /** Runs the crop screen that host started, presses its button and hands its answer back to host. */
    public static Uri cropOnScreen(Activity host) {
        // The host's most recent started-for-result intent must be the crop screen, or the
        // assertion fails.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(0)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        // The returned URI is the cropped file's URI, read from the crop result.
        return CropHelper.getResult(result).getUri();
    }

    @Test
    public void onePickedPhotoIsCroppedAndTheCropUploadedOtherFilesAreDropped() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()));
        Uri picked = png("picked.png", Color.DKGRAY);
        pickFromGallery(activity, picked);
        Uri cropped = cropOnScreen(activity);
        // The pending photo keeps the picked file as its source and the cropped file as what it
        // uploads.
        assertEquals(picked, photos(activity).get(0).sourceUri);
        assertEquals(cropped, photos(activity).get(0).localUri);
        awaitLong(() -> uploaded(activity));

        File notes = new File(app().getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), new byte[] {'h', 'i'});
        pickFromGallery(activity, Uri.fromFile(notes));
        // Started-for-result intents are also recorded as started. The gallery intent is therefore
        // the only one queued: a non-image file opens no crop screen and is not added.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull("nothing follows the gallery", shadowOf(activity).getNextStartedActivity());
        assertEquals(1, photos(activity).size());
    }

    @Test
    public void aMissionIsAnsweredAtItsSiteWithoutTheSitePicker() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        // The intent for mission 1 fixes the site, so both the picker and its heading are hidden.
        CreatePostActivity activity = open(CreatePostActivity.newIntentForPost(app(), 1L), png("spill.png", Color.BLACK));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.choose_sites).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_choose_sites_text).getVisibility());
        awaitLong(() -> uploaded(activity));
        ((TextView) activity.findViewById(R.id.review)).setText("Oil under the truck");
        idle();
        submit(activity);
        await(activity::isFinishing);

        Post post = inFeed("Oil under the truck");
        assertEquals(1L, post.getMissionInfo().getMissionId());
        PostLocation site = Realm.getDefaultInstance().where(PostLocation.class).equalTo("postId", post.getId()).findFirst();
        // The post is linked to mission 1 and stored at location 1, the mission's site, without
        // any pick.
        assertEquals(1L, site.getLocation().getId());
    }

    @Test
    public void onePickedVideoGoesThroughTheTrimmerAndUploadsAsAVideo() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        CreatePostActivity activity = open(CreatePostActivity.newIntent(app()));
        File video = new File(app().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 20000 ms duration for the file's path, so reading its metadata in the test
        // environment gives a length.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        pickFromGallery(activity, Uri.fromFile(video));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(video), EditVideoActivity.getVideoUri(started.intent));
        EditVideoActivity trimmer = Robolectric.buildActivity(EditVideoActivity.class, started.intent).setup().get();
        // The trimmer's forward action finishes it with its result. That result is then handed to
        // the post screen with the trimmer's own result code.
        trimmer.findViewById(R.id.forward_action_text_view).performClick();
        await(trimmer::isFinishing);
        Intent trimmed = shadowOf(trimmer).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, shadowOf(trimmer).getResultCode(), trimmed);
        idle();

        // The screen uploads the trimmed file, not the picked one.
        assertEquals(EditVideoActivity.getVideoUri(trimmed), photos(activity).get(0).localUri);
        awaitLong(() -> uploaded(activity));
        // The server item's type of "video" shows that the file was uploaded as a video.
        assertEquals("video", photos(activity).get(0).item.getType());
    }

    @Test
    public void aPhotoTakenFromTheScreenComesBackThroughTheCameraScreen() throws IOException {
        JobTestSupport.logIn("anna", "anna-pass");
        ActivityController<CreatePostActivity> controller =
                Robolectric.buildActivity(CreatePostActivity.class, CreatePostActivity.newIntent(app())).setup();
        CreatePostActivity activity = controller.get();
        shadowOf(activity).clearNextStartedActivities();
        // Taking a photo starts the camera screen with a plain start, not for a result.
        activity.onPhotoSelected();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // The camera screen hands the photo on to the intent it was given, which reaches this screen again.
        Uri photo = png("taken.png", Color.GREEN);
        // The camera options travel under a key built by KeyUtils. Their intent is the one the
        // camera hands its photos to.
        CameraActivity.Options options = camera.getParcelableExtra(KeyUtils.buildKeyName("CameraActivity", "CAMERA_OPTIONS"));
        CameraActivity.putImageUris(options.intent, UriMapUtils.singletonMap(photo, photo));
        // newIntent delivers that intent to the same, still running post screen, which adds the
        // photo to its pending list.
        controller.newIntent(options.intent);
        idle();
        assertEquals(photo, photos(activity).get(0).localUri);
        awaitLong(() -> uploaded(activity));
    }
}
