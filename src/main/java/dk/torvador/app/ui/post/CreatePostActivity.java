/*
 * Runs the create-post screen. The user collects photos and videos in a horizontal strip, writes a
 * description with mention suggestions, picks one site from a radio list and submits. Media can
 * come from the camera screen through intent extras, from a gallery pick, from cropping or from
 * the video editor, and these routes converge on addMediaEntries. That method either updates a
 * matching strip item or passes the URI pair to PhotoUploadViewModel, which owns the upload state.
 * createViewModel subscribes this activity to the view model's live data, so photo lists, upload
 * progress, the add button, sites, busy state, errors and mention results flow back into the
 * adapters.
 */
package dk.torvador.app.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.camera.EditVideoActivity;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.RadioItem;
import dk.torvador.app.ui.post.adapter.CreatePostAddContentItem;
import dk.torvador.app.ui.view.mention.ShareMentionEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdapterItem;
import unnamed.AlertDialog2;
import unnamed.AutoPlayManager;
import unnamed.BooleanEventObserver;
import androidx.core.content.ContextCompat;
import unnamed.CreatePostPermissions;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.ItemAdapter;
import unnamed.IconRequest;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.MimeTypes;
import unnamed.PermissionCallback;
import unnamed.PhotoUploadViewModel;
import unnamed.RecyclerViewUtils;
import unnamed.SectionBase;
import unnamed.SelectExtension;
import unnamed.UriImageItem;
import unnamed.UriMapUtils;
import unnamed.AdapterRow;
import androidx.lifecycle.ViewModelProviders;
import unnamed.BaseViewModel;
import unnamed.ContactChatFactory;
import unnamed.KeyUtils;
import unnamed.OptionsMenu;
import unnamed.ActionSheetItem;
import unnamed.ItemPredicate;

/**
 * Implements the attach-media and mention callbacks so the media dialog and the description field
 * report back here. The inherited viewModel is created as a PhotoUploadViewModel in
 * createViewModel, which is why every use casts it.
 */
public class CreatePostActivity extends AbstractToolbarActivity<BaseViewModel> implements AttachMediaDialogWrapper.MediaSelectionListener, ShareMentionEditText.MentionListener {
    public static final int REQUEST_VIDEO_EDIT = 9001;
    static final int REQUEST_VIDEO_PICK = 9000;
    /**
     * The stored value is a nullable Long, and null marks a new post rather than an existing one
     * being edited.
     */
    private static final String EXTRA_POST_ID = KeyUtils.buildKeyName("CreatePostActivity", "MISSION");
    @BindView(R.id.layout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.recycler_view)
    RecyclerView contentRecyclerView;
    @BindView(R.id.review)
    ShareMentionEditText descriptionEditText;
    @BindView(R.id.choose_sites)
    RecyclerView sitesRecyclerView;
    @BindView(R.id.site_loading_state)
    TextView siteLoadingStateTextView;
    @BindView(R.id.share_choose_sites_text)
    TextView chooseSiteTitleTextView;
    private ItemAdapter<AdapterRow> contentAdapter;
    private ItemList<UriImageItem> mediaItemList;
    private ItemList<CreatePostAddContentItem> addContentList;
    private ItemList<RadioItem> siteList;
    private ShareMentionEditText.MentionAdapter mentionAdapter;
    /**
     * Read from the launching intent in initHelper and handed to the view model factory in
     * createViewModel; null when creating a new post.
     */
    private Long postId;

    public static Intent newIntent(Context context) {
        return newIntentForPost(context, null);
    }

