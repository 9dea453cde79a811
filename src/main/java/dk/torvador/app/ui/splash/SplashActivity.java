package dk.torvador.app.ui.splash;

import unnamed.BaseSplashActivity;

/**
 * The launcher: shows activity_splash, then opens the main screen when logged in or the login
 * screen when not.
 */
public class SplashActivity extends BaseSplashActivity {
}
