// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview.HtmlTextView), which no registry
// serves: a TextView that shows HTML through the platform's Html.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows an HTML string as styled text with clickable links. */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // Uses only the platform parser, not the library's own tag handler.
        setText(Html.fromHtml(html != null ? html : "", Html.FROM_HTML_MODE_LEGACY));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
