/*
 * Screen that shows HTML from string resources in an AdvancedWebView, with the title as the
 * toolbar subtitle. onCreate resolves the title and body from intent extras, installs a
 * WebViewClient that sends mailto and tel links to other apps and loads other links in place, then
 * loads the body. The activity forwards results, pause, resume and destroy to the web view. Back
 * navigation walks the web history before leaving the screen.
 */
package dk.torvador.app.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import im.delight.android.webview.AdvancedWebView;

import unnamed.KeyUtils;

public class WebReadingActivity extends AbstractToolbarActivity implements AdvancedWebView.Listener {

    @BindView(R.id.advancedWebView)
    AdvancedWebView advancedWebView;

    private final static String titleResourceKey = KeyUtils.buildKeyName("WebReadingActivity", "TITLE_RESOURCE");
    private final static String stringResourceKey = KeyUtils.buildKeyName("WebReadingActivity", "STRING_RESOURCE");
    private final static String titleKey = KeyUtils.buildKeyName("WebReadingActivity", "TITLE");
    private final static String stringKey = KeyUtils.buildKeyName("WebReadingActivity", "STRING");

    /** Only resource ids are put in the extras, as the settings' about and terms links give them. */
    public static Intent createIntent(Context context, @StringRes int title, @StringRes int resource) {
        Intent intent = new Intent(context, WebReadingActivity.class);
        intent.putExtra(titleResourceKey, title);
        intent.putExtra(stringResourceKey, resource);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A 0 id means none was given; the plain TITLE and STRING extras are then read.
        // createIntent never sets these, so title or content can be null.
        int titleResourceId = getIntent().getIntExtra(titleResourceKey, 0);
        int resourceId = getIntent().getIntExtra(stringResourceKey, 0);

        String title = titleResourceId != 0 ? getString(titleResourceId) : getIntent().getStringExtra(titleKey);
        String content = resourceId != 0 ? getString(resourceId) : getIntent().getStringExtra(stringKey);


        setSubtitle(title);
        applyBackwardDefaults();


        advancedWebView.setListener(this, this);
        advancedWebView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();

                // mailto opens a compose screen and tel opens the dialer with the number filled
                // in. Neither sends mail nor places a call by itself.
                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                } else if (uri.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else if (uri.toString().startsWith("res:")) {
                    String[] uriParts = uri.toString().split(":");
                    advancedWebView.loadHtml(getString(getFallbackStringRes()), "utf-8");
                } else {
                    view.loadUrl(uri.toString());
                }

                // Returning true tells the WebView this URL has been handled here, so it does not
                // navigate on its own. Plain links are loaded explicitly in the else branch.
                return true;
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("res:")) {
                    String[] uriParts = url.split(":");
                    advancedWebView.loadHtml(getString(getFallbackStringRes()), "utf-8");
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });

        advancedWebView.loadHtml(content, "utf-8");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on so that results of activities the web view started reach it.
        advancedWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The web view is paused before the activity pauses and resumed only after the activity
        // has resumed, so its active span stays inside the activity's.
        advancedWebView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        advancedWebView.onResume();
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy. Both guarded steps swallow any
        // exception, such as one from a null parent, so destroy and super.onDestroy still run.
        try {
            ((ViewGroup) advancedWebView.getParent()).removeView(advancedWebView);
        } catch (Exception ignored) {
        }

        try {
            advancedWebView.removeAllViews();
        } catch (Exception ignored) {
        }

        advancedWebView.destroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a tapped link has loaded in place, back first returns to the earlier page. Once no
        // history remains, the activity's normal back handling applies.
        if (advancedWebView.canGoBack()) {
            advancedWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackwardActionClick(View view) {
        // Toolbar back reuses onBackPressed, so it also steps through the web history first.
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    @Override
    @LayoutRes
    public final int getLayoutRes() {
        return R.layout.activity_web_reading;
    }

    public static int getFallbackStringRes() {
        return 0;
    }
}
