/*
 * Sets the wrapper's button field from the given view after the base placeholder binding has run.
 * unbind may run only once: it clears the button, then lets the base class clear its own bindings.
 */
package dk.torvador.app.ui.chat;

import dk.torvador.app.R;

import android.view.View;
import android.widget.TextView;

import dk.torvador.app.ui.view.wrappers.PlaceholderWrapper_ViewBinding;

public class ChatPlaceholderWrapper_ViewBinding extends PlaceholderWrapper_ViewBinding {
  private ChatPlaceholderWrapper target;

  public ChatPlaceholderWrapper_ViewBinding(ChatPlaceholderWrapper target, View source) {
    super(target, source);
    this.target = target;

    target.button = (TextView) source.findViewById(R.id.chat_placeholder_button);
  }

  @Override
  public void unbind() {
    ChatPlaceholderWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    super.unbind();
  }
}
