// Stand-in for AdvancedWebView (im.delight.android.webview.AdvancedWebView), which no registry
// serves: a WebView that loads HTML strings and tells a listener about page loads.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    /** Page load events; every method has an empty default. */
    public interface Listener {
        /**
         * The library's Listener declares these as abstract and also has error, download and
         * external-page callbacks, which this stub never calls.
         */
        default void onPageStarted(String url, Bitmap favicon) {
        }

        default void onPageFinished(String url) {
        }
    }

    private Listener listener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's constructor also sets up the view, turning on JavaScript and DOM storage
        // among other settings; this stub leaves WebView's default settings.
        super.setWebViewClient(new ForwardingClient(new WebViewClient()));
    }

    /** The activity is not used by this stand-in. */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    /** The client still gets every call; the listener hears about page starts and finishes too. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new ForwardingClient(client));
    }

    public void loadHtml(String html, String encoding) {
        loadDataWithBaseURL(null, html, "text/html", encoding, null);
    }

    /** This stand-in opens no file chooser, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    private final class ForwardingClient extends WebViewClient {
        private final WebViewClient client;

        ForwardingClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }
    }
}
