/*
 * Binds ChatRoomActivity's header, message list and input views from a layout root, on top of the
 * toolbar base binding. It also wires events to the activity: text edits go to onTextChanged, and
 * clicks on send, header and attach go to their handlers. Views with listeners are kept here as
 * well, so unbind can detach them after the activity's fields are cleared. unbind may run only
 * once and ends by calling the base class.
 */
package dk.torvador.app.ui.chat;

import dk.torvador.app.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ChatRoomActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private ChatRoomActivity target;

  private View editView;

  /**
   * Held so the same watcher object can be removed in unbind, since removal matches by instance.
   */
  private TextWatcher textWatcher;

  private View sendView;

  private View headerView;

  private View attachView;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.avatarImageView = (ImageView) source.findViewById(R.id.avatarImageView);
    target.nameTextView = (TextView) source.findViewById(R.id.nameTextView);
    target.stateTextView = (TextView) source.findViewById(R.id.stateTextView);
    target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    view = source.findViewById(R.id.editText);
    target.editText = (EditText) view;
    editView = view;
    textWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence source, int start, int before, int count) {
        // Only this callback forwards; the cast assumes the EditText passes its Editable here.
        target.onTextChanged((Editable) source);
      }
      // The before and after callbacks are required by TextWatcher but do nothing.
      @Override
      public final void beforeTextChanged(CharSequence source, int start, int before, int count) {
      }

      @Override
      public final void afterTextChanged(Editable source) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = source.findViewById(R.id.sendImageView);
    target.sendImageView = (ImageView) view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onSendClick();
      }
    });
    target.inputContainerConstraintLayout = (ConstraintLayout) source.findViewById(R.id.inputContainerConstraintLayout);
    target.typingTextView = (TextView) source.findViewById(R.id.typingTextView);
    view = source.findViewById(R.id.headerContainerConstraintLayout);
    target.headerContainerConstraintLayout = (ConstraintLayout) view;
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onHeaderClick();
      }
    });
    view = source.findViewById(R.id.attachImageView);
    target.attachImageView = (ImageView) view;
    attachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onAttachClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.stateTextView = null;
    target.recyclerView = null;
    target.editText = null;
    target.sendImageView = null;
    target.inputContainerConstraintLayout = null;
    target.typingTextView = null;
    target.headerContainerConstraintLayout = null;
    target.attachImageView = null;

    ((TextView) editView).removeTextChangedListener(textWatcher);
    // The references are dropped only after the watcher has been detached from the kept edit view
    // above.
    textWatcher = null;
    editView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    attachView.setOnClickListener(null);
    attachView = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
