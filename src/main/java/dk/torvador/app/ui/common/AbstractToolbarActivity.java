/*
 * Base activity owning a custom toolbar with a title, a backward action, a forward action and a
 * container for extra views. The forward action has three modes held in forwardState. In DEFAULT,
 * set by hideToolbar, it shows the formatted timestamp with an icon loaded from forwardIconUrl and
 * opens the scoreboard on click. In HIDDEN, set by showToolbar, it shows only an arrow icon, and
 * in TEXT, set by the text and icon setters, it shows plain text. setTimestamp and
 * setForwardIconUrl redraw only in DEFAULT, and the asynchronous icon load checks the mode before
 * applying its result.
 */
package dk.torvador.app.ui.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;
import dk.torvador.app.ui.main.HostActivity;

import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.target.CustomTarget;
import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import unnamed.GlideRequestManager;
import unnamed.MenuAction;
import unnamed.NumberFormatUtils;
import unnamed.StyledText;
import unnamed.ToolbarContainer;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.Fade;
import unnamed.GlideApp;

public abstract class AbstractToolbarActivity<VH extends BaseViewModel> extends BaseViewModelActivity<VH>
        implements Transition.TransitionListener, ToolbarContainer {

    /**
     * Value shown by the forward action in DEFAULT mode; zero until setTimestamp runs.
     */
    private long timestamp;
    private String forwardIconUrl;
    /**
     * Holds one of the ForwardState values; its initial zero matches none of them until a mode
     * setter runs.
     */
    private int forwardState;

    @BindView(R.id.appbar_container)
    LinearLayout appbarContainer;
    @BindView(R.id.root_constraint_layout)
    ConstraintLayout rootConstraintLayout;
    @BindView(R.id.toolbar_title_image_view)
    ImageView toolbarTitleImageView;
    @BindView(R.id.toolbar_title_text_view)
    TextView toolbarTitleTextView;
    @BindView(R.id.backward_action_text_view)
    protected FlexDrawablesTextView backwardActionTextView;
    @BindView(R.id.forward_action_text_view)
    protected FlexDrawablesTextView forwardActionTextView;
    @BindView(R.id.dot_image_view)
    ImageView dotImageView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private ToolbarContainer.ToolbarMarker backwardListener;
    private ToolbarContainer.ToolbarActionListener forwardListener;

    @Override
    public void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        // The toolbar becomes the action bar, but the built-in title is turned off because the
        // layout's title views carry it; zero elevation removes the bar's shadow.
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getDelegate().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setElevation(0);
        }
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        // Redraws only while DEFAULT mode is current; in other modes the value is kept and appears
        // on the next hideToolbar.
        if (forwardState == ForwardState.DEFAULT) {
            hideToolbar();
        }
    }

    public final void setForwardIconUrl(String url) {
        forwardIconUrl = url;
        if (forwardState == ForwardState.DEFAULT) {
            hideToolbar();
        }
    }

    /**
     * Reached through the forward view's click listener set in the binding class; a click with no
     * listener set is ignored.
     */
    @OnClick
    protected void onForwardActionClick(View view) {
        if (forwardListener != null) {
            forwardListener.onToolbarForwardActionClicked(view);
        }
    }

    /**
     * Called for backward view clicks but does nothing here; subclasses may override it.
     */
    @OnClick
    protected void onBackwardActionClick(View view) {

    }

    private void resetBackwardText() {
        backwardActionTextView.setText(R.string.backward_arrow);
    }

    private void resetForwardText() {
        // Setting the text again as a plain String drops spans, such as the semibold typeface
        // applied in DEFAULT mode, and switches to TEXT mode.
        forwardActionTextView.setText(forwardActionTextView.getText().toString());
        forwardState = ForwardState.TEXT;
    }

    private void setForwardText(CharSequence text) {
        forwardActionTextView.setText(text);
    }

    private void setForwardIcon(int resId) {
        forwardActionTextView.setRightDrawable(resId);
    }

    @Override
    public final void setMenuRes(int menuRes) {
        // Hides the title image and shows the title text, resets the forward action to plain text,
        // then uses menuRes as the title's string resource.
        showTitleText();
        resetForwardText();

        setTitleText(menuRes);
    }

    @Override
    public final void setForwardActionText(CharSequence title) {
        resetForwardText();
        setForwardText(title);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        if (toolbarTitleTextView == null) {
            return;
        }
        showTitleText();
        toolbarTitleTextView.setText(subtitle);
    }

    @Override
    public final void setToolbarTheme(int resid) {
        // Sets the forward action's text from a string resource.
        forwardActionTextView.setText(resid);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden forward action frees its space.
        forwardActionTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setHomeEnabled(boolean enabled) {
        forwardActionTextView.setEnabled(enabled);
    }

    @Override
    public final void setToolbarHeight(int color) {
        // Switches to TEXT mode, keeping the current text, and puts the given drawable resource at
        // the right of the forward action.
        resetForwardText();
        setForwardIcon(color);
    }

    public final void setBackwardIcon(int color) {
        backwardActionTextView.setLeftDrawable(color);
    }

    @Override
    public final void showToolbar() {
        // Icon-only mode: zero padding and empty text leave just the forward arrow, and the click
        // listener is left as it was.
        forwardState = ForwardState.HIDDEN;

        setProgressVisible(true);
        resetForwardPadding();
        setForwardIcon(R.drawable.ic_forward_action);
        setForwardText("");
    }

    @Override
    public final void hideToolbar() {
        forwardState = ForwardState.DEFAULT;

        // DEFAULT mode rebuilds the whole forward action, which is why the setters can call this
        // again after the timestamp or icon URL changes.
        forwardActionTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.spacing_medium_small));
        setProgressVisible(true);

        if (!TextUtils.isEmpty(forwardIconUrl)) {
            String forwardIconUrl = this.forwardIconUrl;
            if (TextUtils.isEmpty(forwardIconUrl)) {
                forwardActionTextView.setRightDrawable(null);
            } else {
                ((GlideRequestManager) GlideApp.with(this))
                        .load(forwardIconUrl)
                        .into(new CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable obj, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                Drawable drawable = obj;
                                // A later showToolbar (icon-only action) keeps its icon when the picture comes after it.
                                if (forwardState != ForwardState.DEFAULT) return;
                                forwardActionTextView.setRightDrawable(drawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        } else {
            // Without a URL the fixed chevron is shown at once.
            setForwardIcon(R.drawable.chevron_blue);
        }

        // The text is set before the typeface span is applied, because the styled copy is built
        // from the view's current text.
        setForwardText(NumberFormatUtils.formatWithSpaces(timestamp));
        // Replaces any listener set earlier; resetActions clears it again at the next navigation.
        forwardListener = this::openHostActivity;

        final CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(getAssets(),"fonts/Proxima Nova Semibold.otf"));
        final StyledText spannableString = new StyledText(forwardActionTextView.getText().toString(), typefaceSpan);
        forwardActionTextView.setText(spannableString);
    }

    /**
     * Takes a single View, like ToolbarActionListener, so it can be assigned as a method
     * reference.
     */
    private void openHostActivity(View view) {
        Intent intent = HostActivity.createIntent(this, MenuAction.SCOREBOARD);
        startActivity(intent);
    }

    @Override
    public final void setToolbarListener(ToolbarContainer.ToolbarActionListener listener) {
        // A null listener is allowed, because onForwardActionClick checks for it.
        this.forwardListener = listener;
    }

    @Override
    public ViewGroup getContentContainer() {
        return null;
    }

    public void addToolbarView(View view) {
        // Appends without clearing or animating, unlike setToolbarView.
        appbarContainer.addView(view);
    }

    @Override
    public void setToolbarView(View view) {
        // Existing views are removed without animation, then any running toolbar transition is
        // ended so the new one starts from the current state.
        clearToolbarView(false);
        TransitionManager.endTransitions(toolbar);

        final AutoTransition transitionSet = new AutoTransition();
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addTarget(toolbar);
        // beginDelayedTransition must come before addView so the transition captures the change;
        // this activity is the listener, which is how onTransitionEnd and onTransitionCancel are
        // reached.
        TransitionManager.beginDelayedTransition(toolbar, transitionSet.addListener(this));

        appbarContainer.addView(view);
    }

    public final void clearToolbarView(boolean animate) {
        // An empty container returns early, so no transition starts.
        if (appbarContainer.getChildCount() == 0) {
            return;
        }
        if (animate) {
            TransitionManager.endTransitions(toolbar);

            final AutoTransition transitionSet = new AutoTransition();
            transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transitionSet.addTarget(toolbar);
            // No listener is attached here, so clearing never reaches the transition callbacks.
            TransitionManager.beginDelayedTransition(toolbar, transitionSet);
        }
        appbarContainer.removeAllViews();
    }

    private void showTitleText() {
        // Both title views are optional in the layout and are checked for null.
        if (toolbarTitleImageView != null) {
            toolbarTitleImageView.setVisibility(View.GONE);
        }
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setTitleText(int text) {
        if (toolbarTitleTextView == null) {
            return;
        }
        toolbarTitleTextView.setText(text);
    }

    public final void applyTitleColor() {
        if (toolbarTitleTextView == null) {
            return;
        }
        toolbarTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
    }

    public final void applyBackwardTextColor() {
        backwardActionTextView.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
    }

    private void applyBackwardPadding() {
        backwardActionTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.spacing_medium_small));
    }

    public final void resetForwardPadding() {
        forwardActionTextView.setCompoundDrawablePadding(0);
    }

    public final void showBackwardAction() {
        backwardActionTextView.setVisibility(View.VISIBLE);
    }

    protected final void resetActions() {
        backwardListener = null;
        forwardListener = null;

        // Also re-enables and shows the forward action, so a new screen starts with it usable.
        setHomeEnabled(true);
        setProgressVisible(true);
    }

    public final void applyBackwardDefaults() {
        applyBackwardPadding();
        showBackwardAction();
        setBackwardIcon(R.drawable.ic_chevron_left_white_24dp);
        resetBackwardText();
    }


    public final void setDotVisible(boolean visible) {
        final int visibility = dotImageView.getVisibility();
        // Acts only when the requested state differs. INVISIBLE counts as not visible, so for an
        // INVISIBLE dot a request for false leaves it as it is, while a request for true fades it
        // in.
        if ((visibility == View.VISIBLE) != visible) {
            final Fade transition = new Fade();
            TransitionManager.endTransitions(toolbar);

            // The fade targets only the dot, so no other toolbar view is animated.
            TransitionManager.beginDelayedTransition(toolbar, transition.addTarget(dotImageView));
            dotImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

// ********************************************************************************************
    // Transition handler methods
    // ********************************************************************************************

    protected boolean shouldHandleTransitions() {
        // Returns false here, so the end and cancel callbacks stop at once unless a subclass
        // overrides this.
        return false;
    }

    // The trace texts below are only built, never logged.
    @Override
    public final void onTransitionStart(Transition transition) {
        new StringBuilder("onTransitionStart() called with: transition = [").append(transition).append("]");
    }

    @Override
    public final void onTransitionEnd(Transition transition) {

        if (!shouldHandleTransitions()) {
            return;
        }

        // Only the last fragment in the manager's list is notified, and only if it implements
        // TransitionCallback.
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            final Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof TransitionCallback) {
                ((TransitionCallback) fragment).onEnd();
            }
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {

        if (!shouldHandleTransitions()) {
            return;
        }

        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            final Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof TransitionCallback) {
                ((TransitionCallback) fragment).onCancel();
            }
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        new StringBuilder("onTransitionPause() called with: transition = [").append(transition).append("]");
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        new StringBuilder("onTransitionResume() called with: transition = [").append(transition).append("]");
    }

    // ********************************************************************************************
    // Inner classes
    // ********************************************************************************************
    public interface TransitionCallback {
        /**
         * Implemented by fragments that need to know when a toolbar transition started by
         * setToolbarView ends or is cancelled.
         */
        void onEnd();

        void onCancel();
    }

    @IntDef
    public @interface ForwardState {
        /**
         * The three forward action modes; the numbers only need to differ from each other.
         */
        int DEFAULT = 2;
        int HIDDEN = 1;
        int TEXT = 3;
    }
}