    /**
     * A Long goes through the Serializable overload of putExtra. A null id is stored as well, and
     * initHelper reads it back as null.
     */
    public static Intent newIntentForPost(Context context, Long postId) {
        Intent intent = new android.content.Intent(context, CreatePostActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);

        return intent;
    }

    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);

        Bundle args = getIntent().getExtras();
        // getSerializable yields null for an absent key, so a missing bundle and a missing extra
        // both leave postId null.
        postId = (args != null) ? (Long) args.getSerializable(EXTRA_POST_ID) : null;
    }


    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        // Media passed in the launching intent is added only once the views exist; media arriving
        // later comes through onNewIntent instead.
        addMediaFromBundle(getIntent().getExtras());
    }

    /**
     * Rebuilds the whole media section from the view model's pending photos, and ListDiffer
     * applies only the differences to mediaItemList. An item counts as finished once its upload
     * produced an item, and it counts as retryable when the upload failed.
     */
    private void onMediaItemsChanged(List<PhotoUploadViewModel.PendingPhoto> photos) {
        if (photos == null) {
            return;
        }

        List<UriImageItem> items = new ArrayList<>();
        for (PhotoUploadViewModel.PendingPhoto photo : photos) {
            UriImageItem item = new UriImageItem(photo.sourceUri, photo.localUri);

            item.progress = photo.progress;
            item.finished = photo.item != null;
            item.retryable = photo.failed;
            items.add(item);
        }
        ListDiffer.set(mediaItemList, items);
    }

    private void onMediaItemUpdated(PhotoUploadViewModel.PendingPhoto photo) {
        if (photo == null) {
            return;
        }

        // The strip is searched by the hash code of the photo's local URI. A result of -1 means
        // the photo is no longer shown, so the update is dropped.
        int index = mediaItemList.positionOf(photo.localUri.hashCode());
        if (index != -1) {
            UriImageItem item = mediaItemList.get(index);

            item.progress = photo.progress;
            item.finished = photo.item != null;
            item.retryable = photo.failed;

            // updates a single item
            contentAdapter.notifyItemRangeChanged(mediaItemList.getGlobalPosition(index), 1, null);
        }
    }

    /**
     * The add-content section holds at most one button item. It is added only when adding is
     * allowed and the section is empty, and cleared otherwise, so repeated true or false values
     * neither duplicate the button nor fail.
     */
    private void updateAddContentItem(Boolean canAddPhotos) {
        if (canAddPhotos == null) {
            return;
        }

        boolean containsAddButton = addContentList.size() != 0;
        if (canAddPhotos) {
            if (containsAddButton == false) {
                addContentList.add(new CreatePostAddContentItem());
            }
        } else {
            if (containsAddButton == true) {
                addContentList.clear();
            }
        }
    }

    /**
     * The add button, when present, is the last row because its section follows the media section,
     * so it becomes the scroll target. Otherwise the last media item is used.
     */
    private void scrollToLastItem(Boolean scrollToEnd) {
        if (scrollToEnd == null) {
            return;
        }

        if (scrollToEnd) {
            boolean isAddButtonVisible = addContentList.size() == 1;
            int position;
            if (isAddButtonVisible) {
                position = addContentList.getGlobalPosition(addContentList.size() - 1);
            } else {
                position = mediaItemList.getGlobalPosition(mediaItemList.size() - 1);
            }
            contentRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Converts each site into a radio item keyed by its id. With exactly one site, that site is
     * preselected and its id is sent to the view model as the folder id. With several sites,
     * nothing is selected until the user taps one.
     */
    private void onSitesChanged(PhotoUploadViewModel viewModel, List<ListItem> items) {
        if (items == null) {
            return;
        }

        List<RadioItem> radios = new ArrayList<>();
        for (ListItem item : items) {
            radios.add(new RadioItem(item.id(), item.name()));
        }

        // auto select the site if there is only one
        if (radios.size() == 1) {
            radios.get(0)
                    .setSelected(true);
            viewModel.setFolderId(radios.get(0)
                    .getIdentifier()
            );
        }

        ListDiffer.set(siteList, radios);
    }

    /**
     * The loading-state label, which also restarts loading when tapped, is visible only while busy
     * is true.
     */
    private void setSiteLoadingVisible(Boolean busy) {
        if (busy == null) {
            return;
        }

        siteLoadingStateTextView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void showMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Replaces the suggestions wholesale and opens the drop-down, even when the new list is empty.
     */
    private void onMentionSuggestions(List items) {
        if (items == null) {
            return;
        }

        mentionAdapter.clear();
        mentionAdapter.addAll(items);
        descriptionEditText.showDropDown();
    }

    /**
     * Driven by canSubmit in createViewModel, so the site list and its title appear and disappear
     * together.
     */
    private void setSitesVisible(Boolean visible) {
        if (visible == null) {
            return;
        }

        sitesRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        chooseSiteTitleTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Video flow: a captured video returns under REQUEST_VIDEO_PICK and its URI goes straight
        // to the editor. The editor's result returns under REQUEST_VIDEO_EDIT and is added. A
        // result other than RESULT_OK is ignored at both steps.
        switch (requestCode) {
            case REQUEST_VIDEO_PICK:
                if (resultCode == RESULT_OK) {
                    startActivityForResult(EditVideoActivity.newIntent(this, data.getData()), REQUEST_VIDEO_EDIT);
                }
                break;

            case REQUEST_VIDEO_EDIT:
                if (resultCode == RESULT_OK) {
                    Uri videoUri = EditVideoActivity.getVideoUri(data);
                    // The edited URI is passed as both the lookup key and the local URI to upload.
                    addMediaUris(videoUri, videoUri);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant results are forwarded so the camera and storage requests started through
        // CreatePostPermissions are resolved by that helper.
        CreatePostPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public final void onImagesSelected(ArrayList<Uri> sourceUris) {
        super.onImagesSelected(sourceUris);

        if (sourceUris == null) {
            return;
        }

        if (sourceUris.isEmpty()) {
            return;
        }
        if (sourceUris.size() == 1) {
            Uri sourceUri = sourceUris.get(0);

            String mimeType = MimeTypes.getMimeType(this, sourceUri);
            if (MimeTypes.isImageMime(mimeType)) {
                cropImage(sourceUri, false, 1, 1, CropImageView.CropShape.RECTANGLE);
            } else if (MimeTypes.isVideoMime(mimeType)) {
                startActivityForResult(EditVideoActivity.newIntent(this, sourceUri), REQUEST_VIDEO_EDIT);
            }
        } else {
            addMediaEntries(UriMapUtils.identityMap(sourceUris));
        }
    }

    @Override
    public final void onCropped(Uri sourceUri, Uri croppedUri) {
        super.onCropped(sourceUri, croppedUri);

        // The source URI serves as the lookup key in addMediaEntries. Cropping again from a source
        // already in the strip therefore replaces that item's image URI instead of adding a new
        // item.
        addMediaUris(sourceUri, croppedUri);
    }

    @Override
    public final void setupContentView(Bundle instanceState) {
        super.setupContentView(instanceState);

        // The toolbar label distinguishes creating a post, with no id, from saving an existing
        // one.
        setToolbarTheme(postId == null ? R.string.action_post : R.string.action_save);
        applyBackwardDefaults();
        setProgressVisible(true);

        setToolbarHeight(R.drawable.ic_create_post_forward);
        setMenuRes(R.string.title_new_post);

        descriptionEditText.setShareMentionEditTextListener(this);

        // media list
        final int threshold = getResources().getDimensionPixelOffset(R.dimen.auto_play_threshold);
        // A zero threshold dimension leaves auto-play off for the strip; any other value attaches
        // the auto-play manager with that threshold.
        if (threshold != 0) {
            AutoPlayManager.with(this)
                    .newBuilder()
                    .setThreshold(threshold)
                    .build()
                    .attachTo(contentRecyclerView);
        }

        contentRecyclerView.setHasFixedSize(true);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(contentRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewUtils.disableChangeAnimations(contentRecyclerView);

        mediaItemList = new ItemList<>();
        addContentList = new ItemList<>();
        // Section order fixes global positions: media items come first and the optional add button
        // follows them, which scrollToLastItem relies on.
        ArrayList<SectionBase> mediaSectionList = new ArrayList<SectionBase>() {{
            add(mediaItemList);
            add(addContentList);
        }};
        contentAdapter = ItemAdapter.create(mediaSectionList, null);
        // Three click hooks share this adapter, and each picks its target view by holder type. The
        // add button's layout opens the add-media menu. A media item's menu icon removes that
        // photo by its image URI. Its retry icon sends the same preview and image URIs to addPhoto
        // again.
        contentAdapter.addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View v, int position, ItemAdapter fastAdapter, AdapterItem item) {
                showAddMediaMenu();
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof CreatePostAddContentItem.ViewHolder) {
                    return ((CreatePostAddContentItem.ViewHolder) viewHolder).constraintLayout;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View v, int position, ItemAdapter fastAdapter, AdapterItem item) {
                AdapterRow uriImageItem1 = (AdapterRow) item;

                ((PhotoUploadViewModel) viewModel).removePhoto(((UriImageItem) uriImageItem1).imageUri);
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof UriImageItem.UriImageViewHolder) {
                    return ((UriImageItem.UriImageViewHolder) viewHolder).getMenuImageView();
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View v, int position, ItemAdapter fastAdapter, AdapterItem item) {
                UriImageItem uriImageItem1 = (UriImageItem) (AdapterRow) item;

                ((PhotoUploadViewModel) viewModel).addPhoto(uriImageItem1.previewUri, uriImageItem1.imageUri);
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {

                if (viewHolder instanceof UriImageItem.UriImageViewHolder) {
                    return ((UriImageItem.UriImageViewHolder) viewHolder).getRetryImageView();
                }
                return null;
            }
        });

        contentRecyclerView.setAdapter(contentAdapter);

        // site list
        sitesRecyclerView.setHasFixedSize(false);
        sitesRecyclerView.setLayoutManager(new LinearLayoutManager(sitesRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        siteList = new ItemList<>();
        ItemAdapter adapter = ItemAdapter.create(
                new ArrayList<SectionBase>() {{
                    add(siteList);
                }},
                null
        );
        // Selection is enabled so the select extension can track the chosen site; the click hook
        // below limits it to a single selection.
        adapter.enableSelection();

        final SelectExtension selectExtension = (SelectExtension) adapter.getExtension(SelectExtension.class);
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof RadioItem.ViewHolder) {
                    return ((RadioItem.ViewHolder) viewHolder).radioButton;
                }
                return null;
            }

            @Override
            public final void onClick(View v, int position, ItemAdapter fastAdapter, AdapterItem item) {
                RadioItem radioItem = (RadioItem) item;
                if (!radioItem.isEnabled()) {
                    return;
                }

                // Emulates a radio group. Clicks on disabled items are ignored. Any earlier
                // selection is cleared and its row rebound before the clicked position is
                // selected, so at most one site is marked. The clicked site's id becomes the view
                // model's folder id.
                Set<Integer> selections = selectExtension.getSelections();
                if (!selections.isEmpty()) {
                    int selectedPosition = selections.iterator()
                            .next();
                    selectExtension.deselectAll();
                    fastAdapter.notifyItemChanged(selectedPosition);
                }

                selectExtension.select(position);

                ((PhotoUploadViewModel) viewModel).setFolderId(radioItem.getIdentifier());
            }
        });

        // As written, these predicates treat every site as enabled and selectable.
        adapter.isItemEnabled = (ItemPredicate<RadioItem>) (v, section, item, position) -> {
            return !isSiteDisabled(v, section, item, position);
        };
        adapter.isItemSelectable = (ItemPredicate<RadioItem>) (v, section, item, position) -> {
            return isSiteSelectable(v, section, item, position);
        };

        sitesRecyclerView.setAdapter(adapter);

        // mentions
        mentionAdapter = new ShareMentionEditText.MentionAdapter(this);
        descriptionEditText.setAdapter(mentionAdapter);

        // error loading sites
        IconRequest iconRequest2 = new IconRequest(this)
                .setIcon(GoogleMaterial.Icon.gmd_refresh)
                .setColor(ContextCompat.getColor(this, R.color.secondary_text))
                .setSizeDp(16);
        // Styles the loading-state label as a link: underlined text with a 16dp refresh icon at
        // its start, separated from the text by the grid margin.
        siteLoadingStateTextView.setPaintFlags(siteLoadingStateTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        siteLoadingStateTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_item_grid));
        siteLoadingStateTextView.setCompoundDrawablesWithIntrinsicBounds(iconRequest2,
                null, null, null);
    }

    @Override
    public void onBackwardActionClick(View actionView) {
        super.onBackwardActionClick(actionView);

        // The toolbar's back action behaves like the system back button.
        onBackPressed();
    }

    @Override
    public void onForwardActionClick(View actionView) {
        super.onForwardActionClick(actionView);

        // The refresh indicator stays on until saveDone fires in createViewModel, where it is
        // cleared and the screen finishes on success.
        setRefreshing(true);
        ((PhotoUploadViewModel) viewModel).submit();
    }

    /**
     * Calls start again, which is the retry path for loading sites.
     */
    @OnClick(R.id.site_loading_state)
    void onSitesLoadingStateClick() {
        ((PhotoUploadViewModel) viewModel).start();
    }

    private void addMediaFromBundle(Bundle args) {
        // The camera screen supplies a map from source URIs to local URIs; when there is no map,
        // there is nothing to add.
        HashMap<Uri, Uri> uris = CameraActivity.getImageUris(args);
        if (uris == null) {
            return;
        }

        addMediaEntries(uris);
    }

    final void showAddMediaMenu() {
        // Items are added in a fixed order that onAddMediaMenuClick depends on: index 0 takes a
        // picture, 1 records a video and 2 opens the gallery.
        OptionsMenu<ActionSheetItem> dialog = new OptionsMenu<>((alertDialog, which, item) -> {
            CreatePostActivity.this.onAddMediaMenuClick(alertDialog, which, item);
        });
        dialog.addItem(
                new ActionSheetItem.Builder(this)
                        .setTitle(R.string.init_posts_upload_photo_take_picture)
                        .setIcon(
                                new IconRequest(this)
                                        .setIcon(GoogleMaterial.Icon.gmd_photo_camera)
                                        .setColorRes(R.color.accent)
                        )
                        .setTinted()
                        .setSelectable()
                        .build()
        );
        dialog.addItem(
                new ActionSheetItem.Builder(this)
                        .setTitle(R.string.init_posts_upload_video_title)
                        .setIcon(
                                new IconRequest(this)
                                        .setIcon(GoogleMaterial.Icon.gmd_videocam)
                                        .setColorRes(R.color.accent)
                        )
                        .setTinted()
                        .setSelectable()
                        .build()
        );
        dialog.addItem(
                new ActionSheetItem.Builder(this)
                        .setTitle(R.string.gallery)
                        .setIcon(
                                new IconRequest(this)
                                        .setIcon(GoogleMaterial.Icon.gmd_photo_library)
                                        .setColorRes(R.color.accent)
                        )
                        .setTinted()
                        .setSelectable()
                        .build()
        );

        new AlertDialog2.AlertDialogBuilder(this)
                .setTitle(R.string.upload_image_subtitle)
                .setAdapter(dialog)
                .show();
    }

    private void onAddMediaMenuClick(AlertDialog2 dialog, int which, ActionSheetItem item) {
        // Indices follow the item order in showAddMediaMenu. Taking a photo requests no permission
        // here, video asks for camera and storage, and the gallery asks for storage. The dialog is
        // dismissed whichever entry was chosen.
        switch (which) {
            case 0:
                onPhotoSelected();
                break;

            case 1:
                CreatePostPermissions.requestCameraAndStorage(this);
                break;

            case 2:
                CreatePostPermissions.requestStorage(this);
                break;
        }

        dialog.dismiss();
    }

    /**
     * A strip item whose identifier equals the key's hash code only gets its image URI replaced
     * and is redrawn. Any other pair is handed to the view model, which owns the photo list.
     */
    private void addMediaEntries(HashMap<Uri, Uri> uris) {
        for (Map.Entry<Uri, Uri> entry : uris.entrySet()) {
            int index = mediaItemList.positionOf(entry.getKey()
                    .hashCode());
            if (index != -1) {
                mediaItemList.get(index).imageUri = entry.getValue();
                contentAdapter.notifyItemRangeChanged(mediaItemList.getGlobalPosition(index), 1, null);
            } else {
                addMediaItem(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addMediaItem(Uri key, Uri value) {
        ((PhotoUploadViewModel) viewModel).addPhoto(key, value);
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);

        new StringBuilder("onNewIntent() called with: intent = [")
                .append(data)
                .append("]");
        // Media carried by a later intent to this running activity is merged the same way as the
        // media in the launching intent.
        addMediaFromBundle(data.getExtras());
    }

    private void addMediaUris(Uri sourceUri, Uri croppedUri) {
        // Wraps one pair in a one-entry map so single results share the matching logic of
        // addMediaEntries.
        addMediaEntries(UriMapUtils.singletonMap(sourceUri, croppedUri));
    }

    public final void captureVideo() {
        // try to take a video
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no installed app can capture video, the request is skipped instead of starting an
        // activity nothing can handle.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_VIDEO_PICK);
        }
    }

    public final void pickMedia() {
        addCallback(ShareSource.MEDIA);
    }

    @Override
    public final void onPhotoSelected() {
        // The camera is configured with aspect 1 by 1, cropping off, reorder-to-front set, and an
        // intent for this screen without a post id.
        CameraActivity.Options options = new CameraActivity.Options();
        options.aspectX = 1;
        options.aspectY = 1;
        options.intent = CreatePostActivity.newIntentForPost(this, null);
        options.cropEnabled = false;
        options.reorderToFront = true;
        Intent intent = CameraActivity.createIntent(this, options);
        startActivity(intent);
    }

    @Override
    public final void onVideoSelected() {
        CreatePostPermissions.requestCameraAndStorage(this);
    }

    @Override
    public final void onGallerySelected() {
        CreatePostPermissions.requestStorage(this);
    }

    /**
     * The submit request and the gallery rationale request show the same storage rationale dialog.
     */
    public final void showSubmitDialog(final PermissionCallback callback) {
        showConfirmDialog(callback);
    }

    public final void showGalleryRationale(final PermissionCallback callback) {
        showConfirmDialog(callback);
    }

    /**
     * Confirming resumes the pending permission flow through proceed, and cancelling ends it
     * through cancel.
     */
    private void showConfirmDialog(final PermissionCallback permission) {
        new AlertDialog2.AlertDialogBuilder(this)
                .setContent(R.string.alert_storage_rationale_name)
                .setPositiveButton(R.string.alert_okay)
                .setNegativeButton(R.string.alert_cancel)
                .setOnPositiveClick((dialog, which) -> onConfirmClick(permission, dialog, which))
                .setOnNegativeClick((dialog, which) -> onCancelClick(permission, dialog, which))
                .show();
    }

    private static void onConfirmClick(final PermissionCallback permission, AlertDialog2 dialog, DialogAction which) {
        permission.proceed();
    }

    private static void onCancelClick(final PermissionCallback permission, AlertDialog2 dialog, DialogAction which) {
        permission.cancel();
    }

    /**
     * The query is the text from the mention trigger position to the end. start must lie within
     * the text, or substring throws.
     */
    @Override
    public final void onMentionQuery(CharSequence text, int start) {
        ((PhotoUploadViewModel) viewModel).search(text.toString()
                .substring(start));
    }

    /**
     * Each text change copies the whole description into the view model's title live data.
     */
    @Override
    public final void onTextUpdated(CharSequence text) {
        ((PhotoUploadViewModel) viewModel).title.setValue(text.toString());
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The base result is discarded. The factory receives postId, so initHelper must already
        // have read it for an existing post to be loaded.
        super.createViewModel();
        PhotoUploadViewModel viewModel = ViewModelProviders
                .of(this, new ContactChatFactory(this.getApplication(), postId))
                .get(PhotoUploadViewModel.class);
        // Loading starts immediately; the loading-state label calls start again to retry.
        viewModel.start();
        // saveDone answers a submit: the refresh indicator is cleared either way, and the screen
        // closes only on a true value.
        viewModel.saveDone.observe(this, new BooleanEventObserver() {
            @Override
            public final void onBooleanChanged(boolean value) {
                setRefreshing(false);

                if (value) {
                    finish();
                }
            }
        });
        // Observers use this activity as lifecycle owner. The handlers in this class ignore null
        // values.
        final PhotoUploadViewModel finalViewModel = viewModel;
        viewModel.photos.observe(this, photos -> onMediaItemsChanged(photos));
        viewModel.photoUpdated.observe(this, photo -> onMediaItemUpdated(photo));
        viewModel.canAddPhotos.observe(this, canAddPhotos -> updateAddContentItem(canAddPhotos));
        viewModel.photosChanged.observe(this, scrollToEnd -> scrollToLastItem(scrollToEnd));
        viewModel.itemList.observe(this, items -> onSitesChanged(finalViewModel, items));
        viewModel.busy.observe(this, busy -> setSiteLoadingVisible(busy));
        viewModel.errorMessage.observe(this, message -> showSnackbar(message, 1));
        viewModel.searchResults.observe(this, items -> onMentionSuggestions(items));
        viewModel.canSubmit.observe(this, visible -> setSitesVisible(visible));

        return viewModel;
    }

    private static boolean isSiteSelectable(View v, SectionBase forItem, RadioItem item, int position) {
        return true;
    }

    private static boolean isSiteDisabled(View v, SectionBase forItem, RadioItem item, int position) {
        return false;
    }

    @Override
    public final int getLayoutRes() {return R.layout.create_post_activity;}
}
