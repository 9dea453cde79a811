/*
 * Finds each "[id:N]" marker in a stored text and replaces it in place with "@" plus a user name
 * from the handler's renderer, or with the bare id when no name comes back. Each label gets a
 * clickable span that asks the same renderer to open that user's profile. The matcher scans a
 * snapshot string while the edits go into the builder, so a running shift maps snapshot offsets to
 * builder offsets.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the "[id:N]" mentions of a stored text into clickable "@name" spans.
 */
public final class TextFormatter {

    private static final Pattern MENTION = Pattern.compile("\\[id:(\\d+)\\]");

    private TextFormatter() {
    }

    /** Names the mentioned users and opens their profiles. */
    public static class ClickHandler {
        final ItemRenderer renderer;

        public ClickHandler(ItemRenderer renderer) {
            this.renderer = renderer;
        }
    }

    public static CharSequence format(Context context, CharSequence text, ClickHandler handler) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = MENTION.matcher(builder.toString());
        // shift is the total length change made by earlier replacements; e.g. "[id:42]" (7 chars)
        // replaced by "@Ann" (4 chars) gives shift -3, so the next match's snapshot offsets move 3
        // to the left.
        int shift = 0;
        while (matcher.find()) {
            // The pattern admits only digits, but a digit run too long for a long makes parseLong
            // throw NumberFormatException.
            final long userId = Long.parseLong(matcher.group(1));
            String name = handler != null && handler.renderer != null ? handler.renderer.getUserName(userId) : null;
            String label = "@" + (name == null ? userId : name);
            int start = matcher.start() + shift;
            int end = matcher.end() + shift;
            builder.replace(start, end, label);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (handler != null && handler.renderer != null) {
                        handler.renderer.onProfileClicked(userId);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // This override does not call super, so the paint's colour is left as it is
                    // and only the underline is turned off.
                    ds.setUnderlineText(false);
                }
            }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shift += label.length() - (end - start);
        }
        return builder;
    }
}
