/*
 * A dialog fragment that shows a title, a subtitle, an optional description and icon, and up to
 * two action texts, with optional confetti and an optional custom content view. Every setting
 * travels in the fragment arguments Bundle built by newInstance or Builder.build, and
 * onViewCreated reads it back into the bound views. onAttach runs first and picks the
 * ActionListener and ContentViewProvider, preferring the target fragment over the host activity. A
 * positive tap reports requestCode and the extras to the listener, and either tap dismisses when
 * autoDismiss is set.
 */
package dk.torvador.app.ui.dialogs;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.torvador.app.R;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.BaseDialogFragment;
import unnamed.ConfettiUtils;
import unnamed.KeyUtils;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;

public class ShareDialog extends BaseDialogFragment {
  /**
   * These are the argument keys, one per newInstance setting. Each is built by KeyUtils from this
   * class name and its own suffix.
   */
  private static final String TITLE_KEY = KeyUtils.buildKeyName("ShareDialog", "TITLE");
  private static final String SUBTITLE_KEY = KeyUtils.buildKeyName("ShareDialog", "SUBTITLE");
  private static final String DESCRIPTION_KEY = KeyUtils.buildKeyName("ShareDialog", "DESCRIPTION");
  private static final String ICON_URI_KEY = KeyUtils.buildKeyName("ShareDialog", "ICON_URI");
  private static final String POSITIVE_TEXT_KEY = KeyUtils.buildKeyName("ShareDialog", "ACTION_POSITIVE");
  private static final String NEGATIVE_TEXT_KEY = KeyUtils.buildKeyName("ShareDialog", "ACTION_NEGATIVE");
  private static final String POSITIVE_VISIBLE_KEY = KeyUtils.buildKeyName("ShareDialog", "VISIBILITY_ACTION_POSITIVE");
  private static final String NEGATIVE_VISIBLE_KEY = KeyUtils.buildKeyName("ShareDialog", "VISIBILITY_ACTION_NEGATIVE");
  private static final String AUTO_DISMISS_KEY = KeyUtils.buildKeyName("ShareDialog", "AUTO_DISMISS");
  private static final String REQUEST_CODE_KEY = KeyUtils.buildKeyName("ShareDialog", "REQUEST_CODE");
  private static final String EXTRAS_KEY = KeyUtils.buildKeyName("ShareDialog", "ADDITIONAL_BUNDLE");
  private static final String ENABLE_KONFETTI_KEY = KeyUtils.buildKeyName("ShareDialog", "ENABLE_KONFETTI");

  @BindView(R.id.titleTextView)
  TextView titleTextView;
  @BindView(R.id.subtitleTextView)
  TextView subtitleTextView;
  @BindView(R.id.iconImageView)
  ImageView iconImageView;
  @BindView(R.id.descriptionTextView)
  TextView descriptionTextView;
  @BindView(R.id.positiveActionTextView)
  TextView positiveActionTextView;
  @BindView(R.id.negativeActionTextView)
  TextView negativeActionTextView;
  @BindView(R.id.konfettiView)
  KonfettiView konfettiView;
  @BindView(R.id.containerFrameLayout)
  FrameLayout containerFrameLayout;

  /**
   * Set in onAttach. It stays null if neither the target fragment nor the activity implements
   * ActionListener, and a positive tap then reports nothing.
   */
  private ActionListener actionListener;
  private ContentViewProvider contentProvider;
  /**
   * Both are copied from the arguments in onViewCreated, because the click handlers need them
   * after that method returns.
   */
  private boolean autoDismiss;
  private int requestCode;

