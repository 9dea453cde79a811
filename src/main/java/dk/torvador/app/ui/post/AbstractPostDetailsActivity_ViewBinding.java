/*
 * Adds to the toolbar binding of the parent class the post details views: container, comment
 * field, send button, scroll-to-end button and swipe layout. The comment field's watcher and the
 * two buttons' listeners forward to the activity's handlers. unbind clears the activity's fields,
 * removes the watcher and listeners, and then lets the parent binding unbind its own part.
 */
package dk.torvador.app.ui.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

/**
 * Wires the post details views into AbstractPostDetailsActivity: the scroll-to-end button, the
 * comment field's text watcher and the send button; unbind detaches them again.
 */
public class AbstractPostDetailsActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  /**
   * Separate from the parent binding's target, so a repeated unbind is caught here before the
   * parent runs.
   */
  private AbstractPostDetailsActivity target;

  private View scrollToEndView;
  private View commentView;
  private TextWatcher commentWatcher;
  private View postCommentView;

  public AbstractPostDetailsActivity_ViewBinding(final AbstractPostDetailsActivity target, View source) {
    // The parent binds the toolbar views first.
    super(target, source);

    this.target = target;

    target.container = source.findViewById(R.id.container);
    target.commentContainerLinearLayout = source.findViewById(R.id.comment_container_linear_layout);
    target.commentEditText = source.findViewById(R.id.comment_edit_text);
    // The field is kept so the watcher can be removed after the activity's field is nulled.
    commentView = target.commentEditText;
    commentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards, once per edit, with the full current text.
        target.onTextChanged(editable);
      }
    };
    target.commentEditText.addTextChangedListener(commentWatcher);
    target.postCommentImageView = source.findViewById(R.id.post_comment_image_view);
    postCommentView = target.postCommentImageView;
    // A tap on the send image goes to onPostCommentClicked.
    postCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostCommentClicked();
      }
    });
    target.shareFloatingActionImageView = source.findViewById(R.id.share_floating_action_image_view);
    // The view named shareFloatingActionImageView acts as the scroll-to-end button here.
    scrollToEndView = target.shareFloatingActionImageView;
    scrollToEndView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollToEndClicked();
      }
    });
    target.swipeRefreshLayout = source.findViewById(R.id.swipe_refresh_layout);
  }

  @Override
  public void unbind() {
    AbstractPostDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds its views.
    target.container = null;
    target.commentContainerLinearLayout = null;
    target.commentEditText = null;
    target.postCommentImageView = null;
    target.shareFloatingActionImageView = null;
    target.swipeRefreshLayout = null;

    ((android.widget.TextView) commentView).removeTextChangedListener(commentWatcher);
    // The watcher was removed just above, while both references were still set; only then are they
    // cleared.
    commentWatcher = null;
    commentView = null;
    postCommentView.setOnClickListener(null);
    postCommentView = null;
    scrollToEndView.setOnClickListener(null);
    scrollToEndView = null;

    // The parent unbinds last, after this class's own bindings are gone.
    super.unbind();
  }
}
