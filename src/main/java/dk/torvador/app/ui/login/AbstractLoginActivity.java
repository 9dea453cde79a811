/*
 * Hosts the login flow and swaps a credentials screen and a forgot-password screen in one content
 * container, tracking which is shown in currentScreen. The activity and its child fragments ask
 * the activity's ViewModelProviders for the same DefaultViewModel, so typed email and password and
 * the results of login or code requests are shared. The activity observes that model and responds
 * by opening the main screen or showing a snackbar, a toast or the refresh indicator. Child
 * fragments report user intent through the LoginCallbacks and Listener methods, and a click on the
 * label runs the action for the current screen.
 */
package dk.torvador.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import dk.torvador.app.R;
import dk.torvador.app.ui.dialogs.ShareDialog;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.web.SimpleWebReadingActivity;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.BooleanEventObserver;
import androidx.transition.ChangeBounds;
import unnamed.KeyUtils;
import unnamed.KeyboardUtils;
import unnamed.LoginViewModel;
import unnamed.DefaultViewModel;
import androidx.transition.Slide;
import unnamed.StyledText;
import androidx.transition.TransitionSet;
import unnamed.UserSessionResponse;
import androidx.lifecycle.ViewModelProviders;

public abstract class AbstractLoginActivity extends BaseViewModelActivity implements LoginCredentialsFragment.LoginCallbacks, LoginForgotPasswordFragment.Listener {

    /**
     * Bundle key under which currentScreen is saved and restored across recreation; the enum goes
     * in as a Serializable.
     */
    private static final String savedScreenKey = KeyUtils.buildKeyName("AbstractLoginActivity", "PAGE");

    @BindView(R.id.terms)
    TextView termsAndConditionsTextView;
    @BindView(R.id.label)
    TextView loginTextView;

