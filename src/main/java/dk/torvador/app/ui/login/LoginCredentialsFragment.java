/*
 * Credentials form of the login screen. It mirrors each change in the username and password fields
 * into the activity-scoped LoginViewModel, fills the fields back from that model when its views
 * are set up, and shows the model's per-field errors. Requests to log in (the done key on the
 * password field) and to reset the password (the link click) go to whichever parent fragment or
 * activity implements LoginCallbacks.
 */
package dk.torvador.app.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.FlexDrawablesMaterialEditText;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.DefaultViewModel;
import unnamed.LoginViewModel;
import androidx.lifecycle.ViewModelProviders;

public class LoginCredentialsFragment extends BaseImageFragment {

    @BindView(R.id.username)
    FlexDrawablesMaterialEditText usernameEditText;
    @BindView(R.id.loginPassword)
    FlexDrawablesMaterialEditText passwordEditText;
    @BindView(R.id.forgotPassword)
    TextView forgotPasswordTextView;

    /**
     * Set in onAttach; stays null when neither the parent fragment nor the activity implements
     * LoginCallbacks, and then the done key and the link have no effect.
     */
    private LoginCallbacks callbacks;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_credentials;
    }

    @Override
    public final void initViews() {
        super.initViews();

        // Refills the fields from the shared model, so text typed before switching to the
        // forgot-password screen reappears in the new fragment.
        usernameEditText.setText(((LoginViewModel) viewModel).email.getValue());
        passwordEditText.setText(((LoginViewModel) viewModel).password.getValue());
    }

    @Override
    public final void restoreState(Bundle args) {
        super.restoreState(args);

        // Only the password field reacts to the keyboard action; the username field keeps its
        // default behaviour.
        passwordEditText.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action, such as next, returns false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (callbacks != null) {
                callbacks.onLoginRequested();
            }

            /* consume the event */
            return true;
        }
        /* return false if you have not consumed the event */
        return false;
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // Same owner and class as in AbstractLoginActivity.createViewModel, so both get one shared
        // instance.
        LoginViewModel model = ViewModelProviders.of(getActivity(), null).get(DefaultViewModel.class);

        model.emailError.observe(this, this::showUsernameError);
        model.passwordError.observe(this, this::showPasswordError);

        return model;
    }

    private void showUsernameError(String error) {
        usernameEditText.setError(error);
    }

    private void showPasswordError(String error) {
        passwordEditText.setError(error);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes precedence over the host activity.
        if (getParentFragment() instanceof LoginCallbacks) {
            callbacks = (LoginCallbacks) getParentFragment();
        } else if (getActivity() instanceof LoginCallbacks) {
            callbacks = (LoginCallbacks) getActivity();
        }
    }

    public interface LoginCallbacks {

        void onLoginRequested();

        void onForgotPasswordRequested();
    }

    @OnClick
    public void onForgotPasswordClicked() {
        if (callbacks != null) {
            callbacks.onForgotPasswordRequested();
        }
    }

    /**
     * Called from TextWatcher.onTextChanged, so the model is updated on every change, including
     * setText in initViews.
     */
    @OnTextChanged
    void onUsernameChanged(CharSequence text) {
        ((LoginViewModel) viewModel).email.setValue(text.toString());
    }

    @OnTextChanged
    void onPasswordChanged(CharSequence text) {
        ((LoginViewModel) viewModel).password.setValue(text.toString());
    }

}
