/*
 * Shows the media items of one issue as a horizontal pager, one item per page, under a black
 * toolbar whose subtitle reads like "3 of 5". initHelper reads the issue id and start index from
 * the intent extras, and createViewModel uses that id to get a view model whose contents feed
 * onItemsLoaded. onItemsLoaded turns each item into an image or video item, updates the adapter's
 * single list in place, then scrolls to the current index and refreshes the subtitle. When
 * scrolling stops, the current index is updated, and each onItemChanged call switches fullscreen
 * on or off, which swaps the system UI flags and fades the toolbar.
 */
package dk.torvador.app.ui.post.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import im.ene.toro.exoplayer.ToolbarState;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentCallbacks;
import unnamed.ContentViewBuilder;
import unnamed.ContentsViewModel;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.FlexibleIdItem;
import unnamed.GalleryImageItem;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.KeyboardUtils;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.MediaItem;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.Post;
import unnamed.PostViewTypes;
import unnamed.RecyclerViewUtils;
import unnamed.ScreenUtils;
import unnamed.SectionBase;
import unnamed.UserChannelFactory;
import unnamed.VideoItem;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.Fade;

public class ContentViewActivity extends AbstractToolbarActivity implements PostViewTypes, ContentCallbacks {

  /**
   * Both keys are built from the class name; createIntent and initHelper must use the same
   * constants or the values are lost.
   */
  private static final String EXTRA_ISSUE_ID = KeyUtils.buildKeyName("ContentViewActivity", "ISSUE_ID");
  private static final String EXTRA_START_INDEX = KeyUtils.buildKeyName("ContentViewActivity", "START_INDEX");

  @BindView(R.id.container) Container container;
  @BindView(R.id.coordinator) CoordinatorLayout coordinatorLayout;

  /**
   * The only section handed to the adapter; onItemsLoaded replaces its contents rather than the
   * adapter, so the container keeps its adapter across reloads.
   */
  private ItemList<FlexibleIdItem> items;
  private LinearLayoutManager layoutManager;
  private long issueId;
  /**
   * Zero-based page index: starts from the intent extra, is reset when scrolling goes idle and is
   * shown one-based in the subtitle.
   */
  private int currentIndex;
  private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

  /**
   * Flipped by onItemChanged and read by applyBackwardPadding to pick system UI flags and toolbar
   * visibility.
   */
  private boolean fullscreen = false;

  /**
   * The extras this intent carries are what initHelper requires; starting the activity without
   * them makes initHelper throw.
   */
  public static Intent createIntent(Context c, long issueId, int startIndex) {
    Intent i = new Intent(c, ContentViewActivity.class);
    i.putExtra(EXTRA_ISSUE_ID, issueId);
    i.putExtra(EXTRA_START_INDEX, startIndex);

    return i;
  }

  @Override
  public final void initHelper(Bundle savedInstanceState) {
    super.initHelper(savedInstanceState);

    // Missing extras fail fast here; a bundle lacking one of the keys instead yields 0 for that
    // value.
    if (getIntent().getExtras() == null) {
      throw new RuntimeException("No extras passed");
    }

    issueId = getIntent().getExtras().getLong(EXTRA_ISSUE_ID);
    currentIndex = getIntent().getExtras().getInt(EXTRA_START_INDEX);
  }

