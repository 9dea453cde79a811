/*
 * Looks up the message container, time text and tail image in the row view by id and stores them
 * in the holder's fields, and unbind sets them back to null.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;

public class BaseMessageItem$ViewHolder_ViewBinding implements Unbinder {
    private BaseMessageItem.ViewHolder target;

    /**
     * Each cast must match the view type in the layout, or construction throws ClassCastException.
     * An id that is not found leaves the field null.
     */
    public BaseMessageItem$ViewHolder_ViewBinding(BaseMessageItem.ViewHolder target, View source) {
        this.target = target;

        target.messageContainerConstraintLayout = (ConstraintLayout) source.findViewById(R.id.message_container_constraint_layout);
        target.timeTextView = (FlexDrawablesTextView) source.findViewById(R.id.time_text_view);
        target.tailImageView = (ImageView) source.findViewById(R.id.tail_image_view);
    }

    @Override
    public void unbind() {
        BaseMessageItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageContainerConstraintLayout = null;
        target.timeTextView = null;
        target.tailImageView = null;
    }
}
