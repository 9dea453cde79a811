/*
 * Screen that shows a title as the toolbar subtitle and a body rendered as HTML in an
 * HtmlTextView. newIntent packs both as string resource ids. onCreate resolves each id, or falls
 * back to a plain string extra when the id is absent.
 */
package dk.torvador.app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import unnamed.KeyUtils;

public class SimpleWebReadingActivity extends AbstractToolbarActivity {

    @BindView(R.id.htmlTextView)
    HtmlTextView htmlTextView;

    /**
     * Keys are built from this class's name plus a suffix. The resource-id extras and the
     * plain-string extras use separate keys.
     */
    private final static String titleResourceKey = KeyUtils.buildKeyName("SimpleWebReadingActivity", "TITLE_RESOURCE");
    private final static String stringResourceKey = KeyUtils.buildKeyName("SimpleWebReadingActivity", "STRING_RESOURCE");
    private final static String titleKey = KeyUtils.buildKeyName("SimpleWebReadingActivity", "TITLE");
    private final static String stringKey = KeyUtils.buildKeyName("SimpleWebReadingActivity", "STRING");

    public static Intent newIntent(Context context, @StringRes int title, @StringRes int resource) {
        Intent intent = new Intent(context, SimpleWebReadingActivity.class);
        intent.putExtra(titleResourceKey, title);
        intent.putExtra(stringResourceKey, resource);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 is the default and means no id was given. For example, newIntent(context, R.string.a,
        // R.string.b) gives non-zero ids, so both texts come from getString. Without ids, the
        // plain TITLE and STRING extras are read instead; newIntent never sets these, and a
        // missing one yields null.
        int titleResourceId = getIntent().getIntExtra(titleResourceKey, 0);
        int resourceId = getIntent().getIntExtra(stringResourceKey, 0);

        String title = titleResourceId != 0 ? getString(titleResourceId) : getIntent().getStringExtra(titleKey);
        String content = resourceId != 0 ? getString(resourceId) : getIntent().getStringExtra(stringKey);


        setSubtitle(title);
        applyBackwardDefaults();

        htmlTextView.setHtml(content);
    }

    /**
     * The toolbar back action follows the same path as the system back button.
     */
    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    @Override
    @LayoutRes
    public final int getLayoutRes() {
        return R.layout.activity_simple_web_reading;
    }
}
