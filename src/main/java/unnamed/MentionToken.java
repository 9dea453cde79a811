/*
 * The spanned text is built once, and appendSuffix returns a new builder, so the token itself
 * stays unchanged.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * The text of a completed mention, covered by its span.
 */
public class MentionToken extends SpannableString {

    public MentionToken(CharSequence text, MentionSpan span) {
        super(text);
        // Exclusive at both ends, so text typed just beside the mention stays outside the span.
        setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence appendSuffix(String suffix) {
        return new SpannableStringBuilder(this).append(suffix);
    }
}
