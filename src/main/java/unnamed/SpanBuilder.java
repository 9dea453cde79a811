/*
 * Builds styled text piece by piece. Each append with spans records the current length as the
 * start, appends the text, and then covers only that new piece with each given span. The other
 * methods are aliases that return this SpanBuilder, so calls chain.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text: each appended piece carries the spans given with it.
 */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder() {
    }

    public SpanBuilder(CharSequence text, Object... spans) {
        append(text, spans);
    }

    public SpanBuilder append(CharSequence text, Object... spans) {
        // Start offset of the new piece; for example, after "ab", appending "cd" with a bold span
        // marks offsets 2 to 4.
        int start = length();
        super.append(text == null ? "" : text);
        for (Object span : spans) {
            // Null entries in the span array are skipped.
            if (span != null) {
                setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    /**
     * The override returns SpanBuilder so that chaining keeps this type; a call with only a text
     * resolves to this method rather than the varargs overload.
     */
    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder appendStyled(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpanBuilder appendSpan(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpanBuilder appendPlain(CharSequence text) {
        return append(text);
    }

    public SpanBuilder appendText(CharSequence text) {
        return append(text);
    }
}
