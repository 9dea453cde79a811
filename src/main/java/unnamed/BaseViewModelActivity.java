/*
 * Runs onCreate in a fixed order: the image picker is built first, then initHelper,
 * setupContentView, createViewModel and onViewCreated, so each hook can rely on what the earlier
 * ones set up. Between onResume and onPause it listens for the push broadcast and lets the
 * subclass claim a push through onShareIntent. Picked images come back through onImagesSelected
 * and crops through onCropped, both by way of onActivityResult. The rest are helpers shared by all
 * screens: a lazy busy indicator, toasts and snackbars, keyboard hiding, preference and player
 * access, and list section upkeep handed to one SectionObserver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.theartofdev.edmodo.cropper.CropHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import im.ene.toro.exoplayer.ToolbarState;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every activity: inflates and binds getLayoutRes, creates the view model, picks and crops
 * images, and, while in the foreground, gets the push broadcasts first through onShareIntent.
 */
public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Where an image comes from: IMAGE takes a photo with the camera, MEDIA picks from the gallery.
     */
    public enum ShareSource {
        IMAGE,
        MEDIA
    }

    /** Request code of the crop screen, as in BaseImageFragment. */
    private static final int CROP_REQUEST = 203;

    /**
     * Null until createViewModel returns in onCreate, and it stays null for screens that keep the
     * default.
     */
    public VM viewModel;
    private ImagePicker imagePicker;
    /**
     * Created on the first setRefreshing(true) and reused after that.
     */
    private ProgressBar progressBar;

    /**
     * Registered while resumed, with a high priority, so that it sees the ordered push broadcast
     * before the receiver that posts the system notification. A push this screen handles is not
     * posted as a notification.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseApplication app = (BaseApplication) getApplication();
            PushNotificationHelper.NotificationPayload payload =
                    PushNotificationHelper.buildNotification(context, app.session, intent, false);
            // A null payload skips onShareIntent and leaves the broadcast's result unchanged.
            if (payload != null && onShareIntent(intent, payload)) {
                // The result code travels with the ordered broadcast to lower-priority receivers,
                // and RESULT_CANCELED marks that this screen consumed it.
                setResultCode(Activity.RESULT_CANCELED);
            }
        }
    };

    public abstract int getLayoutRes();

    /**
     * Runs after the content view is set up; subclasses create their view model here and observe it.
     */
    public VM createViewModel() {
        return null;
    }

    /**
     * Runs first in onCreate, before the content view: subclasses read their extras here.
     */
    public void initHelper(Bundle savedInstanceState) {
    }

    public void setupContentView(Bundle savedInstanceState) {
        // An override that does not call super skips both the layout and the ButterKnife binding.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
    }

    /** Runs once the content view and the view model exist. */
    public void onViewCreated() {
    }

    public boolean isReady() {
        return true;
    }

    /** Views get the app's default font, set up in BaseApplication. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initHelper, so every later hook and every onActivityResult can reach it.
        // Its errors show as a short toast.
        imagePicker = new ImagePicker(this) {
            @Override protected void onImages(ArrayList<Uri> uris) {
                onImagesSelected(uris);
            }

            @Override protected void onError(String error) {
                showToast(error, Toast.LENGTH_SHORT);
            }
        };
        imagePicker.init();
        initHelper(savedInstanceState);
        setupContentView(savedInstanceState);
        // Runs after setupContentView, so the view model's observers can already touch bound
        // views.
        viewModel = createViewModel();
        onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("dk.torvador.shareatisstri.NOTIFICATION_BROADCAST_HANDLER");
        // Sits just below SYSTEM_HIGH_PRIORITY, the top of the range apps may use, so this
        // receiver runs before those registered with a lower priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        if (Build.VERSION.SDK_INT >= 33) {
            // The export flag exists from API 33 on. RECEIVER_NOT_EXPORTED limits the receiver to
            // broadcasts from this app and the system.
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the receiver is live only while the screen
        // is in front.
        unregisterReceiver(pushReceiver);
        super.onPause();
    }

    /**
     * A push arrived while this screen is in front. Returning true means the screen handled it and
     * no system notification is posted.
     */
    public boolean onShareIntent(Intent intent, PushNotificationHelper.NotificationPayload payload) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the picker as well, and the crop check below runs whatever the
        // picker did.
        imagePicker.handleResult(requestCode, resultCode, data);
        if (requestCode == CROP_REQUEST) {
            CropImageView.CropResult result = CropHelper.getResult(data);
            // On success onCropped gets the original uri first and the cropped one second. A
            // missing result is ignored.
            if (resultCode == RESULT_OK && result != null) {
                onCropped(result.getOriginalUri(), result.getUri());
            } else if (resultCode == CropHelper.RESULT_ERROR && result != null) {
                Log.getStackTraceString(result.getError());
            }
        }
    }

    /** Images that the camera or the gallery returned. */
    public void onImagesSelected(ArrayList<Uri> uris) {
    }

    /** The image that was cropped and its crop, in the order BaseImageFragment hands them on. */
    public void onCropped(Uri sourceUri, Uri resultUri) {
    }

    /**
     * Opens the gallery, the media picker of every caller (profile photo, mission image, chat,
     * the camera screen's gallery button, a post's media). Whatever the source, it offers pictures
     * and videos, as ImagePicker's IMAGE would open the camera instead. The result reaches
     * onImagesSelected; photos are taken in CameraActivity.
     */
    protected final void addCallback(ShareSource source) {
        imagePicker.pick(ShareSource.MEDIA);
    }

    /** Opens the crop screen; the result reaches onCropped. */
    protected final void cropImage(Uri source, boolean fixAspect, int ratioX, int ratioY, CropImageView.CropShape shape) {
        // Launched with CROP_REQUEST so that onActivityResult recognises the answer. The title,
        // button text and toolbar colour come from app resources.
        startActivityForResult(CropHelper.of(source)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setTitle(getString(R.string.action_crop))
                .setAspectRatio(ratioX, ratioY)
                .setFixAspectRatio(fixAspect)
                .setCropShape(shape)
                .enableMultiTouch()
                .setCropButtonTitle(getString(R.string.action_done))
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorCaption))
                .getIntent(this), CROP_REQUEST);
    }

    /** A busy indicator over the content while work such as an upload runs. */
    public final void setRefreshing(boolean refreshing) {
        if (progressBar == null) {
            // Hiding before anything was ever shown creates nothing.
            if (!refreshing) return;
            progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            ViewGroup content = findViewById(android.R.id.content);
            // Added straight to the content FrameLayout, on top of the layout and centred.
            content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Later calls only toggle visibility, and the bar is never removed.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public final void showToast(String text, int length) {
        Toast.makeText(this, text, length).show();
    }

    /** length is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public final void showSnackbar(String text, int length) {
        // Anything other than LENGTH_LONG, including LENGTH_SHORT, maps to Snackbar.LENGTH_SHORT.
        Snackbar.make(findViewById(android.R.id.content), text,
                length == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    public final void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The app's preferences: auth_token, own_id and the like. */
    protected final PreferenceStore2 sessionRepository() {
        // Reads the preferences field of the application object, so every screen shares one store.
        return ((BaseApplication) getApplication()).preferences;
    }

    /** Activities show no placeholder of their own, so the refresh only keeps the rows in step. */
    private final SectionObserver sectionObserver = new SectionObserver(visibility -> { });

    /** Every insert or remove on the adapter schedules updateList. */
    protected final void observeAdapter(RecyclerView recyclerView, AutoPlayManager autoPlayManager, ItemAdapter adapter,
                                        ItemList<? extends AdapterRow> contentElements, ItemList<ReceiptHeaderItem> headerElements,
                                        ItemList<DefaultReceiptItem> defaultElements) {
        // The three lists let the observer tell content rows apart from the header and default
        // rows it adds or removes.
        sectionObserver.observe(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements);
    }

    protected final void scheduleUpdate(RecyclerView recyclerView, AutoPlayManager autoPlayManager, ItemAdapter adapter,
                                        ItemList<? extends AdapterRow> contentElements, ItemList<ReceiptHeaderItem> headerElements,
                                        ItemList<DefaultReceiptItem> defaultElements) {
        sectionObserver.schedule(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements);
    }

    /** Removes the header and default rows when there is no content, else ensures one of each. */
    protected final void updateList(RecyclerView recyclerView, AutoPlayManager autoPlayManager, ItemAdapter adapter,
                                    ItemList<? extends AdapterRow> contentElements, ItemList<ReceiptHeaderItem> headerElements,
                                    ItemList<DefaultReceiptItem> defaultElements) {
        // With empty content, an existing header row and default row are both removed. A first
        // content row brings one of each back.
        sectionObserver.refresh(recyclerView, autoPlayManager, adapter, contentElements, headerElements, defaultElements);
    }

    /** The app's shared player state, as BaseImageFragment's getSessionComponent. */
    protected final ToolbarState forwardState() {
        // Reads the playerManager field of the application object.
        return ((BaseApplication) getApplication()).playerManager;
    }

    /** The first fragment of the given class in this activity, or null. */
    protected final Fragment getFragment(Class<? extends Fragment> cls) {
        // Searches the fragment manager's current list in its order, and isInstance also matches
        // subclasses of cls. Child fragments are not searched.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