	/**
	 * Packs every setting into the arguments Bundle. The extras are stored only when non-null, so
	 * getBundle(EXTRAS_KEY) later returns null when none were given.
	 */
	public static ShareDialog newInstance(String title, String subtitle, String description, Uri iconUri, String positiveActionText, String negativeActionText, boolean positiveActionVisible, boolean negativeActionVisible, boolean autoDismiss, Bundle additionalBundle, int requestCode, boolean enableKonfetti) {
    final ShareDialog dialog = new ShareDialog();
    final Bundle args = new Bundle();
    args.putString(TITLE_KEY, title);
    args.putString(SUBTITLE_KEY, subtitle);
    args.putString(DESCRIPTION_KEY, description);
    args.putParcelable(ICON_URI_KEY, iconUri);
    args.putString(POSITIVE_TEXT_KEY, positiveActionText);
    args.putString(NEGATIVE_TEXT_KEY, negativeActionText);
    args.putBoolean(POSITIVE_VISIBLE_KEY, positiveActionVisible);
    args.putBoolean(NEGATIVE_VISIBLE_KEY, negativeActionVisible);
    args.putBoolean(AUTO_DISMISS_KEY, autoDismiss);
    args.putInt(REQUEST_CODE_KEY, requestCode);
    args.putBoolean(ENABLE_KONFETTI_KEY, enableKonfetti);
    if (additionalBundle != null) {
      args.putBundle(EXTRAS_KEY, additionalBundle);
    }
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Bundle arguments = getArguments();
    // Without arguments, the views keep their layout defaults and no content view is added.
    if (arguments == null) {
      return;
    }
    final String title = arguments.getString(TITLE_KEY);
    final String subtitle = arguments.getString(SUBTITLE_KEY);
    final String description = arguments.getString(DESCRIPTION_KEY);
    final Uri iconUri = arguments.getParcelable(ICON_URI_KEY);
    final String positiveActionText = arguments.getString(POSITIVE_TEXT_KEY);
    final String negativeActionText = arguments.getString(NEGATIVE_TEXT_KEY);
    requestCode = arguments.getInt(REQUEST_CODE_KEY);
    autoDismiss = arguments.getBoolean(AUTO_DISMISS_KEY);
    final boolean positiveActionVisible = arguments.getBoolean(POSITIVE_VISIBLE_KEY);
    final boolean negativeActionVisible = arguments.getBoolean(NEGATIVE_VISIBLE_KEY);
    final boolean enableKonfetti = arguments.getBoolean(ENABLE_KONFETTI_KEY);

    titleTextView.setText(title);
    subtitleTextView.setText(subtitle);

    // The description view is made visible only for a non-null, non-empty text; otherwise its
    // visibility stays as the layout sets it.
    if (!TextUtils.isEmpty(description)) {
      descriptionTextView.setText(description);
      descriptionTextView.setVisibility(View.VISIBLE);
    }

    // The icon view is shown only when a Uri was supplied; Glide then loads it with a cross-fade.
    if(iconUri != null) {

      iconImageView.setVisibility(View.VISIBLE);
      ((GlideRequestManager) Glide.with(iconImageView)).load(iconUri).transition(DrawableTransitionOptions.withCrossFade()).into(iconImageView);
    }

    // Visibility and text are set independently, so a hidden action still receives its text.
    positiveActionTextView.setVisibility(positiveActionVisible ? View.VISIBLE : View.GONE);
    negativeActionTextView.setVisibility(negativeActionVisible ? View.VISIBLE : View.GONE);

    positiveActionTextView.setText(positiveActionText);
    negativeActionTextView.setText(negativeActionText);

    if (enableKonfetti) {
      // Posted to the view's message queue, so the confetti starts only after onViewCreated has
      // returned.
      konfettiView.post(() -> {
        showKonfetti();
      });
    }

    // The content view is built from the extras Bundle, or from null when none was stored, and is
    // appended to the container each time the view is created.
    if(contentProvider != null) {
      Bundle latestArguments = getArguments();
      Bundle additional = latestArguments != null ? latestArguments.getBundle(EXTRAS_KEY) : null;
      View contentView = contentProvider.createContentView(additional);
      containerFrameLayout.addView(contentView);
    }
  }

  private void showKonfetti() {

    konfettiView.setVisibility(View.VISIBLE);
    ConfettiUtils.showConfetti(konfettiView);
  }

  @OnClick
  void onPositiveActionClicked() {
    // A requestCode of 0, the Builder default, means nothing is reported. For example, requestCode
    // 7 with a listener present calls onAction(7, extras).
    if (requestCode != 0) {
      final Bundle arguments = getArguments();
      final Bundle additionalBundle = arguments != null ? arguments.getBundle(EXTRAS_KEY) : null;
      if (actionListener != null) {
        actionListener.onAction(requestCode, additionalBundle);
      }
    }
    // Dismissal comes after the listener call, so the listener runs while the dialog is still
    // showing.
    if (autoDismiss) {
      dismissDialog(false);
    }
  }

  @OnClick
  void onNegativeActionClicked() {
    if (requestCode != 0) {
      final Bundle arguments = getArguments();
      final Bundle additionalBundle = arguments != null ? arguments.getBundle(EXTRAS_KEY) : null;
    }
    // Here only autoDismiss has an effect; no listener is notified for the negative action.
    if (autoDismiss) {
      dismissDialog(false);
    }
  }

  @Override
  public final int getLayoutRes() {
    return R.layout.fragment_share_dialog_layout;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The target fragment wins over the activity: if both implement ActionListener, only the
    // target fragment receives callbacks.
    if (getTargetFragment() instanceof ActionListener) {
      actionListener = (ActionListener) getTargetFragment();
    } else if (getActivity() instanceof ActionListener) {
      actionListener = (ActionListener) getActivity();
    }

    // The provider is looked up separately from the listener, so the two may come from different
    // hosts.
    if(getTargetFragment() instanceof ContentViewProvider) {
      contentProvider = (ContentViewProvider)getTargetFragment();
    }else if(getActivity() instanceof ContentViewProvider) {
      contentProvider = (ContentViewProvider)getActivity();
    }
  }

  /**
   * Mutable public fields with defaults: the positive action is shown, the negative one hidden,
   * auto-dismiss is on, requestCode is 0 so no callback fires, and confetti is off. Each build
   * call produces a new dialog whose arguments hold the current field values.
   */
  public static final class Builder {

    public String title;
    public String subtitle;
    public String description;
    public Uri iconUri;
    public String positiveText;
    public String negativeText;
    public boolean positiveVisible = true;
    public boolean negativeVisible = false;
    public boolean autoDismiss = true;
    public int requestCode = 0;
    public Bundle extras;
    public boolean enableKonfetti = false;

    public final ShareDialog build() {
      return newInstance(title, subtitle, description, iconUri, positiveText, negativeText, positiveVisible, negativeVisible, autoDismiss, extras, requestCode, enableKonfetti);
    }
  }

  public interface ActionListener {
    /**
     * requestCode is never 0 here, because the positive handler only calls this method for
     * non-zero codes. additional is the extras Bundle, or null.
     */
    void onAction(int requestCode, Bundle additional);
  }


  public interface ContentViewProvider {
    /**
     * This receives the extras Bundle, possibly null. The returned View is added to
     * containerFrameLayout, so it must not already have a parent, or addView throws.
     */
    View createContentView(Bundle bundle);
  }
}
