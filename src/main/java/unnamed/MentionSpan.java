/*
 * A foreground colour span that also carries its number, the covered text, an optional user id and
 * a removed flag, all public.
 */
package unnamed;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a chosen mention in the edited text. spanId numbers the span; mentionId is the user id
 * that the mention stands for once it is known.
 */
public class MentionSpan extends ForegroundColorSpan {

    public final int spanId;
    public final CharSequence text;
    public Long mentionId;
    public boolean removed;

    public MentionSpan(int spanId, CharSequence text, int color) {
        super(color);
        this.spanId = spanId;
        this.text = text;
    }
}
