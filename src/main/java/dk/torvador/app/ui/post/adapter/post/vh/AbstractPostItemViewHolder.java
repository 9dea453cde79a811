/*
 * Binds one post item to a fixed header, counters, label and description layout, and leaves the
 * content area to a sub-holder that create builds once in the constructor. The constructor
 * prepares everything that can be reused across binds: color and typeface spans, a like pulse
 * animation and a "read more" ellipsis span. bindItem then fills every view from the item. Between
 * binds the holder keeps three things: currentItem, lastId and lastExpanded. With these the
 * description collapses to three lines only when a different id arrives, the like icon pulses only
 * when the expanded flag flips, and the read-more click can rebuild the full text. buildPostText
 * makes the description text for both bindItem and that click, so the two always format it the
 * same way.
 */
package dk.torvador.app.ui.post.adapter.post.vh;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lsjwzh.widget.text.ReadMoreTextView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.ui.view.mention.ShareMentionReadMoreFastTextView;
import dk.torvador.app.ui.view.wrappers.PostMissionStatusHintWrapper;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import androidx.core.content.ContextCompat;
import unnamed.ContentCallbacks;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import unnamed.ItemRenderer;
import unnamed.KeyboardUtils;
import unnamed.LocaleUtils;
import unnamed.PostContent;
import unnamed.PostItemData;
import unnamed.PostViewTypes;
import unnamed.SpanBuilder;
import unnamed.TextFormatter;
import unnamed.ViewState;
import unnamed.GlideApp;

/**
 * Generic over the content type C, the item data T and the factory type F of the sub-holder;
 * bindView, attachToWindow and detachFromWindow cast the adapter item to T.
 */
