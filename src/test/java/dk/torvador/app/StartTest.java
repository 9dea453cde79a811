/*
 * Checks the app's launch path under Robolectric: the test application must be ShareApplication,
 * and SplashActivity picks its next screen from whether a token is stored. A local REST server is
 * started once for the class, and its address is published as the api.baseUrl system property
 * before any activity is built. When logged out, a start appears only after the main looper is
 * advanced; when logged in, it appears straight after setup.
 */
package dk.torvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.splash.SplashActivity;
import dk.torvador.server.RestServer;
import unnamed.BaseApplication;

/** The start: ShareApplication.onCreate runs, then the splash opens login (logged out) or main (logged in). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        // Set before the first test builds the splash, so the app gets whatever address the server
        // was started on.
        System.setProperty("api.baseUrl", RestServer.start());
    }

    @AfterClass
    public static void stopServer() {
        RestServer.stop();
        // Cleared so a later test class in the same JVM does not inherit the address of a stopped
        // server.
        System.clearProperty("api.baseUrl");
    }

    @Test
    public void loggedOutTheSplashWaitsThenOpensTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShareApplication);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        // Nothing is started right after setup; the login screen follows only after a delay on the
        // main looper.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // 2500 ms of simulated looper time covers the splash delay; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivityImpl.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void loggedInTheSplashOpensTheMainScreenAtOnce() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // A token stored under this key makes the splash treat the user as logged in; no idling
        // follows, so main must be started during setup.
        app.preferences.put("auth_token", "token-1");

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivityImpl.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
