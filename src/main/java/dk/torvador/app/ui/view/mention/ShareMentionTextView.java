/*
 * A text view whose links respond to taps with no highlight on press. It can run its text through
 * TextFormatter with a click handler built from the stored ItemRenderer.
 */
package dk.torvador.app.ui.view.mention;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ItemRenderer;
import unnamed.TextFormatter;

public class ShareMentionTextView extends AppCompatTextView {

    private ItemRenderer commander;

    public ShareMentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public final void setTextWithMentions(CharSequence text, BufferType type, boolean resolve) {
        // The handler is built at call time from the current commander, so set the commander
        // before calling with resolve true.
        super.setText(resolve ? TextFormatter.format(getContext(), text, new TextFormatter.ClickHandler(commander)) : text, type);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Plain setText never formats, so mention formatting only happens through
        // setTextWithMentions with resolve true.
        setTextWithMentions(text, type, false);
    }

    public ItemRenderer getShareMentionCommander() {
        return commander;
    }

    public void setShareMentionCommander(ItemRenderer commander) {
        this.commander = commander;
    }
}
