/*
 * Home screen fragment that shows posts in tabbed pages and starts new posts from camera, video or
 * gallery media. When the view model's user value arrives, setupTabs builds the pager adapter and
 * tab strip. It adds the skipped tab only for admin roles, and each page change recolors the tab
 * indicator. Multi-image picks, crop results and edited videos reach startPostWithMedia. That
 * method puts a source-to-result Uri map on the post creation intent prepared in initPicker.
 * Chosen affinity ids are kept in selectedIds and pushed to every page's posts fragment.
 */
package dk.torvador.app.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.camera.EditVideoActivity;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;
import dk.torvador.app.ui.view.layouts.CoordinatorConstraintLayout;
import dk.torvador.app.ui.view.wrappers.TabWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AlertDialog2;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModelActivity;
import unnamed.BaseViewModel;
import unnamed.ConfirmationListener;
import unnamed.CropPermissionHelper;
import unnamed.FragmentHost;
import unnamed.HomePermissions;
import unnamed.IconRequest;
import unnamed.KeyboardUtils;
import unnamed.LocationCountViewModel;
import unnamed.SimpleListItem;
import unnamed.OptionsMenu;
import unnamed.OwnProfileViewModel;
import unnamed.PermissionCallback;
import unnamed.Post;
import unnamed.MainPostsFragment;
import unnamed.TabLayoutFactory;
import unnamed.ToolbarContainer;
import unnamed.UriMapUtils;
import unnamed.UriUtils;
import unnamed.AdminRoles;
import unnamed.User2;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import androidx.lifecycle.ViewModelProviders;
import unnamed.FabTransition;

