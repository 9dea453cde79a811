/*
 * Wraps a text as a SpannableString with one span over the whole text, exclusive at both ends, so
 * text inserted at either edge falls outside it.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * A text with one span over all of it.
 */
public class StyledText extends SpannableString {

    public StyledText(CharSequence text, Object span) {
        super(text);
        setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
