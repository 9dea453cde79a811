/*
 * Exercises LoginActivityImpl against an in-process RestServer whose address is handed over
 * through the api.baseUrl system property. The login helper fills username, password and the terms
 * checkbox, clicks the label view that acts as the submit control, then idles the main looper. The
 * tests cover an unticked box, empty fields, a rejected password whose server text appears as a
 * toast, and a success. A success stores a token, writes the own user to Realm and starts
 * MainActivityImpl.
 */
package dk.torvador.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.server.RestServer;
import dk.torvador.app.ui.main.MainActivityImpl;
import unnamed.BaseApplication;
import unnamed.User2;

/** Login against the REST server stand-in: terms box, field errors, the server's message, success. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivityImpl activity;

    // The app reads api.baseUrl when its API clients are made, so the server runs before the app starts.
    @BeforeClass
    public static void startServer() {
        System.setProperty("api.baseUrl", RestServer.start());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared after the server stops so later test classes do not read the
        // address of a server that is gone.
        RestServer.stop();
        System.clearProperty("api.baseUrl");
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
        // The activity is built after the application reset, so each test starts with no stored
        // token.
        activity = Robolectric.buildActivity(LoginActivityImpl.class).setup().get();
    }

    private void login(String user, String password, boolean terms) {
        ((TextView) activity.findViewById(R.id.username)).setText(user);
        ((TextView) activity.findViewById(R.id.loginPassword)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(terms);
        activity.findViewById(R.id.label).performClick();
        // Idling runs main-thread work already posted; server replies can come later, which is why
        // the network tests still await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTermsBoxMustBeTickedAndBothFieldsFilled() {
        login("anna", "anna-pass", false);
        // With the box unticked the toast carries the already_logged_in string and the activity
        // stays open.
        assertEquals(activity.getString(R.string.already_logged_in), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        login("", "", true);
        assertEquals(activity.getString(R.string.error_email_required),
                String.valueOf(((TextView) activity.findViewById(R.id.username)).getError()));
        assertEquals(activity.getString(R.string.error_password_required),
                String.valueOf(((TextView) activity.findViewById(R.id.loginPassword)).getError()));
        // Field validation fails before any request is sent, so no token is stored.
        assertNull(((BaseApplication) activity.getApplication()).getToken());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        login("anna", "wrong", true);
        // The toast text comes from the server's reply, so the test waits until exactly that text
        // is the latest toast.
        JobTestSupport.await(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(((BaseApplication) activity.getApplication()).getToken());
    }

    @Test
    public void successStoresTheSessionAndOpensMain() {
        BaseApplication app = (BaseApplication) activity.getApplication();
        login("anna", "anna-pass", true);
        // isLoggedIn is polled because the session is stored only when the server's reply is
        // handled.
        JobTestSupport.await(app::isLoggedIn);

        // The stored own_id must match exactly one User2 row in the default Realm, showing the
        // user was saved along with the session.
        long ownId = app.preferences.getLong("own_id");
        assertEquals(1, io.realm.Realm.getDefaultInstance().where(User2.class).equalTo("id", ownId).count());
        // getNextStartedActivity reports the intent the activity started without running the
        // target.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityImpl.class.getName(), next.getComponent().getClassName());
    }
}