  @Override
  public final void setupContentView(Bundle savedInstanceState) {
    super.setupContentView(savedInstanceState);

    ViewGroup contentRoot = new ContentViewBuilder()
        .with(this)
        .setTranslucentStatus(true)
        .setTranslucentNavigation(true)
        .fitSystemWindows()
        .build();

    Toolbar toolbar = this.toolbar;

    // The toolbar is stretched by the status bar height so it still shows full height under the
    // translucent status bar, e.g. 24 px plus 56 px gives 80 px.
    if (Build.VERSION.SDK_INT >= 21) {
      ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
      lp.height = ScreenUtils.getStatusBarHeight(this) + ScreenUtils.getToolbarHeight(this);
    }

    // Children may draw outside the bounds and padding of the root, such as under the translucent
    // system bars.
    contentRoot.setClipChildren(false);
    contentRoot.setClipToPadding(false);

    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
    toolbar.invalidate();
    toolbar.requestLayout();

    applyTitleColor();
    applyBackwardTextColor();
    applyBackwardDefaults();
    setBackwardIcon(R.drawable.ic_close_white_24dp);

    // Horizontal, not reversed; together with PagerSnapHelper this gives one item per page.
    layoutManager = new LinearLayoutManager(this, 0, false);

    container.setHasFixedSize(true);
    container.setLayoutManager(layoutManager);

    RecyclerViewUtils.disableChangeAnimations(container);

    // create items list, will be filled later
    items = new ItemList<>();

    // A one-section list wraps items; adapter positions therefore equal indexes in items.
    ItemAdapter adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{ add(items); }}, null);

    container.setAdapter(adapter);

    // Snapping stops each fling on a page boundary, so after scrolling ends one page is fully
    // visible and becomes the current index.
    new PagerSnapHelper().attachToRecyclerView(container);
    container.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // State 0 is the idle state; if no item is fully visible the position is -1 and the
        // subtitle reads "0 of n".
        if (newState == 0) {
          currentIndex = layoutManager.findFirstCompletelyVisibleItemPosition();

          resetBackwardText();
        }
      }
    });
  }

  @Override
  public void onBackwardActionClick(View v) {
    super.onBackwardActionClick(v);

    onBackPressed();
  }

  private void resetBackwardText() {
    // With currentIndex 2 and five items this gives "3 of 5".
    setSubtitle((currentIndex + 1) + " of " + layoutManager.getItemCount());
  }

  private void showTitleText() {
    resetBackwardText();
    // Moves to the stored index, which after the first load is the start index from the intent.
    container.scrollToPosition(currentIndex);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    // The current fullscreen state is reapplied on every focus change, whether focus is gained or
    // lost.
    applyBackwardPadding();
  }

  private void applyBackwardPadding() {
    if (fullscreen) {
      getWindow().getDecorView().setSystemUiVisibility(768 | 3078);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(1792);
    }

    Toolbar toolbar = this.toolbar;
    // The fade must begin before the visibility change below so the transition captures it: hiding
    // waits 200 ms and fades over 450 ms, showing starts at once and fades over 300 ms.
    KeyboardUtils.beginTransition(coordinatorLayout,
        new Fade()
            .setInterpolator(fullscreen ? new AccelerateInterpolator(1.5f) : new DecelerateInterpolator(1.5f))
            .setStartDelay(fullscreen ? 200 : 0)
            .setDuration(fullscreen ? 450 : 300)
            .addTarget(toolbar));

    toolbar.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
  }

  @Override
  public final int getResizeMode() {
    return 0;
  }

  @Override
  public final int getLayoutRes() {
    return R.layout.activity_content_view;
  }

  @Override
  public final boolean isMuteEnabled() {
    return false;
  }

  @Override
  public final void onItemChanged(long issueId, int itemId) {
    // Both arguments are ignored; each call toggles fullscreen.
    fullscreen = !fullscreen;
    applyBackwardPadding();
  }

  @Override
  public final int getLayoutType(Post.PostStatus postStatus) {
    return ViewType.ONE;
  }

  @Override
  public final ToolbarState getPlayerFactory() {
    return super.forwardState();
  }

  @Override
  public final RecyclerView.RecycledViewPool getRecycledViewPool() {
    return recycledViewPool;
  }

  @Override
  public final BaseViewModel createViewModel() {
    super.createViewModel();

    // The factory passes issueId, so createViewModel reads the issue only after initHelper has
    // stored it; the provider ties the view model to this activity's lifecycle.
    ContentsViewModel viewModel = ViewModelProviders.of(this, new UserChannelFactory(getApplication(), issueId)).get(ContentsViewModel.class);
    viewModel.contents.observe(this, contents -> ContentViewActivity.this.onItemsLoaded(contents));

    return viewModel;
  }

  private void onItemsLoaded(List<? extends MediaItem> contents) {
    // A null list leaves the pager unchanged.
    if (contents == null) {
      return;
    }

    List<FlexibleIdItem> newItems = new ArrayList<>();

    for (int i = 0, s = contents.size(); i < s; i++) {
      FlexibleIdItem item = null;
      MediaItem content = contents.get(i);

      switch (content.determineContentType()) {
        case IMAGE:
          item = new GalleryImageItem(content.getUrl(), issueId, i, this);
          break;
        case VIDEO:
          item = new VideoItem(content.getId(), content.getWebmOrMp4Url(), issueId, i, content.getThumbnail(), this, this);
          break;
      }

      newItems.add(item);
    }

    // ListDiffer.set updates items to match newItems; the index i passed to each item is its
    // position in this list.
    ListDiffer.set(items, newItems);

    // Posting defers the scroll and subtitle until the container runs its queued work, so they use
    // the updated item count.
    container.post(() -> ContentViewActivity.this.showTitleText());
  }
}