public abstract class AbstractPostItemViewHolder<C extends PostContent<C>, T extends PostItemData
      , F extends PostContent.BaseContentFactory<C, F, T>>
    extends BaseViewHolder implements PostContent.ViewHolderFactory<C, F, T>, ItemRenderer
{
  /**
   * The constructor reads descriptionTextView and translateTextView, so these bound views must
   * already be set when super(view) returns.
   */
  @BindView(R.id.abstract_post_item_constraint_layout)
  ConstraintLayout constraintLayout;
  @BindView(R.id.abstract_post_item_header_constraint_layout)
  public ConstraintLayout headerConstraintLayout;
  @BindView(R.id.abstract_post_item_avatar_image_view)
  ImageView avatarImageView;
  @BindView(R.id.abstract_post_item_avatar_badge_image_view)
  ImageView avatarBadgeImageView;
  @BindView(R.id.abstract_post_item_name_text_view)
  TextView nameTextView;
  @BindView(R.id.abstract_post_item_location_text_view)
  protected TextView locationTextView;
  @BindView(R.id.abstract_post_item_label_text_view)
  public TextView labelTextView;
  @BindView(R.id.abstract_post_item_toggle_button)
  public ToggleButton toggleButton;
  @BindView(R.id.abstract_post_item_like_container_linear_layout)
  public LinearLayout likeContainerLinearLayout;
  @BindView(R.id.abstract_post_item_like_image_view)
  ImageView likeImageView;
  @BindView(R.id.abstract_post_item_like_text_view)
  TextView likeTextView;
  @BindView(R.id.abstract_post_item_comment_container_linear_layout)
  public LinearLayout commentContainerLinearLayout;
  @BindView(R.id.abstract_post_item_comment_image_view)
  ImageView commentImageView;
  @BindView(R.id.abstract_post_item_comment_text_view)
  TextView commentTextView;
  @BindView(R.id.abstract_post_item_menu_image_view)
  public ImageView menuImageView;
  @BindView(R.id.abstract_post_item_description_text_view)
  ShareMentionReadMoreFastTextView descriptionTextView;
  @BindView(R.id.abstract_post_item_translate_text_view)
  public TextView translateTextView;
  @BindView(R.id.abstract_post_item_mission_text_view)
  TextView missionTextView;
  @BindView(R.id.abstract_post_item_cover_container_frame_layout)
  ConstraintLayout coverContainerFrameLayout;
  @BindView(R.id.abstract_post_item_container_view_stub)
  ViewStub containerViewStub;
  @BindView(R.id.abstract_post_item_sub_container_view_stub)
  protected ViewStub subContainerViewStub;
  @BindView(R.id.abstract_post_item_indicator_view_stub)
  ViewStub indicatorViewStub;
  @BindView(R.id.abstract_post_item_date_text_view)
  TextView dateTextView;
  /**
   * Built once in the constructor by create, which receives this holder before the color and
   * typeface spans below are assigned, so create must not rely on them.
   */
  protected final F subViewHolder;
  protected final ContentCallbacks optionalDelegate;
  /**
   * Serves getUserName and onProfileClicked and is also handed to the link click handler.
   */
  private final ItemRenderer timeFormatter;
  private final PostViewTypes categoryResolver;
  /**
   * Read by the read-more span only at draw time, which comes after the constructor has assigned
   * it.
   */
  private final int highlightColor;
  /**
   * Each span object is its own instance; bodyColorSpan and secondaryColorSpan use the same color
   * resource but style different texts (post body and mission description).
   */
  private final ForegroundColorSpan titleColorSpan;
  private final ForegroundColorSpan bodyColorSpan;
  private final ForegroundColorSpan missionColorSpan;
  private final ForegroundColorSpan secondaryColorSpan;
  /**
   * The mission typeface spans load the same font files as the post ones but are separate objects
   * from them.
   */
  private final CalligraphyTypefaceSpan boldTypefaceSpan;
  private final CalligraphyTypefaceSpan regularTypefaceSpan;
  private final CalligraphyTypefaceSpan boldMissionTypefaceSpan;
  private final CalligraphyTypefaceSpan regularMissionTypefaceSpan;
  private final ReadMoreTextView.EllipsisSpan readMoreEllipsisSpan;
  private final TextFormatter.ClickHandler linkSpanHelper;
  private final PostMissionStatusHintWrapper missionStatusHintWrapper;
  private AnimationSet likeAnimation;
  /**
   * The item from the latest bindItem; the read-more click reads it to rebuild the full text, so a
   * click before any bind would fail.
   */
  private T currentItem;
  /**
   * Starts at 0, so the first bind of any nonzero id always collapses the description to three
   * lines.
   */
  private long lastId;
  /**
   * Starts false, so a first bind with an expanded item plays the like pulse once.
   */
  private boolean lastExpanded;

  /**
   * Convenience form that leaves optionalDelegate null.
   */
  protected AbstractPostItemViewHolder(View view, PostViewTypes categoryResolver, ItemRenderer timeFormatter)
  {
    this(view, categoryResolver, timeFormatter, null);
  }

  protected AbstractPostItemViewHolder(View view, PostViewTypes categoryResolver, ItemRenderer timeFormatter, ContentCallbacks optionalDelegate)
  {
    super(view);
    this.missionStatusHintWrapper = new PostMissionStatusHintWrapper(view);
    this.missionStatusHintWrapper.hintEnabled = true;
    // The span shows the read_more string; its draw sets highlightColor on the shared Paint only
    // for its own text and then restores the old color, so text drawn later with that Paint keeps
    // its color.
    this.readMoreEllipsisSpan = new ReadMoreTextView.EllipsisSpan(
      this.context.getString(R.string.read_more))
      {

        public final void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y, int bottom, Paint paint)
        {
          int color = paint.getColor();
          paint.setColor(AbstractPostItemViewHolder.this.highlightColor);
          super.draw(canvas, t, start, end, x, top, y, bottom, paint);
          paint.setColor(color);
        }

        // Only expands: on an already expanded view it does nothing. Expanding swaps in a
        // zero-width ellipsis, lifts the line limit and sets the full text again from currentItem.
        public final void onClick(View v)
        {
          ShareMentionReadMoreFastTextView textView = (ShareMentionReadMoreFastTextView)v;
          if (!textView.expanded)
          {
            textView.setCustomEllipsisSpan(new AbstractPostItemViewHolder.EmptyReplacementSpan());
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(AbstractPostItemViewHolder.this.buildPostText(AbstractPostItemViewHolder.this.currentItem.getTitle(), AbstractPostItemViewHolder.this.currentItem.isChecked(), AbstractPostItemViewHolder.this.currentItem
              .getUrl(), AbstractPostItemViewHolder.this.currentItem.getText()));
          }

        }
      };
    this.categoryResolver = categoryResolver;
    this.timeFormatter = timeFormatter;
    this.optionalDelegate = optionalDelegate;
    this.linkSpanHelper = new TextFormatter.ClickHandler(timeFormatter);
    this.subViewHolder = (F) create(this.context, this, categoryResolver);

    // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5 pivots on the icon's centre. a grows from 1.0
    // to 1.15 over 120 ms, and b starts at 120 ms and shrinks back, for a 240 ms pulse;
    // AnimationSet(true) makes both share one interpolator.
    ScaleAnimation a = new ScaleAnimation(1.0F, 1.15F, 1.0F, 1.15F, 1, 0.5F, 1, 0.5F);
    ScaleAnimation b = new ScaleAnimation(1.15F, 1.0F, 1.15F, 1.0F, 1, 0.5F, 1, 0.5F);
    a.setDuration(120L);
    b.setDuration(120L);
    b.setStartOffset(120L);
    this.likeAnimation = new AnimationSet(true);
    this.likeAnimation.addAnimation(a);
    this.likeAnimation.addAnimation(b);

    // A zero-width collapse span means an expanded description shows no collapse marker at its
    // end.
    this.descriptionTextView.setCustomCollapseSpan(new EmptyReplacementSpan());
    Context ctx = view.getContext();
    this.highlightColor = ContextCompat.getColor(ctx, R.color.post_highlight);
    this.titleColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.post_title_text));
    this.bodyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.post_body_text));
    this.missionColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.post_mission_text));
    this.secondaryColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.post_body_text));
    this.boldTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(ctx.getAssets(), "fonts/Proxima Nova Bold.otf"));
    this.regularTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(ctx.getAssets(), "fonts/Proxima Nova Regular.otf"));
    this.boldMissionTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(ctx.getAssets(), "fonts/Proxima Nova Bold.otf"));
    this.regularMissionTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(ctx.getAssets(), "fonts/Proxima Nova Regular.otf"));

    // A 16 dp translate icon in the link color, placed as the end (right) compound drawable.
    IconRequest translate = new IconRequest(ctx).icon(GoogleMaterial.Icon.gmd_translate).color(ContextCompat.getColor(ctx, R.color.link)).sizeDp(16);
    this.translateTextView.setCompoundDrawables(null, null, translate, null);
    this.descriptionTextView.setShareMentionCommander(this);
  }

  /**
   * The unchecked cast is checked against the erased bound when bindItem is called, so an item
   * that is not a PostItemData throws ClassCastException.
   */
  public void bindView(AdapterItem item, List payloads)
  {
    bindItem((T) item, payloads);
  }


  public final void attachToWindow(AdapterItem item)
  {
    super.attachToWindow((T) item);
  }

  public final void detachFromWindow(AdapterItem item)
  {
    super.detachFromWindow((T) item);
  }

  /**
   * Returns the container stub itself, not inflated.
   */
  public final ViewStub getViewStub()
  {
    return this.containerViewStub;
  }

  public final ViewStub getOverlayStub()
  {
    return this.indicatorViewStub;
  }


  /**
   * Every view is set on every call, both branches of each choice, because a recycled holder still
   * shows the previous item's values otherwise.
   */
  public void bindItem(T item, List<Object> payloads)
  {
    Integer textRes;
    long id = item.getIdentifier();
    // Set first so that a read-more click always rebuilds the item now shown.
    this.currentItem = item;
    // Hides any hint text and cancels a pending hide left from the previous item.
    this.missionStatusHintWrapper.hideHintText();
    this.missionStatusHintWrapper.cancelHintHide();
    boolean isExpanded = item.isExpanded();
    this.nameTextView.setText(item.getTitle());
    // Maps the four known visibility values to a label background and text; any other value gives
    // null for both, which clears the label further down.
    Integer drawableRes; switch (item.getVisibility())
    {
    case NEW:
      drawableRes = Integer.valueOf(R.drawable.bg_label_new);
      textRes = Integer.valueOf(R.string.label_new);
      break;
    case REGISTERED:
      drawableRes = Integer.valueOf(R.drawable.bg_label_registered);
      textRes = Integer.valueOf(R.string.label_registered);
      break;
    case FIXED:
      drawableRes = Integer.valueOf(R.drawable.bg_label_fixed);
      textRes = Integer.valueOf(R.string.label_fixed);
      break;



    case SKIPPED:
      drawableRes = Integer.valueOf(R.drawable.bg_label_skipped);
      textRes = Integer.valueOf(R.string.label_skipped);
      break;
    default:
      drawableRes = null;
      textRes = null;
      break;
    }

    // 0 is VISIBLE and 8 is GONE: the menu shows if the item is hidden, deleted or locked, and is
    // gone only when all three are false.
    this.menuImageView.setVisibility(item.isHidden() ? 0 : item.isDeleted() ? 0 : !item.isLocked() ? 8 : 0);

    // When not scheduled the hint goes INVISIBLE (4) and keeps its space, while the mission line
    // goes GONE and takes none.
    if (!item.isScheduled())
    {
      this.missionStatusHintWrapper.setMissionHintVisibility(4);
      this.missionTextView.setVisibility(8);
    }
    else
    {
      this.missionStatusHintWrapper.setMissionHintVisibility(0);
      this.missionTextView.setVisibility(0);
      // Builds the bold colored mission label, a space, then the description in regular type with
      // the secondary color.
      this.missionTextView.setText(new SpanBuilder()
        .appendStyled(this.context.getString(R.string.label_mission), this.missionColorSpan, this.boldMissionTypefaceSpan)
        .appendPlain(" ")
        .appendStyled(item.getDescription(), this.secondaryColorSpan, this.regularMissionTypefaceSpan));
      this.missionStatusHintWrapper.setStatus(item.isPublished(), item.isActive());
    }

    // The layout type decides whether the status label, the toggle or neither is shown
    int layoutType = this.categoryResolver.getLayoutType(item.getVisibility());
    // A layout type other than these three leaves the label and toggle as the previous bind left
    // them.
    if (layoutType == PostViewTypes.ViewType.TWO)
    {
      this.labelTextView.setVisibility(0);
      this.toggleButton.setVisibility(8);
      // Null resources clear the background and text so a recycled label keeps nothing from the
      // last item.
      if (drawableRes != null)
      {
        this.labelTextView.setBackgroundResource(drawableRes.intValue());
      }
      else
      {
        this.labelTextView.setBackground(null);
      }

      if (textRes != null)
      {
        this.labelTextView.setText(textRes.intValue());
      }
      else
      {
        this.labelTextView.setText(null);
      }
    }
    else if (layoutType == PostViewTypes.ViewType.THREE)
    {
      this.labelTextView.setVisibility(8);
      this.toggleButton.setVisibility(0);
      this.toggleButton.setChecked(item.isSelected());
    }
    else if (layoutType == PostViewTypes.ViewType.ONE)
    {
      this.labelTextView.setVisibility(8);
      this.toggleButton.setVisibility(8);
    }

    // Both counters are written as decimal strings with String.valueOf.
    this.likeTextView.setText(String.valueOf(item.getTimestamp()));
    this.commentTextView.setText(String.valueOf(item.getUpdatedAt()));
    // Pulses only when the expanded flag differs from the last bind, for example false then true;
    // binding true again gives no pulse. lastExpanded is not reset when the id changes, so a new
    // item with a different flag also pulses.
    if (this.lastExpanded != isExpanded)
    {
      this.likeAnimation.reset();
      this.likeImageView.startAnimation(this.likeAnimation);
    }

    this.likeImageView.setImageResource(item.isExpanded() ? R.drawable.ic_like_filled : R.drawable.ic_like_outline);
    // getCreatedAt() is taken as seconds and multiplied by 1000 to get milliseconds. A 60000 ms
    // resolution means the text reads in minutes at the finest, for example "5 minutes ago".
    CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(item.getCreatedAt() * 1000L,
      System.currentTimeMillis(), 60000L);
    this.dateTextView.setText(relativeTimeSpanString);
    // The translate action appears only when LocaleUtils judges the subtitle to need it.
    boolean needsLocaleUpdate = LocaleUtils.needsLocaleUpdate(item.getSubtitle());
    String description = item.getText();
    String url = item.getUrl();
    boolean isChecked = item.isChecked();

    if (needsLocaleUpdate)
    {
      this.translateTextView.setVisibility(0);
      boolean isFavorite = item.isFavorite();
      // When isChecked, buildPostText shows getUrl instead of getText, so the action offers to
      // show the original.
      if (isChecked) {
        this.translateTextView.setText(R.string.action_show_original);
      } else {
        this.translateTextView.setText(R.string.action_translate);
      }

      // The action is disabled while isFavorite is true and enabled again otherwise.
      if (isFavorite) {
        this.translateTextView.setEnabled(false);
      } else {
        this.translateTextView.setEnabled(true);
      }
      // The transition runs only once the description has been laid out with a nonzero size, so a
      // bind before the first layout skips it. It combines the captured description state with a
      // fade over 125 ms on the root layout.
      if ((this.descriptionTextView.getWidth() > 0) && (this.descriptionTextView.getHeight() > 0))
      {
        TransitionSet transitionSet = new TransitionSet();
        ViewState descriptionState = new ViewState();
        descriptionState.offsetX = 0;
        descriptionState.offsetY = 0;
        KeyboardUtils.applyTransition(this.constraintLayout, transitionSet
          .addTransition(descriptionState.capture(this.descriptionTextView))
          .addTransition(new Fade())
          .setDuration(125L));
      }

    }
    else
    {
      this.translateTextView.setVisibility(8);
    }
    // Putting back the read-more span undoes the zero-width one that an earlier expanding click
    // left.
    this.descriptionTextView.setCustomEllipsisSpan(this.readMoreEllipsisSpan);
    // Only a new id collapses to three lines, so rebinding the same item (for example with
    // payloads) keeps an expanded description open.
    if (this.lastId != id)
    {
      this.descriptionTextView.setMaxLines(3);
    }
    // A null or empty description hides the view, and the title does not show there either.
    if (!TextUtils.isEmpty(description))
    {
      this.descriptionTextView.setText(buildPostText(item.getTitle(), isChecked, url, description));
      this.descriptionTextView.setVisibility(0);
    }
    else
    {
      this.descriptionTextView.setVisibility(8);
    }
    ((GlideRequestManager) GlideApp.with(this.context)).load(item.getCategory()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder).circleCrop().into(this.avatarImageView);

    ((GlideRequestManager) GlideApp.with(this.context)).load(item.getAuthor()).transition(DrawableTransitionOptions.withCrossFade()).into(this.avatarBadgeImageView);
    // Stored last so the next bind compares against this item.
    this.lastExpanded = isExpanded;
    this.lastId = id;
  }

  /**
   * Null url and description become empty, but title is passed as is. The result is the bold,
   * title-colored title, a space, then the body formatted by TextFormatter with the link handler,
   * in regular type. For example, title "Road", unchecked, description "Pothole" gives "Road
   * Pothole"; if checked, the url replaces "Pothole".
   */
  private SpanBuilder buildPostText(String title, boolean isChecked, String url, String description)
  {
    String url2 = url == null ? "" : url;
    String description2 = description == null ? "" : description;
    return new SpanBuilder().appendStyled(title, this.titleColorSpan, this.boldTypefaceSpan)
      .appendPlain(" ")
      .appendSpan(
      TextFormatter.format(this.context, new SpanBuilder(!isChecked ? description2 : url2, this.bodyColorSpan), this.linkSpanHelper), this.regularTypefaceSpan);
  }



  /**
   * Passes straight to timeFormatter, as does onProfileClicked.
   */
  public final String getUserName(long timestamp)
  {
    return this.timeFormatter.getUserName(timestamp);
  }


  public final void onProfileClicked(long timestamp)
  {
    this.timeFormatter.onProfileClicked(timestamp);
  }

  /**
   * Does nothing; views are only reset by the next bindItem.
   */
  public final void unbindView(AdapterItem item) {}

  // Zero-width span used to hide the ellipsis and collapse markers
  static final class EmptyReplacementSpan extends ReplacementSpan {
    /**
     * Private, yet the outer class can still create it because it is nested there.
     */
    private EmptyReplacementSpan() {}

    /**
     * Reports zero width and leaves fm unchanged, and draw paints nothing, so the covered text
     * takes no room on the line.
     */
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) { return 0; }

    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {}
  }
}
