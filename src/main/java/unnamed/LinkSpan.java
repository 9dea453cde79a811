package unnamed;

import android.text.style.ClickableSpan;

/**
 * A clickable span that carries a URL and can be copied.
 */

public abstract class LinkSpan extends ClickableSpan {
    
    /**
     * Null until setUrl is called.
     */
    protected String url;

    public final void setUrl(String url) {
        this.url = url;
    }

    public abstract LinkSpan copy();
}
