/*
 * Shows a user's profile: an avatar, experience points, a level badge and counters in the header,
 * with two horizontal lists below for achievements and for up to five mission posts. initHelper
 * reads the user id from the intent, and createProfileViewModel passes that id to the view model
 * factory. createProfileViewModel then subscribes one handler to each LiveData stream, and those
 * handlers make every UI update. A new avatar comes from the camera (square oval crop) or from a
 * gallery pick that is cropped the same way, and it ends in uploadAvatar while the uploading
 * stream shows a scrim. On another user's profile, the forward toolbar action opens a menu whose
 * "reset" confirmation triggers calls whose avatarUrl result opens a share dialog.
 */
package dk.torvador.app.ui.profile;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.R;
import dk.torvador.app.ui.activity.common.ActivityPanelWrapper;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ImageCardItem;
import dk.torvador.app.ui.dialogs.ShareDialog;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;
import dk.torvador.app.ui.post.UserPostsActivity;
import dk.torvador.app.ui.profile.adapter.ProfileAchievementItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.Achievement;
import unnamed.AdapterRow;
import unnamed.AlertDialog2;
import unnamed.AppLongCountFactory;
import unnamed.AutoPlayManager;
import unnamed.OptionsMenu;
import unnamed.BaseFragmentUserMissions;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.SimpleListItem;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.Challenge;
import unnamed.MissionResult;
import unnamed.MissionStatusImageItem;
import unnamed.NumberFormatUtils;
import unnamed.PermissionCallback;
import unnamed.PopupMenuWrapper;
import unnamed.Post;
import unnamed.StoragePermissionHelper2;
import unnamed.User2;
import unnamed.UserProfileViewModel;
import unnamed.UserStats;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public abstract class AbstractProfileActivity extends AbstractToolbarActivity<BaseViewModel> implements ShareDialog.ActionListener,
    ShareDialog.ContentViewProvider
{
    /**
     * Package-private so that ProfileActivityImpl.createIntent writes the same extra key that
     * initHelper reads.
     */
    static final String userIdKey = KeyUtils.buildKeyName("AbstractProfileActivity", "USER_ID");
    /**
     * Extras key under which showShareDialog stores the string and createContentView reads it
     * back; both ends are in this class.
     */
    private static final String textKey = KeyUtils.buildKeyName("AbstractProfileActivity", "PASSWORD");
    /**
     * Taken from the launching intent; it is 0 when the extra is absent. Used for the view model
     * factory and for the "see all" screen.
     */
    private long userId;
    /**
     * Set once in initHelper. It decides the forward toolbar icon, whether points and level go
     * into the toolbar, and whether the forward click opens a menu.
     */
    private boolean isOwnProfile;

    /**
     * The generated AbstractProfileActivity_ViewBinding assigns these fields and sets them back to
     * null on unbind.
     */
    @BindView(R.id.content_constraint_layout) ConstraintLayout contentConstraintLayout;
    @BindView(R.id.achievements_recycler_view) RecyclerView achievementsRecyclerView;
    @BindView(R.id.issues_recycler_view) RecyclerView issuesRecyclerView;
    @BindView(R.id.avatar_image_view) ImageView avatarImageView;
    @BindView(R.id.set_avatar_image_view) ImageView setAvatarImageView;
    @BindView(R.id.scrim_view) View avatarScrimView;
    @BindView(R.id.loading_material_progress_bar) MaterialProgressBar avatarLoadingMaterialProgressBar;
    @BindView(R.id.experience_text_view) TextView experienceTextView;
    @BindView(R.id.badge_image_view) ImageView badgeImageView;
    @BindView(R.id.achievements_text_view) TextView badgesTextView;
    @BindView(R.id.posts_text_view) TextView postsTextView;
    @BindView(R.id.see_all_text_view) TextView seeAllTextView;

    /**
     * Rows for the achievements list, filled through ListDiffer; setupContentView wraps this list
     * in an ItemAdapter.
     */
    private ItemList<ProfileAchievementItem> achievementsAdapter;
    private ItemList<MissionStatusImageItem> issuesAdapter;
    private ActivityPanelWrapper panelWrapper;
    /**
     * Wraps issuesAdapter as the adapter of the issues list and carries the post click listener.
     */
    private ItemAdapter<AdapterRow> concatAdapter;

    @Override
    public BaseViewModel createViewModel() {
        // Delegates so that a subclass overriding createProfileViewModel changes the model both
        // paths return.
        return createProfileViewModel();
    }

    public UserProfileViewModel createProfileViewModel() {
        super.createViewModel();
        // ViewModelProviders scoped to this activity gives back the same instance across
        // configuration changes; the factory receives userId, so initHelper must have stored it by
        // now.
        UserProfileViewModel model = ViewModelProviders.of(this,
            new AppLongCountFactory(getApplication(), userId)).get(UserProfileViewModel.class);

        // Observers attached after this call still receive the latest value, because LiveData
        // delivers its current value when an observer becomes active.
        model.refreshProfile();

        model.isOwnProfile.observe(this, this::updateAvatarVisibility);
        // Any non-null avatarUrl value opens the share dialog with that string as its text.
        model.avatarUrl.observe(this, this::showShareDialog);
        model.userLive.observe(this, this::bindProfile);
        model.uploading.observe(this, this::updateAvatarLoading);
        model.achievements.observe(this, this::showAchievements);
        model.missionPosts.observe(this, this::showIssues);
        model.avatarDone.observe(this, this::showErrorOnTrue);
        model.errorMessage.observe(this, this::showMessage);

        return model;
    }

    private void updateAvatarVisibility(Boolean isOwnProfile) {
        // LiveData can hold null before its first value, so null leaves the view unchanged.
        if (isOwnProfile == null) return;

        int visibility = isOwnProfile ? View.VISIBLE : View.GONE;
        setAvatarImageView.setVisibility(visibility);
    }

    private void updateAvatarLoading(Boolean isUploading) {
        if (isUploading == null) return;

        int scrimVisibility = isUploading ? View.VISIBLE : View.GONE;
        // The scrim and the progress bar are shown and hidden together for as long as an upload
        // runs.
        int progressVisibility = scrimVisibility;
        avatarScrimView.setVisibility(scrimVisibility);
        avatarLoadingMaterialProgressBar.setVisibility(progressVisibility);
    }

    private void showAchievements(List<Achievement> achievements) {
        if (achievements == null) return;

        // An empty list only hides the heading.
        if (!achievements.isEmpty()) {
            badgesTextView.setVisibility(View.VISIBLE);

            List<ProfileAchievementItem> items = new ArrayList<>();
            for (Achievement achievement : achievements) {
                items.add(new ProfileAchievementItem(achievement));
            }

            // Hands the freshly built rows to the adapter through ListDiffer.
            ListDiffer.set(achievementsAdapter, items);
        } else {
            badgesTextView.setVisibility(View.GONE);
        }
    }

    private void showIssues(List<Post> posts) {
        if (posts == null) return;

        if (!posts.isEmpty()) {
            // At most five posts are shown; the rest is reachable through "see all".
            if (posts.size() > 5) {
                // Example: with 8 posts, subList(0, 5) keeps the first five and "see all" becomes
                // visible; with exactly 5, "see all" stays hidden.
                posts = posts.subList(0, 5);
                seeAllTextView.setVisibility(View.VISIBLE);
            } else {
                seeAllTextView.setVisibility(View.GONE);
            }

            postsTextView.setVisibility(View.VISIBLE);

            List<MissionStatusImageItem> items = new ArrayList<>();
            for (Post post : posts) {
                boolean isCompleted = false;
                boolean isPending = false;
                MissionResult result = post.getMissionInfo();
                // A post without mission info is shown as neither completed nor pending.
                if (result != null) {
                    isCompleted = result.isWin();
                    // Pending means the mission status equals ACTIVE; a completed flag comes from
                    // isWin.
                    isPending = result.getMissionStatusEnum() == Challenge.ViewFilter.ACTIVE;
                }

                MissionStatusImageItem item = new MissionStatusImageItem(
                    post.getId(),
                    Uri.parse(post.getFirstContentPreviewUrl())
                );
                item.isMissionCompleted = isCompleted;
                item.isMissionPending = isPending;
                items.add(item);
            }

            issuesRecyclerView.setVisibility(View.VISIBLE);
            ListDiffer.set(issuesAdapter, items);
        } else {
            postsTextView.setVisibility(View.GONE);
            seeAllTextView.setVisibility(View.GONE);
            issuesRecyclerView.setVisibility(View.GONE);

            // Clearing the adapter keeps earlier posts from staying on screen after a reload
            // returns no posts.
            ListDiffer.set(issuesAdapter, Collections.emptyList());
        }
    }

    private void showErrorOnTrue(Boolean isFailure) {
        if (isFailure == null) return;

        // Only true shows the upload error snackbar; false does nothing.
        if (isFailure) {
            showSnackbar(getString(R.string.upload_avatar_error_message), 1);
        }
    }

    private void showMessage(String message) {
        if (message == null) return;

        showToast(message, 1);
    }

    @Override
    public final void initHelper(Bundle extras) {
        super.initHelper(extras);
        // Used when the extra is missing, for example when the activity is started without
        // createIntent.
        long defaultUserId = 0;
        userId = getIntent().getLongExtra(userIdKey, defaultUserId);
        // The long id is compared with the long read from the session, at full width
        // in the comparison.
        isOwnProfile = userId == sessionRepository().getLong("own_id");
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        // The field is typed BaseViewModel, so it is cast back to the model that
        // createProfileViewModel created.
        UserProfileViewModel viewModel = (UserProfileViewModel) this.viewModel;
        viewModel.loadAchievements();
        viewModel.loadMissionPosts();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((UserProfileViewModel) viewModel).loadMissionPosts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // No result data, as after a cancelled capture, means nothing is uploaded.
                if (data == null) return;
                Bundle extras = data.getExtras();
                // The value of the first entry from the camera result is the URI that gets
                // uploaded.
                final Map.Entry<Uri, Uri> entry = CameraActivity.getFirstImageUri(extras);
                entry.getKey();
                ((UserProfileViewModel) viewModel).uploadAvatar(entry.getValue());
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the helper that handles the storage request started from the
        // gallery option.
        StoragePermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public final void onImagesSelected(ArrayList<Uri> images) {
        super.onImagesSelected(images);
        if (images == null || images.isEmpty()) return;

        // Only the first selected image is cropped.
        Uri uri = images.get(0);
        // Cropped with a 1:1 aspect and an oval shape, the same as the camera option; the result
        // arrives in onCropped.
        cropImage(uri, true, 1, 1, CropImageView.CropShape.OVAL);
    }

    @Override
    public final void onCropped(Uri uri, Uri croppedUri) {
        super.onCropped(uri, croppedUri);
        UserProfileViewModel viewModel = (UserProfileViewModel) this.viewModel;
        // Only the cropped URI is uploaded; the source URI is ignored.
        viewModel.uploadAvatar(croppedUri);
    }

    @Override
    public void setupContentView(Bundle extras) {
        super.setupContentView(extras);

        // bindProfile writes the counters through panelWrapper, so it has to exist before profile
        // data is bound.
        panelWrapper = new ActivityPanelWrapper(contentConstraintLayout);
        applyBackwardDefaults();

        // Own profile gets no forward icon; any other profile gets a 24dp "more" icon that opens
        // the menu in onForwardActionClick.
        if (isOwnProfile) {
            setProgressVisible(false);
        } else {
            IconRequest forwardRequest = new IconRequest(this);
            forwardRequest.sizeDp(24);
            forwardRequest.paddingDp(1);
            forwardRequest = (IconRequest) forwardRequest.backgroundColor(ContextCompat.getColor(this, R.color.orchard));
            forwardRequest = forwardRequest.icon(GoogleMaterial.Icon.gmd_more_vert);

            resetForwardPadding();
            setProgressVisible(true);
            forwardActionTextView.setRightDrawable(forwardRequest);
        }

        Resources resources = getResources();
        int spacingBetweenItems = resources.getDimensionPixelOffset(R.dimen.card_space_default);
        // A spacing decoration is attached only when the dimension is non-zero; the issues list
        // repeats the same check below.
        if (spacingBetweenItems != 0) {
            AutoPlayManager.of(this).builder()
                .spacing(spacingBetweenItems)
                .build()
                .attachTo(achievementsRecyclerView);
        }

        achievementsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        achievementsAdapter = new ItemList<>();

        if (spacingBetweenItems != 0) {
            AutoPlayManager.of(this).builder()
                .spacing(spacingBetweenItems)
                .build()
                .attachTo(issuesRecyclerView);
        }

        issuesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        issuesAdapter = new ItemList<>();

        // This local variable shadows the field and wraps it for the achievements list; only the
        // issues wrapper is kept in a field, because it carries the click listener.
        ItemAdapter<AdapterRow> achievementsAdapter = ItemAdapter.create(this.achievementsAdapter);
        concatAdapter = ItemAdapter.create(issuesAdapter);

        achievementsRecyclerView.setAdapter(achievementsAdapter);
        issuesRecyclerView.setAdapter(concatAdapter);

        // A tap on a post row opens its details through onPostItemClick.
        concatAdapter.clickListener = (view, adapter, item, position) -> onPostItemClick(view, adapter, item, position);
    }

    @Override
    public void onBackwardActionClick(View touchedView) {
        super.onBackwardActionClick(touchedView);
        onBackPressed();
    }

    @Override
    public void onForwardActionClick(View touchedView) {
        super.onForwardActionClick(touchedView);
        // The menu exists only for other users' profiles.
        if (isOwnProfile) return;

        View anchorView = touchedView;
        PopupMenuWrapper popupMenuWrapper = new PopupMenuWrapper(this, anchorView);
        // The selected item is handled by onMenuItemSelected, which opens the matching
        // confirmation dialog.
        popupMenuWrapper.menuItemClickListener = this::onMenuItemSelected;

        Menu menu = popupMenuWrapper.menu;
        menu.add(0, R.id.profile_reset, 0, R.string.action_reset);

        Boolean isAdministratorUser = Boolean.FALSE;
        if (isAdministratorUser != null && isAdministratorUser) {
            menu.add(0, R.id.profile_delete, 0, getString(R.string.action_delete));
        }

        popupMenuWrapper.popup.show();
    }

    /**
     * Bound by the generated view binding to clicks on set_avatar_image_view. The three items are
     * added in this order: camera, gallery, remove. onAvatarOptionSelected maps them by position
     * 0, 1 and 2, so reordering here requires the same change there.
     */
    @OnClick void onChooseAvatarClicked() {
        OptionsMenu<SimpleListItem> adapter = new OptionsMenu<>(
            (dialog, position, item) -> onAvatarOptionSelected(dialog, position, item));

        IconRequest iconRequest = new IconRequest(this);
        iconRequest = iconRequest.icon(GoogleMaterial.Icon.gmd_photo_camera);
        iconRequest = iconRequest.colorRes(R.color.orchard);

        SimpleListItem.Builder cameraItem = new SimpleListItem.Builder(this)
            .title(R.string.action_take_photo)
            .icon(iconRequest);
        cameraItem.tint = ContextCompat.getColor(this, R.color.orchardGrey026p);
        adapter.addItem(cameraItem.build().toItem());

        iconRequest = new IconRequest(this);
        iconRequest = iconRequest.icon(GoogleMaterial.Icon.gmd_photo_library);
        iconRequest = iconRequest.colorRes(R.color.orchard);

        SimpleListItem.Builder galleryItem = new SimpleListItem.Builder(this)
            .title(R.string.action_choose_gallery)
            .icon(iconRequest);
        galleryItem.tint = ContextCompat.getColor(this, R.color.orchardGrey026p);
        adapter.addItem(galleryItem.build().toItem());

        iconRequest = new IconRequest(this);
        iconRequest = iconRequest.icon(GoogleMaterial.Icon.gmd_delete_forever);
        iconRequest = iconRequest.colorRes(R.color.orchard);

        SimpleListItem.Builder removeItem = new SimpleListItem.Builder(this)
            .title(R.string.action_remove)
            .icon(iconRequest);
        removeItem.tint = ContextCompat.getColor(this, R.color.orchardGrey026p);
        adapter.addItem(removeItem.build().toItem());

        AlertDialog2.Builder dialogBuilder = new AlertDialog2.Builder(this)
            .setTitle(R.string.action_select_avatar)
            .setAdapter(adapter);
        dialogBuilder.show();
    }

    private void onAvatarOptionSelected(AlertDialog2 dialog, int position, SimpleListItem item) {
        // Positions follow the order in which onChooseAvatarClicked adds the items.
        switch (position) {
            case 0: {
                CameraActivity.Options options = new CameraActivity.Options();
                options.aspectX = 1;
                options.aspectY = 1;
                options.cropEnabled = true;
                CameraActivity.Options cropOptions = options.setCropShape(CropImageView.CropShape.OVAL);
                cropOptions.mode = ShareSource.IMAGE;
                Intent intent = CameraActivity.createIntent(this, cropOptions);
                // The captured and cropped image comes back in onActivityResult under
                // REQUEST_CAMERA.
                startActivityForResult(intent, REQUEST_CAMERA);
                break;
            }
            case 1: {
                // This only requests storage permission; the selected images reach
                // onImagesSelected.
                StoragePermissionHelper2.requestStoragePermission(this);
                break;
            }
            case 2: {
                ((UserProfileViewModel) viewModel).removeAvatar();
                break;
            }
            default:
                break;
        }

        // The dialog is dismissed for every position, including unknown ones.
        dialog.dismiss();
    }

    public final void pickImage() {
        addCallback(ShareSource.IMAGE);
    }

    private static void onPrimaryDialogButton(
        PermissionCallback permissionCallback,
        AlertDialog2 dialog,
        DialogAction which) {
        // Positive button of showConfirmDialog: the permission flow continues.
        permissionCallback.proceed();
    }

    private static void onSecondaryDialogButton(
        PermissionCallback permissionCallback,
        AlertDialog2 dialog,
        DialogAction which) {
        // Negative button: the permission flow is cancelled.
        permissionCallback.cancel();
    }

    private void showShareDialog(String password) {
        if (password == null) return;

        Bundle args = new Bundle();
        // createContentView later reads this string back from the same extras under textKey.
        args.putString(textKey, password);

        ShareDialog.Builder builder = new ShareDialog.Builder();
        builder.title = getString(R.string.dialog_share_title);
        builder.subtitle = getString(R.string.dialog_share_subtitle);
        builder.positiveText = getString(R.string.action_done);
        builder.enableKonfetti = false;
        builder.extras = args;
        ShareDialog shareDialog = builder.build();
        shareDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final View createContentView(Bundle extras) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; the text view shows the string from the extras, and a tap
        // anywhere on the root shares it.
        View contentView = inflater.inflate(R.layout.item_share, null);
        String password = extras.getString(textKey);

        ConstraintLayout rootView = (ConstraintLayout) contentView.findViewById(R.id.root_constraint_layout);
        TextView passwordTextView = (TextView) contentView.findViewById(R.id.password_text_view);
        passwordTextView.setText(password);

        ImageView shareImageView = (ImageView) contentView.findViewById(R.id.share_image_view);
        IconRequest shareRequest = new IconRequest(this).icon(GoogleMaterial.Icon.gmd_share)
            .colorRes(R.color.orchardWhite)
            .sizeDp(24);
        shareImageView.setImageDrawable(shareRequest);

        rootView.setOnClickListener(v -> shareProfile(password, v));

        return contentView;
    }

    private void shareProfile(String password, View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        String message = getString(R.string.dialog_share_title);
        // Example: a dialog title of "T" and a value of "v" give the shared text "T: v".
        String password2 = String.format("%s: %s", message, password);
        shareIntent.putExtra(Intent.EXTRA_TEXT, password2);
        shareIntent.setType("text/plain");

        String title = getString(R.string.share_title);
        // The chooser lets the user pick any app that accepts text/plain.
        Intent chooserIntent = Intent.createChooser(shareIntent, title);
        startActivity(chooserIntent);
    }

    @Override
    public final void onAction(int target, Bundle extras) {
        // Every other target is ignored.
        if (target == 9017) {
            UserProfileViewModel viewModel = (UserProfileViewModel) this.viewModel;
            viewModel.deleteUser();
        }
    }

    private void bindProfile(User2 profile) {
        // With a null profile, avatarUrl stays null, and Glide shows the logo drawable as its
        // placeholder or error image.
        String avatarUrl = null;
        if (profile != null) {
            avatarUrl = profile.getAvatar();
        }

        if (profile != null) {
            setSubtitle(profile.getName());

            // Only the own profile also puts points and the level image into the toolbar.
            if (isOwnProfile) {
                setTimestamp(profile.getPoints());
                setForwardIconUrl(profile.getLevelImage());
            }

            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            DecimalFormat df = (java.text.DecimalFormat) nf;
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            char thousandthSeparator = ' ';
            symbols.setGroupingSeparator(thousandthSeparator);
            df.setDecimalFormatSymbols(symbols);

            long experiencePoints = profile.getPoints();
            // The experience text comes from NumberFormatUtils.formatWithSpaces.
            String formattedExperiencePoints = NumberFormatUtils.formatWithSpaces(experiencePoints);
            experienceTextView.setText(formattedExperiencePoints);

            UserStats stats = profile.getCounters();
            // Issue, comment and like counters go to the panel created in setupContentView.
            panelWrapper.setIssuesCount(stats.getIssues());
            panelWrapper.setCommentsCount(stats.getComments());
            panelWrapper.setLikesCount(stats.getLikes());

            ((GlideRequestManager) Glide.with(this))
                .load(profile.getLevelImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(badgeImageView);
        }

        ((GlideRequestManager) Glide.with(this))
            .load(avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .circleCrop()
            .into(avatarImageView);
    }

    @OnClick public void onIssueSeeAllClicked() {
        // The see-all screen is built from this profile's userId.
        Bundle fragmentArgs = BaseFragmentUserMissions.newInstance(userId);

        Context context = getApplicationContext();
        Intent intent = UserPostsActivity.createIntent(context, fragmentArgs);
        startActivity(intent);
    }

    public final void showConfirmDialog(final PermissionCallback permissionCallback) {
        // The positive button continues the permission callback and the negative button cancels
        // it, through the static helpers above.
        AlertDialog2.Builder builder = new AlertDialog2.Builder(this)
            .setMessage(R.string.action_create_collage)
            .setPositiveText(R.string.action_enable)
            .setNegativeText(R.string.action_not_now)
            .onPositive((alertDialog, which) -> onPrimaryDialogButton(permissionCallback, alertDialog, which))
            .onNegative((alertDialog, which) -> onSecondaryDialogButton(permissionCallback, alertDialog, which));
        builder.show();
    }

    private void onRemoveConfirmed(AlertDialog2 dialog, DialogAction which) {
        ((UserProfileViewModel) viewModel).removeAvatar();
    }

    protected boolean onMenuItemSelected(MenuItem item) {
        // Returns true for the two menu items it handles and false for any other item, after
        // opening a confirmation dialog for each handled one.
        switch (item.getItemId()) {
            case R.id.profile_reset:
                new AlertDialog2.Builder(this)
                    .withDefaults()
                    .onPositive((dialog, which) -> onResetConfirmed(dialog, which))
                    .setTitle(R.string.assign_player_title)
                    .setMessage(R.string.assign_player_message)
                    .setPositiveText(R.string.action_ok)
                    .setNegativeText(R.string.action_cancel)
                    .create()
                    .show();
                return true;
            case R.id.profile_delete:
                new AlertDialog2.Builder(this)
                    .withDefaults()
                    .onPositive((dialog, which) -> onRemoveConfirmed(dialog, which))
                    .setTitle(R.string.delete_player_title)
                    .setMessage(R.string.delete_player_message)
                    .setPositiveText(R.string.action_ok)
                    .setNegativeText(R.string.action_cancel)
                    .create()
                    .show();
                return true;
            default:
                return false;
        }
    }

    /**
     * The "reset" confirmation calls deleteUser, the same call as onAction with target 9017.
     * It also asks for the user's generated password, which showShareDialog offers to share.
     */
    private void onResetConfirmed(AlertDialog2 dialog, DialogAction which) {
        ((UserProfileViewModel) viewModel).deleteUser();
        ((UserProfileViewModel) viewModel).loadAvatarUrl();
    }

    private boolean onPostItemClick(View view, SectionBase adapter, AdapterRow item, int position) {
        // The cast assumes that every row in the issues list is an ImageCardItem; its identifier
        // is the post id given to MissionStatusImageItem in showIssues.
        ImageCardItem imageCardItem = (ImageCardItem) item;
        long postId = imageCardItem.getIdentifier();

        Context context = getApplicationContext();
        Intent intent = PostDetailsActivityImpl.newIntent(context, postId);
        startActivity(intent);

        // Returns false after starting the details screen.
        return false;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_profile;
    }

    /**
     * Request code passed to startActivityForResult for the camera; the case in onActivityResult
     * must use the same value.
     */
    private static final int REQUEST_CAMERA = 9016;
}
