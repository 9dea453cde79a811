/*
 * A ReadMoreTextView subclass that holds an ItemRenderer reference through a getter and setter. It
 * also adds setPlainText, which passes text straight to the superclass setText, as the setText
 * override also does.
 */
package dk.torvador.app.ui.view.mention;

import android.content.Context;
import android.util.AttributeSet;

import com.lsjwzh.widget.text.ReadMoreTextView;

import unnamed.ItemRenderer;

public class ShareMentionReadMoreFastTextView extends ReadMoreTextView {

    private ItemRenderer commander;

    public ShareMentionReadMoreFastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPlainText(CharSequence text) {
        super.setText(text);
    }

    public ItemRenderer getShareMentionCommander() {
        return commander;
    }

    public void setShareMentionCommander(ItemRenderer commander) {
        this.commander = commander;
    }

    @Override
    public void setText(CharSequence text) {
        super.setText(text);
    }
}