    @BindView(R.id.termsContainer)
    ConstraintLayout termsAndConditionsContainerConstraintLayout;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.footer)
    LinearLayout footerLinearLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Set by showScreen and onRestoreInstanceState, and read by onActionClicked to choose between
     * logging in and sending a code.
     */
    private LoginScreen currentScreen;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_login;
    }


    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        // On first creation the credentials screen is added. On recreation the fragment manager
        // restores the previous fragment and currentScreen comes back from the bundle, so showing
        // credentials here would discard a restored forgot-password screen.
        if (savedInstanceState == null) {
            showScreen(LoginScreen.CREDENTIALS);
        }

        termsAndConditionsTextView.setText(
                new StyledText(
                        getString(R.string.help_terms_and_conditions),
                        new UnderlineSpan()
                )
        );
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // Scoped to this activity, so LoginCredentialsFragment's lookup through getActivity()
        // returns this same instance.
        LoginViewModel model = ViewModelProviders.of(this, null).get(DefaultViewModel.class);

        model.loginResult.observe(this, this::handleLoginState);
        model.user.observe(this, this::onStatusChanged);
        model.codeSent.observe(this, new BooleanEventObserver() {
            @Override
            public void onBooleanChanged(boolean aBoolean) {
                if (aBoolean) {
                    Snackbar.make(coordinatorLayout, R.string.password_recovery_success, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        model.inProgress.observe(this, new BooleanEventObserver() {
            @Override
            public void onBooleanChanged(boolean aBoolean) {
                if (aBoolean) {
                    // Centres the ripple hotspot on the checkbox (API 21 and later only), then
                    // presses and releases the checkbox so its background plays a touch effect,
                    // and shows a short toast.
                    final Drawable checkMarkDrawable = checkBox.getBackground();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (checkMarkDrawable instanceof RippleDrawable) {
                            ((RippleDrawable) checkMarkDrawable).setHotspot(checkBox.getWidth() / 2.0f, checkBox.getHeight() / 2.0f);
                        }
                    }

                    checkBox.setPressed(true);
                    checkBox.setPressed(false);

                    showToast(getString(R.string.already_logged_in), Toast.LENGTH_SHORT);
                }
            }
        });
        // Forwards both true and false to the refresh indicator, unlike the observers above, which
        // act only on true.
        model.isLoading.observe(this, new BooleanEventObserver() {
            @Override
            public void onBooleanChanged(boolean aBoolean) {
                setRefreshing(aBoolean);
            }
        });
        model.errorMessage.observe(this, this::showErrorMessage);

        return model;
    }


    /**
     * Only SUCCESS acts here; null and every other result are ignored, and error text arrives
     * through the separate errorMessage observer.
     */
    private void handleLoginState(LoginViewModel.LoginResult loginResult) {
        if (loginResult == null) {
            return;
        }

        switch (loginResult) {
            case SUCCESS:
                // The main screen is started first and this activity is then finished, so it is
                // not left underneath the main screen.
                navigateToMain();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Ignores null; a non-null session triggers nothing further here.
     */
    private void onStatusChanged(UserSessionResponse userSession) {
        if (userSession == null) {
            return;
        }
    }

    /**
     * Null is skipped, so clearing the message in the model shows no toast.
     */
    private void showErrorMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }


    /**
     * The view binding attaches this to clicks on the label view. On the credentials screen it
     * logs in with the checkbox state; on the forgot-password screen it requests a verification
     * code.
     */
    @OnClick
    public void onActionClicked() {
        switch (currentScreen) {
            case CREDENTIALS: {
                ((LoginViewModel) viewModel).attemptLogin(checkBox.isChecked());
                break;
            }
            case FORGOT_PASSWORD: {
                ((LoginViewModel) viewModel).sendVerificationCode();
                break;
            }
        }
    }

    @OnClick
    public void onTermsAndConditionsClicked() {
        startActivity(SimpleWebReadingActivity.newIntent(this, R.string.help_terms_and_conditions, R.string.webpage_terms_and_conditions));
    }

    /**
     * From LoginCredentialsFragment: the forgot-password link switches to that screen.
     */
    @Override
    public final void onForgotPasswordRequested() {
        showScreen(LoginScreen.FORGOT_PASSWORD);
    }

    /**
     * Same login as the label action, but the soft keyboard is hidden first because this comes
     * from the keyboard's done action.
     */
    @Override
    public final void onLoginRequested() {
        hideKeyboard();

        ((LoginViewModel) viewModel).attemptLogin(checkBox.isChecked());
    }

    /**
     * From LoginForgotPasswordFragment: cancelling returns to the credentials screen.
     */
    @Override
    public final void onCancel() {
        showScreen(LoginScreen.CREDENTIALS);
    }

    /**
     * Success shows up later through the codeSent observer as a snackbar.
     */
    @Override
    public final void onSubmit() {
        ((LoginViewModel) viewModel).sendVerificationCode();
    }

    /**
     * Each call builds a new fragment for the screen and replaces R.id.content with it. It then
     * animates the footer and updates the label and the visibility of the terms row.
     */
    private void showScreen(LoginScreen screen) {
        currentScreen = screen;

        BaseImageFragment<LoginViewModel> fragment = null;
        int labelRes = 0;

        switch (screen) {
            case CREDENTIALS: {
                fragment = new LoginCredentialsFragment();
                labelRes = R.string.login_to_your_account;
                break;
            }
            case FORGOT_PASSWORD: {
                fragment = new LoginForgotPasswordFragment();
                labelRes = R.string.label_forgot_password;
                break;
            }
        }

        getSupportFragmentManager()
                .beginTransaction()
                .disallowAddToBackStack()
                .replace(R.id.content, fragment)
                .commit();

        // Bounds change over 280 ms while content slides in and out over 140 ms; the set is passed
        // to KeyboardUtils.applyTransition with the footer as the view.
        TransitionSet transition = new TransitionSet()
                .addTransition(new ChangeBounds().setDuration(280L));
        Slide slideTransition = new Slide();
        slideTransition.setMode(Slide.MODE_IN | Slide.MODE_OUT);
        KeyboardUtils.applyTransition(footerLinearLayout, transition.addTransition(slideTransition.setDuration(140L)));

        loginTextView.setText(labelRes);
        // The terms row shows only on the credentials screen; INVISIBLE, unlike GONE, keeps its
        // space in the layout.
        termsAndConditionsContainerConstraintLayout.setVisibility(screen == LoginScreen.CREDENTIALS ?
                View.VISIBLE :
                View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(savedScreenKey, currentScreen);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only currentScreen; the fragment itself is restored by the fragment manager.
        currentScreen = (LoginScreen) savedInstanceState.getSerializable(savedScreenKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK for request code 9011 is handled the same way as a successful login.
        if (requestCode == 9011 && resultCode == Activity.RESULT_OK) {
            navigateToMain();
            finish();
        }
    }

    private void navigateToMain() {
        startActivity(MainActivityImpl.createIntent(this, true));
    }

    /**
     * Enums are Serializable, which lets currentScreen go into the instance-state bundle.
     */
    enum LoginScreen {
        CREDENTIALS,
        FORGOT_PASSWORD
    }
}
