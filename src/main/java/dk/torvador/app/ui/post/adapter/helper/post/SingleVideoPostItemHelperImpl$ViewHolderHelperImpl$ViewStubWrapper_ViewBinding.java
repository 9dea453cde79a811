/*
 * Connects the video card's views to a ViewStubWrapper and later disconnects them. The constructor
 * finds the player, mute icon, cover, progress bar, icon and message views in the source view and
 * stores them on the target. It also attaches debounced click listeners: the mute icon calls
 * onMuteClick and the overlay calls onClicked. unbind clears those fields and both listeners, and
 * it can succeed only once per binding.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import dk.torvador.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.DebouncingOnClickListener;

public class SingleVideoPostItemHelperImpl$ViewHolderHelperImpl$ViewStubWrapper_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private SingleVideoPostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target;

  /**
   * Kept so unbind can detach the mute listener. The overlay has no field on the target, so
   * overlayView is the only reference to it here.
   */
  private View muteView;

  private View overlayView;

  public SingleVideoPostItemHelperImpl$ViewHolderHelperImpl$ViewStubWrapper_ViewBinding(final SingleVideoPostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target,
      View source) {
    this.target = target;

    View view;
    target.playerView = (PlayerView) source.findViewById(R.id.card_player_view);
    view = source.findViewById(R.id.card_mute_imageview);
    target.muteImageView = (ImageView) view;
    muteView = view;
    // Debounced, so quick repeat taps are ignored rather than toggling mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onMuteClick();
      }
    });
    target.coverImageView = (ImageView) source.findViewById(R.id.card_cover_imageview);
    target.materialProgressBar = (MaterialProgressBar) source.findViewById(R.id.card_material_progress_bar);
    target.iconImageView = (ImageView) source.findViewById(R.id.card_icon_imageview);
    target.videoProcessingTextView = (TextView) source.findViewById(R.id.card_item_video_message_textview);
    view = source.findViewById(R.id.card_overlay_view);
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleVideoPostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target = this.target;
    // A second unbind fails here instead of dereferencing the cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.muteImageView = null;
    target.coverImageView = null;
    target.materialProgressBar = null;
    target.iconImageView = null;
    target.videoProcessingTextView = null;

    // The listeners are removed as well as the fields, because each anonymous listener captures
    // the target and would otherwise keep it reachable through the views.
    muteView.setOnClickListener(null);
    muteView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
  }
}
