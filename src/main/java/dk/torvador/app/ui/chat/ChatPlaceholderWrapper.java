/*
 * A placeholder wrapper that adds a button text view, filled in by its binding class, to the base
 * placeholder.
 */
package dk.torvador.app.ui.chat;

import dk.torvador.app.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dk.torvador.app.ui.view.wrappers.PlaceholderWrapper;

public class ChatPlaceholderWrapper extends PlaceholderWrapper {

    @BindView(R.id.chat_placeholder_button)
    TextView button;

    ChatPlaceholderWrapper(View view) {
        super(view);
    }
}
