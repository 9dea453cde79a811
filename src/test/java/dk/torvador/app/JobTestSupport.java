/*
 * Static helpers for Robolectric tests that run the app against a local REST server. They start
 * and stop the server and publish its base URL as a system property, clear process-wide state that
 * earlier tests' apps left behind, run the main looper until a condition holds, sample an image
 * view's picture, and log in through the real login screen. The usual order is startServer in
 * @BeforeClass, forgetEarlierApplication in @Before, logIn and await inside tests, and stopServer
 * in @AfterClass.
 */
package dk.torvador.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.server.RestServer;
import unnamed.BaseApplication;

/**
 * What the job tests share: the server stand-in that the app is pointed at, waiting for answers that arrive on
 * the io scheduler, and logging in through the login screen as a user does.
 */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Call from @BeforeClass: the app reads api.baseUrl when its API clients are made. */
    public static void startServer() {
        // The string that RestServer.start returns becomes the base URL, and every test in the
        // class shares that one server.
        System.setProperty("api.baseUrl", RestServer.start());
    }

    /** Call from @AfterClass. */
    public static void stopServer() {
        RestServer.stop();
        // Clearing the property leaves no address of the stopped server for anything that reads it
        // afterwards.
        System.clearProperty("api.baseUrl");
    }

    /**
     * Call from @Before. Robolectric makes a new Application for each test, but the view model factory keeps the
     * first one in a static field; a process on a device has one Application, so the tests drop the stale one.
     */
    public static void forgetEarlierApplication() {
        // This step also records the current app, so the next test's call treats it as an earlier
        // one.
        disconnectEarlierChats();
        // Work that earlier tests' apps left running would write into this test's store: the threads go.
        io.reactivex.schedulers.Schedulers.shutdown();
        // start brings up fresh scheduler threads, so this test's own io work can still run after
        // the shutdown.
        io.reactivex.schedulers.Schedulers.start();
        try {
            // Clearing the private static sInstance makes the next factory lookup build a new
            // factory around the current Application; if the field is renamed, the test fails with
            // IllegalStateException.
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every app seen by forgetEarlierApplication, kept until its chat client is disposed; being
     * static, the set lives on across tests in the same JVM.
     */
    private static final java.util.Set<BaseApplication> chatting = new java.util.HashSet<>();

    /**
     * An earlier test's app is gone with its test, but its chat client would still get the chat stand-in's
     * events (the stand-in serves the whole process) and act on them in this test: each is disconnected.
     */
    private static void disconnectEarlierChats() {
        chatting.add(app());
        // Loops over a copy because entries are removed inside the loop; removing from the HashSet
        // while iterating it would throw ConcurrentModificationException.
        for (BaseApplication earlier : new java.util.ArrayList<>(chatting)) {
            // Compared by identity: the current test's app stays in the set, and the next test
            // disconnects it.
            if (earlier == app()) continue;
            java.util.concurrent.CountDownLatch disposed = new java.util.concurrent.CountDownLatch(1);
            // disposeClient gets a callback that counts the latch down, and await below blocks
            // this thread until that callback runs.
            earlier.syncManager.disposeClient(disposed::countDown);
            try {
                // Waits at most 15 seconds and ignores the boolean result, so the app is dropped
                // from the set even when its disposal has not finished.
                disposed.await(15, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; any later await in this loop then throws at once,
                // so the remaining apps are removed without waiting.
                Thread.currentThread().interrupt();
            }
            chatting.remove(earlier);
        }
    }

    public static BaseApplication app() {
        // Robolectric's Application for the current test, cast to the app's own class.
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (requests run on the io scheduler and answer on the main thread). */
    public static void await(BooleanSupplier done) {
        // Polls at most 1000 times with 10 ms sleeps, about 10 seconds in all, then returns
        // whether or not done holds; callers check the condition again themselves, as logIn does.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            idle();
        }
        // A last idle delivers anything posted between the final check and the return.
        idle();
    }

    /**
     * Like await, but the main looper's clock moves on with the time waited, for answers the app delays on the main
     * scheduler (a feed page, a logout's wait).
     */
    public static void awaitWithClock(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // Moves the main looper's clock 10 ms per pass and runs tasks whose delay has come
            // due; e.g. an answer delayed by 200 ms runs after about 20 passes.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        idle();
    }

    /**
     * The centre colour of the picture an image view shows (a cross-fade's last layer), or null while it has none;
     * the pixels are real only in a test run with native graphics.
     */
    public static Integer centreColour(ImageView view) {
        Drawable picture = view.getDrawable();
        if (picture instanceof TransitionDrawable) {
            // A finished cross-fade shows its last layer, so only that layer is sampled.
            picture = ((TransitionDrawable) picture).getDrawable(((TransitionDrawable) picture).getNumberOfLayers() - 1);
        }
        if (picture == null) return null;
        // Draws into a fresh 48 by 48 bitmap and reads pixel (24, 24), its centre, whatever the
        // view's own size.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Rect shown = picture.copyBounds();
        picture.setBounds(0, 0, 48, 48);
        picture.draw(new Canvas(bitmap));
        // Puts the old bounds back so the view keeps drawing the picture where it was.
        picture.setBounds(shown);
        return bitmap.getPixel(24, 24);
    }

    /** Logs in on the login screen (terms ticked) and waits until the token is stored. */
    public static void logIn(String username, String password) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // fields are filled.
        LoginActivityImpl login = Robolectric.buildActivity(LoginActivityImpl.class).setup().get();
        ((TextView) login.findViewById(R.id.username)).setText(username);
        ((TextView) login.findViewById(R.id.loginPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // A click on the view with id label submits the form; the answer arrives on the main
        // thread, which is why await follows.
        login.findViewById(R.id.label).performClick();
        await(() -> app().isLoggedIn());
        // await gives up silently at its limit, so the login state is checked once more here and a
        // failure names the user.
        if (!app().isLoggedIn()) throw new AssertionError("login of " + username + " failed");
    }
}