public abstract class AbstractHomeFragment extends BaseImageFragment<BaseViewModel> implements
        AbstractPostsFragment.Host,
        AttachMediaDialogWrapper.MediaSelectionListener,
        ChooseAffinitiesDialogFragment.SelectionListener,
        ConfirmationListener, ToolbarContainer.ToolbarActionListener {


    private TabLayoutFactory tabLayoutHelper;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager) ViewPager viewPager;

    private CameraActivity.Options cameraOptions;
    /**
     * Holds the affinity ids chosen last. They are sent to the chooser as its starting selection
     * and replaced as a whole by onAffinitiesSelected.
     */
    private final ArrayList<Long> selectedIds = new ArrayList<>();
    @BindView(R.id.share_floating_action_image_view)
    ShareFloatingActionImageView shareFloatingActionImageView;
    @BindView(R.id.video_share_floating_action_image_view)
    ShareFloatingActionImageView videoShareFloatingActionImageView;
    @BindView(R.id.photo_share_floating_action_image_view)
    ShareFloatingActionImageView photoShareFloatingActionImageView;
    @BindView(R.id.gallery_share_floating_action_image_view)
    ShareFloatingActionImageView galleryShareFloatingActionImageView;
    @BindView(R.id.floating_action_button_coordinator_constraint_layout)
    CoordinatorConstraintLayout floatingActionButtonCoordinatorConstraintLayout;
    @BindView(R.id.coordinator_layout) public CoordinatorLayout coordinatorLayout;

    /**
     * Two separate pools are handed out by getRecycledViewPool and getSharedViewPool.
     * RecyclerViews that take the same pool can reuse each other's item views.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();
    private boolean fabAnimating = false;

    @Override
    public BaseViewModel createViewModel() {
        return initViewModel();
    }

    @Override
    public final void initPicker(Bundle savedInstanceState) {
        super.initPicker(savedInstanceState);
        // cameraOptions is created only here. openCamera, onImagesPicked and startPostWithMedia
        // all read it, so initPicker must run before any of them. The settings are a 1:1 aspect,
        // cropping off and no reorder flag. The intent is the post creation screen that
        // startPostWithMedia later fills with media.
        cameraOptions = new CameraActivity.Options();
        cameraOptions.aspectX = 1;
        cameraOptions.aspectY = 1;
        cameraOptions.intent = CreatePostActivity.newIntent(requireContext());
        cameraOptions.cropEnabled = false;
        cameraOptions.reorderToFront = false;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    /**
     * Calls the superclass factory, then gets a LocationCountViewModel for this fragment and
     * observes its user value. Every emission goes to setupTabs, which rebuilds the tabs.
     */
    public OwnProfileViewModel initViewModel() {
        super.createViewModel();
        final OwnProfileViewModel viewModel = ViewModelProviders.of(this, null)
                .get(LocationCountViewModel.class);
        viewModel.user
                .observe(this, this::setupTabs);
        return viewModel;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9002 comes from onToolbarForwardActionClicked and 9003 from
        // openVideoCapture. 9004 comes from the two places that launch the video editor. Any other
        // code is left to the superclass call above.
        switch (requestCode) {
            case 9002: // affinities chosen
                List<Long> ids = ChooseAffinitiesActivity.readPickedIds(data);
                // A null list leaves the current selection and the pages unchanged.
                if (ids != null) {
                    onAffinitiesSelected(ids);
                }
                break;
            case 9003: // video captured
                // The capture and edit steps chain together: a captured video goes to the editor
                // under 9004, and the edited result comes back here as case 9004.
                if (resultCode == Activity.RESULT_OK) {
                    Uri videoUri = data.getData();
                    Intent intent = EditVideoActivity.newIntent(requireContext(), videoUri);
                    startActivityForResult(intent, 9004);
                }
                break;
            case 9004: // video edited
                if (resultCode == Activity.RESULT_OK) {
                    Uri videoUri = EditVideoActivity.getVideoUri(data);
                    // An edited video has no separate source, so the map has one entry that points
                    // to itself.
                    startPostWithMedia(UriMapUtils.singletonMap(videoUri, videoUri));
                }
                break;
        }
    }

    @Override
    public final void onImagesPicked(ArrayList<Uri> uris) {
        super.onImagesPicked(uris);
        // Null or empty picks stop here, after the superclass call has already received them.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // A single item is routed by MIME type. An image goes through the crop permission step
        // using the square options from cameraOptions, a video goes to the editor under 9004, and
        // any other type does nothing. Two or more items skip cropping and go straight to the post
        // as an identity map, each Uri mapping to itself.
        if (uris.size() == 1) {
            Uri uri = uris.get(0);
            String mimeType = UriUtils.getMimeType(requireContext(), uri);
            if (UriUtils.isImageMime(mimeType)) {
                CropPermissionHelper.requestCropPermission(this, uri,
                        cameraOptions.cropEnabled, cameraOptions.aspectX, cameraOptions.aspectY, cameraOptions.getCropShape());
            } else if (UriUtils.isVideoMime(mimeType)) {
                Intent intent = EditVideoActivity.newIntent(requireContext(), uri);
                startActivityForResult(intent, 9004);
            }
        } else {
            startPostWithMedia(UriMapUtils.identityMap(uris));
        }
    }

    @Override
    public final void onCropped(Uri source, Uri capture) {
        super.onCropped(source, capture);
        // Maps the picked Uri to its cropped result, so the post screen receives both.
        startPostWithMedia(UriMapUtils.singletonMap(source, capture));
    }

    /**
     * Each tab pairs a title string with a color resource. The second field, iconRes, holds that
     * color, and updateTabColor uses it for the selected-tab indicator.
     */
    public enum FeedTab {
        ALL(R.string.title_all_tasks, R.color.orchard_light),
        NEW(R.string.title_new_tasks, R.color.orchard_new),
        REGISTERED(R.string.title_registered_tasks, R.color.orchard_registered),
        SKIPPED(R.string.title_skipped_tasks, R.color.orchard_skipped),
        FIXED(R.string.title_fixed_tasks, R.color.orchard_fixed),
        MY_POSTS(R.string.title_my_tasks, R.color.orchard_my_posts);

        final int titleRes;
        final int iconRes;

        FeedTab(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * The pages follow the tabs list one to one. setupTabs fills that list before setting the
     * adapter, and every position indexes straight into it.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {
        private final Context context;
        final List<FeedTab> tabs = new ArrayList<>();

        TabPagerAdapter(FragmentManager manager, Context context) {
            super(manager);
            this.context = context;
        }

        @Override
        public final int getCount() {
            return tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return context.getString(tabs.get(position).titleRes);
        }

        @Override
        public final FragmentHost getItem(int index) {
            // ALL and MY_POSTS use their own factory methods. The four status tabs each get a
            // fragment filtered to the matching post status.
            FeedTab feedTab = tabs.get(index);
            switch (feedTab) {
                case ALL:
                    return MainPostsFragment.observeData();
                case NEW:
                    return MainPostsFragment.newInstanceForStatus(Post.PostStatus.NEW);
                case REGISTERED:
                    return MainPostsFragment.newInstanceForStatus(Post.PostStatus.REGISTERED);
                case SKIPPED:
                    return MainPostsFragment.newInstanceForStatus(Post.PostStatus.SKIPPED);
                case FIXED:
                    return MainPostsFragment.newInstanceForStatus(Post.PostStatus.FIXED);
                case MY_POSTS:
                    return MainPostsFragment.scheduleEmptyCheck();
                default:
                    return null;
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            StringBuilder append = new StringBuilder("instantiateItem() called with: container = [").append(container).append("], position = [").append(position).append("]");
            return super.instantiateItem(container, position);
        }

        final void updateSelection(List<Long> ids) {
            // The visible page is updated first, then every other page in tab order. updatePage
            // goes through instantiateItem, which returns the existing fragment for a position or
            // creates it. Pages not built yet are therefore created so they also receive the ids.
            int position = viewPager.getCurrentItem();
            updatePage(ids, position);
            for (int i = 0; i < tabs.size(); i++) {
                if (i != position) {
                    updatePage(ids, i);
                }
            }
        }

        private void updatePage(List<Long> ids, int position) {
            // Casts the page to AbstractPostsFragment and hands it the ids through onPostsRemoved.
            AbstractPostsFragment fragment = (AbstractPostsFragment) instantiateItem(viewPager, position);
            fragment.onPostsRemoved(ids);
        }
    }

    final void updateTabColor(FeedTab feedTab) {
        // Shows the main share button and sets the tab indicator to the tab's color. Needs
        // setupTabs to have created tabLayoutHelper, or the next line throws NullPointerException.
        shareFloatingActionImageView.show();
        final TabLayout tabLayout = tabLayoutHelper.tabLayout;
        int colorRes = feedTab.iconRes;
        int color = ContextCompat.getColor(tabLayout.getContext(), colorRes);
        tabLayout.setSelectedTabIndicatorColor(color);
    }

    @Override
    public final void onPositive() {
        if (!fabAnimating) {
            shareFloatingActionImageView.setBackgroundResource(R.drawable.share_circle_daily_drawable);
            Drawable drawable = shareFloatingActionImageView.getDrawable();
            if (drawable != null) {
                KeyboardUtils.beginDelayedTransition(floatingActionButtonCoordinatorConstraintLayout, new FabTransition());
                Matrix matrix = new Matrix();
                shareFloatingActionImageView.setScaleType(ImageView.ScaleType.MATRIX);
                // The translation centers the drawable in the button. A 40 by 40 drawable in a 56
                // by 56 button moves by -20 + 28 = 8 on each axis.
                float dx = drawable.getBounds().width();
                float dy = drawable.getBounds().height();
                // center the drawable inside the button
                matrix.postTranslate(-dx / 2.0F + shareFloatingActionImageView.getWidth() / 2.0F, -dy / 2.0F + shareFloatingActionImageView.getHeight() / 2.0F);
                shareFloatingActionImageView.setImageMatrix(matrix);
            }
        }
        shareFloatingActionImageView.show();
    }

    @Override
    public final void onNegative() {
        // Clears fabAnimating and hides the main share button and all three media share buttons.
        fabAnimating = false;
        shareFloatingActionImageView.hide();
        videoShareFloatingActionImageView.hide();
        photoShareFloatingActionImageView.hide();
        galleryShareFloatingActionImageView.hide();
    }

    @OnClick
    void onNewPostClicked() {
        // Options are added in the order camera, video, gallery. onNewPostOptionSelected relies on
        // that order through the which index.
        OptionsMenu optionsMenu = new OptionsMenu<SimpleListItem>(this::onNewPostOptionSelected);
        optionsMenu.addItem(new SimpleListItem.Builder(requireContext())
                .content(R.string.action_new_post_camera)
                .icon(new IconRequest(requireContext())
                        .icon(GoogleMaterial.Icon.gmd_photo_camera)
                        .colorRes(R.color.primaryIcon))
                .finishIcon()
                .finishContent()
                .build());
        optionsMenu.addItem(
                new SimpleListItem.Builder(requireContext())
                        .content(R.string.action_new_post_video)
                        .icon(
                                new IconRequest(requireContext())
                                        .icon(GoogleMaterial.Icon.gmd_videocam)
                                        .colorRes(R.color.primaryIcon))
                        .finishIcon()
                        .finishContent()
                        .build());
        optionsMenu.addItem(
                new SimpleListItem.Builder(requireContext())
                        .content(R.string.action_new_post_gallery)
                        .icon(
                                new IconRequest(requireContext())
                                        .icon(GoogleMaterial.Icon.gmd_photo_library)
                                        .colorRes(R.color.primaryIcon))
                        .finishIcon()
                        .finishContent()
                        .build());
        new AlertDialog2.AlertDialogBuilder(requireContext())
                .title(R.string.dialog_title_new_post)
                .adapter(optionsMenu)
                .show();
    }

    private void onNewPostOptionSelected(AlertDialog2 dialog, int which, SimpleListItem optionItem) {
        // which is the tapped option's position. 0 opens the camera directly, 1 requests camera
        // and storage permission, and 2 requests storage permission. The dialog is dismissed
        // whatever was chosen, including an unknown index.
        switch (which) {
            case 0:
                openCamera();
                break;
            case 1:
                HomePermissions.requestCameraAndStorage(this);
                break;
            case 2:
                HomePermissions.requestStorage(this);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    @OnClick
    void onNewPostVideoClicked() {
        // Does nothing while the fragment is not attached to an activity. The same guard is used
        // in the photo and gallery handlers below.
        if (getActivity() == null) return;
        HomePermissions.requestCameraAndStorage(this);
    }

    @OnClick
    void onNewPostPhotoClicked() {
        if (getActivity() == null) return;
        openCamera();
    }

    @OnClick
    void onNewPostGalleryClicked() {
        if (getActivity() == null) return;
        HomePermissions.requestStorage(this);
    }

    public final void openCamera() {
        // Launched with startActivity, not for a result, so the camera's outcome never reaches
        // onActivityResult here.
        startActivity(CameraActivity.createIntent(requireContext(), cameraOptions));
    }

    public final void openVideoCapture() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Launches only when some app can handle video capture; otherwise the call does nothing. A
        // successful capture comes back as 9003.
        if (takeVideoIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, 9003);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result goes to both helpers in turn, after the superclass call.
        HomePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
        CropPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public final void selectMediaTab() {
        imagePicker.pick(BaseViewModelActivity.ShareSource.MEDIA);
    }

    private void startPostWithMedia(HashMap<Uri, Uri> imageUris) {
        final Intent intent = cameraOptions.intent;
        // With no intent, nothing starts and the media map is dropped. The reorder flag is added
        // only when cameraOptions.reorderToFront is true, and initPicker sets it to false.
        if (intent != null) {
            CameraActivity.putImageUris(intent, imageUris);
            if (cameraOptions.reorderToFront) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(intent);
        }
    }

    public final void requestPostAction(PermissionCallback callback) {
        showConfirmDialog(callback);
    }

    public final void requestMediaAction(PermissionCallback callback) {
        showConfirmDialog(callback);
    }

    /**
     * Both request methods share this dialog. The positive button calls proceed on the callback
     * and the negative button calls cancel.
     */
    private void showConfirmDialog(final PermissionCallback callback) {
        Context context = requireContext();
        new AlertDialog2.AlertDialogBuilder(context)
                .content(R.string.dialog_title_permissions_needed)
                .positiveText(R.string.dialog_message_permissions_needed)
                .negativeText(R.string.dialog_action_request)
                .onPositive((dialog, which) -> onConfirmPositive(callback, dialog, which))
                .onNegative((dialog, which) -> onConfirmNegative(callback, dialog, which))
                .show();
    }

    private static void onConfirmPositive(PermissionCallback permissionCallback, AlertDialog2 dialog, DialogAction which) {
        permissionCallback.proceed();
    }

    private static void onConfirmNegative(PermissionCallback permissionCallback, AlertDialog2 dialog, DialogAction which) {
        permissionCallback.cancel();
    }

    @Override
    public void onToolbarForwardActionClicked(View v) {
        // The current selection goes to the chooser as its starting state. The chooser's answer
        // comes back under 9002.
        startActivityForResult(ChooseAffinitiesActivity.createIntent(requireContext(), selectedIds), 9002);
    }

    @Override
    public final void onAffinitiesSelected(List<Long> ids) {
        // Copies the ids into selectedIds instead of keeping the caller's list, so later changes
        // to that list do not leak in. Needs setupTabs to have built pagerAdapter first.
        selectedIds.clear();
        selectedIds.addAll(ids);
        pagerAdapter.updateSelection(selectedIds);
    }

    @Override
    public final void onPhotoSelected() {
        // These three listeners match the new-post buttons. Photo opens the camera directly; video
        // and gallery first go through permission requests.
        openCamera();
    }

    @Override
    public final void onVideoSelected() {
        HomePermissions.requestCameraAndStorage(this);
    }

    @Override
    public final void onGallerySelected() {
        HomePermissions.requestStorage(this);
    }


    @Override
    public final void onMissionRespond(long postId) {
        startActivity(CreatePostActivity.newIntentForPost(requireContext(), postId));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_tabs;
    }

    @Override
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override
    public final RecyclerView.RecycledViewPool getSharedViewPool() {
        return sharedViewPool;
    }

    protected abstract void onToolbarAttached(ToolbarContainer toolbarContainer);

    /**
     * Runs for every user value. A null value is ignored; each non-null value builds a new adapter
     * and a new tab layout.
     */
    private void setupTabs(User2 userResult) {
        if (userResult == null) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), requireContext());
        pagerAdapter.tabs.clear();
        // The base order is ALL, NEW, REGISTERED, FIXED, MY_POSTS. Admin roles get SKIPPED
        // inserted at index 3, which gives ALL, NEW, REGISTERED, SKIPPED, FIXED, MY_POSTS.
        pagerAdapter.tabs.addAll(Arrays.asList(FeedTab.ALL, FeedTab.NEW, FeedTab.REGISTERED, FeedTab.FIXED, FeedTab.MY_POSTS));
        if (AdminRoles.ADMIN_ROLES.contains(userResult.getRoleEnum())) {
            pagerAdapter.tabs.add(3, FeedTab.SKIPPED);
        }
        // ViewPager keeps up to 5 pages on each side of the current one. With at most six tabs,
        // every page stays alive from any position.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        tabLayoutHelper = new TabLayoutFactory(requireContext(), 0);
        final TabLayout tabLayout = tabLayoutHelper.tabLayout;
        // setupWithViewPager creates one tab per adapter page, so the loop below walks the same
        // positions as the tabs list.
        tabLayout.setupWithViewPager(viewPager);
        final Context context = requireContext();
        final List<FeedTab> tabs = pagerAdapter.tabs;
        int tabLayoutCount = tabLayout.getTabCount();
        int tabsCount = tabs.size();
        for (int i = 0; i < tabLayoutCount; i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                final int titleRes = i <= tabsCount ? tabs.get(i).titleRes : -1;
                final TabWrapper tabWrapper = new TabWrapper(context);
                if (titleRes != -1) {
                    tabWrapper.setTextResource(titleRes);
                }
                // Each tab shows the TabWrapper's text view as its custom view.
                tab.setCustomView(tabWrapper.textView);
            }
        }
        final ToolbarContainer toolbarContainer = this.toolbarContainer;
        // Subclasses get onToolbarAttached after the tab strip is placed in the toolbar and before
        // the toolbar is hidden. Without a toolbar container, none of these three steps run.
        if (toolbarContainer != null) {
            toolbarContainer.setToolbarView(tabLayoutHelper.tabLayout);
            onToolbarAttached(toolbarContainer);
            toolbarContainer.hideToolbar();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Looks up by the adapter's list, so the color matches the tab shown.
                FeedTab feedTab = tabs.get(position);
                updateTabColor(feedTab);
            }
        });
        // Page 0 is ALL in both tab orders, so the initial indicator color is set here to match
        // it.
        updateTabColor(FeedTab.ALL);
    }
}
