/*
 * Adds the body text view to the base bindings. It is looked up by id at construction and cleared
 * on unbind before the base fields, with each level running its own already-cleared check.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import android.view.View;
import android.widget.TextView;

import dk.torvador.app.R;

public class TextMessageItem$ViewHolder_ViewBinding extends BaseMessageItem$ViewHolder_ViewBinding {
    private TextMessageItem.ViewHolder target;

    public TextMessageItem$ViewHolder_ViewBinding(TextMessageItem.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.textView = (TextView) source.findViewById(R.id.text_view);
    }

    @Override
    public void unbind() {
        TextMessageItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        super.unbind();
    }
}
