/*
 * Splash screen that sends the user on to the main screen or to login. onCreate reads the login
 * state, clears all notifications, then either navigates at once (logged in) or after a 2.5 second
 * delay (logged out). onDestroy drops the pending delayed call. navigateNext reads the login state
 * again and finishes the splash, so it is not left in the back stack.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.app.ui.main.MainActivityImpl;

/**
 * If we detect that we are logged in we will navigate to the default overview, otherwise to the login screen.
 */
public abstract class BaseSplashActivity
    extends BaseViewModelActivity   {

    /**
     * True when the user was logged out at creation; it decides whether the splash waits and what
     * isReady reports.
     */
    private boolean needsLogin = false;

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any call to isReady made from there already sees the real
        // value.
        needsLogin = !((BaseApplication) getApplication()).isLoggedIn();

        super.onCreate(savedInstanceState);

        final NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        if (needsLogin) {
            // Created on the thread running onCreate, so the delayed navigation runs on that
            // thread's looper.
            handler = new Handler();
            handler.postDelayed(this::navigateNext, 2500);
        } else {
            navigateNext();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback, so navigateNext cannot start an
            // activity after this one is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Override to implement screen navigation.
     */
    protected void navigateNext() {
        // Login state is read again here, not taken from needsLogin, because it may have changed
        // during the delay.
        final boolean isLoggedIn = ((BaseApplication) getApplication()).isLoggedIn();

        final Intent intent;
        if (isLoggedIn) {
            intent = MainActivityImpl.createIntent(this, true);
        } else {
            intent = new Intent(this, LoginActivityImpl.class);
        }

        startActivity(intent);
        // Finishing keeps the back button from returning to the splash.
        finish();
    }

    /**
     * @return true if we should display the login screen
     */
    @Override
    public final boolean isReady() {
        // Returns true only when the login screen is the destination.
        return needsLogin;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_splash;
    }
}
