/*
 * Covers the password flows of LoginActivityImpl and ChangePasswordActivity against the server
 * JobTestSupport starts for the class. The forgot-password test switches the login screen to
 * recovery, submits an email and waits for a snackbar. The change-password test first logs in over
 * HTTP for a session token and passes it with a user id in the intent. It then checks the
 * empty-field and mismatch errors, and that a matching pair finishes with RESULT_OK, keeps the
 * token and lets the new password log in. Last, the login screen receives result 9011 directly and
 * must start MainActivityImpl and finish.
 */
package dk.torvador.app.ui.login;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.main.SessionJobsTest;
import io.realm.Realm;
import unnamed.KeyUtils;
import unnamed.User2;

/** The forgot-password screen and its notice, setting a password with a session token and the login screen's result 9011. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    @BeforeClass
    public static void startServer() {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    /** A login on the server stand-in's HTTP API, as another client makes it. */
    private static JsonObject login(String username, String password) throws IOException {
        // The JSON body is built by concatenation, so username and password must contain no quotes
        // or backslashes; the tests pass only plain values.
        return SessionJobsTest.post("login", null, "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void forgotPasswordAsksForTheEmailAndTellsThatAnEmailWasSent() {
        LoginActivityImpl activity = Robolectric.buildActivity(LoginActivityImpl.class).setup().get();

        activity.findViewById(R.id.forgotPassword).performClick();
        // idle lets the click's main-thread work run, so the label already shows the
        // forgot-password text when read.
        idle();

        TextView action = activity.findViewById(R.id.label);
        assertEquals(activity.getString(R.string.label_forgot_password), action.getText().toString());
        ((TextView) activity.findViewById(R.id.login_forgot_password_email_edit_text)).setText("anna@example.com");
        action.performClick();
        // The snackbar text view exists only once the snackbar is shown, so its presence is what
        // await polls for.
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.password_recovery_success),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void aNewPasswordWithASessionTokenLogsInAndTheLoginScreenOpensMain() throws IOException {
        // The login reply wraps the session under data, and its token is what
        // ChangePasswordActivity is given.
        JsonObject session = login("anna", "anna-pass").getAsJsonObject("data");
        // Extra keys come from KeyUtils.buildKeyName with the activity's name and the field name.
        Intent intent = new Intent(app(), ChangePasswordActivity.class)
                .putExtra(KeyUtils.buildKeyName("ChangePasswordActivity", "TOKEN"), session.get("token").getAsString())
                .putExtra(KeyUtils.buildKeyName("ChangePasswordActivity", "USER_ID"), 1L);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        TextView password = activity.findViewById(R.id.password);
        TextView repeat = activity.findViewById(R.id.repeatPassword);

        // With both fields empty, proceed sets error_field_required on each field.
        activity.findViewById(R.id.proceed).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(password.getError()));
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(repeat.getError()));

        password.setText("new-pass");
        repeat.setText("other-pass");
        activity.findViewById(R.id.proceed).performClick();
        idle();
        assertEquals(activity.getString(R.string.registration_password_error), String.valueOf(repeat.getError()));
        // A mismatch is rejected on the form, and nothing is logged in yet.
        assertFalse(app().isLoggedIn());

        repeat.setText("new-pass");
        activity.findViewById(R.id.proceed).performClick();
        // Matching passwords send the request to the server, so the test waits until the activity
        // finishes.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The app keeps the same token that came in the intent rather than a new one.
        assertEquals(session.get("token").getAsString(), app().getToken());
        assertEquals(1, Realm.getDefaultInstance().where(User2.class).equalTo("id", 1L).count());
        // A fresh HTTP login with new-pass returns data, showing the server now accepts the
        // changed password.
        assertTrue(login("anna", "new-pass").has("data"));

        LoginActivityImpl loginScreen = Robolectric.buildActivity(LoginActivityImpl.class).setup().get();
        // onActivityResult is called directly with 9011 and RESULT_OK instead of launching
        // ChangePasswordActivity from this screen.
        loginScreen.onActivityResult(9011, Activity.RESULT_OK, null);
        assertEquals(MainActivityImpl.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loginScreen.isFinishing());
    }
}
