/*
 * Drives three screens through Robolectric: the login screen's terms link into a plain HTML
 * reading screen, the web reading screen with its link handling, and the host screen's fragment
 * for the video menu action. Each test builds its activity fully with setup() and inspects views
 * or shadow records, so nothing is rendered. setUp runs first in every test, before any activity
 * is built, so no test starts with the application of an earlier one.
 */
package dk.torvador.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.app.ui.main.HostActivity;
import unnamed.MenuAction;
import unnamed.ReceiptImageFragment;

/** The static HTML page, the web page screen, the placeholder image page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {

    @Before
    public void setUp() {
        // Runs before every test and ahead of any activity build, so state left by an earlier
        // test's application cannot carry into this one.
        JobTestSupport.forgetEarlierApplication();
    }

    @Test
    public void theLoginTermsLinkShowsTheTermsText() {
        LoginActivityImpl login = Robolectric.buildActivity(LoginActivityImpl.class).setup().get();
        login.findViewById(R.id.terms).performClick();
        // The click may post work to the main looper, and idling lets that work run so the started
        // intent is recorded before it is read.
        JobTestSupport.idle();
        Intent opened = shadowOf(login).getNextStartedActivity();

        // The recorded intent is replayed into a new activity, so the page receives the same
        // extras the login screen sent; trim() allows for whitespace around the rendered HTML
        // text.
        SimpleWebReadingActivity page = Robolectric.buildActivity(SimpleWebReadingActivity.class, opened).setup().get();
        assertEquals("Use Share for work only. Posts are seen by your colleagues.",
                ((TextView) page.findViewById(R.id.htmlTextView)).getText().toString().trim());
    }

    @Test
    public void theAboutPageLoadsItsHtmlAndHandsMailAndPhoneLinksOn() {
        WebReadingActivity page = Robolectric.buildActivity(WebReadingActivity.class,
                WebReadingActivity.createIntent(JobTestSupport.app(), R.string.title_about, R.string.text_about)).setup().get();
        WebView web = page.findViewById(R.id.advancedWebView);
        // The about text is loaded as data with a base URL rather than fetched, so the shadow's
        // last loadDataWithBaseURL call carries the exact string resource.
        assertEquals(page.getString(R.string.text_about), shadowOf(web).getLastLoadDataWithBaseURL().data);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handled the link itself. A mail link becomes an
        // ACTION_SENDTO intent with the same URI, and a phone link becomes an ACTION_DIAL intent,
        // each read back from the activity shadow in the order they were started.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:share@example.com"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:share@example.com", mail.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+4512345678"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+4512345678", call.getDataString());
        // other links load in the page itself
        assertTrue(client.shouldOverrideUrlLoading(web, "https://portal.example/help"));
        // For ordinary web links the client still returns true, but it loads them into the same
        // WebView, so the URL appears as the view's last loaded URL and no activity is started.
        assertEquals("https://portal.example/help", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theHostScreenShowsThePlaceholderImagePageForTheVideoAction() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class,
                HostActivity.createIntent(JobTestSupport.app(), MenuAction.VIDEO)).setup().get();

        // The menu action in the intent decides which fragment the host puts in its container; the
        // message passed to assertTrue prints the actual fragment when it has the wrong type.
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        assertTrue(String.valueOf(shown), shown instanceof ReceiptImageFragment);
        assertNotNull(shown.getView().findViewById(R.id.placeholderConstraintLayout));
    }
}
