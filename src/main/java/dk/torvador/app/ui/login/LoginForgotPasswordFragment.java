/*
 * Drives the forgot-password step of login: one email field and a cancel link, with their events
 * passed to whichever host implements Listener. Typed text goes into the activity-scoped view
 * model's code value. That model's codeError stream comes back as the field's error, so validation
 * happens in the view model. The keyboard's Done key acts as submit. If neither the parent
 * fragment nor the activity implements Listener, cancel and submit do nothing.
 */
package dk.torvador.app.ui.login;

import dk.torvador.app.R;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dk.torvador.app.ui.view.FlexDrawablesMaterialEditText;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.DefaultViewModel;
import unnamed.LoginViewModel;
import androidx.lifecycle.ViewModelProviders;

public class LoginForgotPasswordFragment extends BaseImageFragment {

    // =============================================================================================
    // View bindings
    // =============================================================================================

    @BindView(R.id.login_forgot_password_email_edit_text) FlexDrawablesMaterialEditText emailEditText;
    @BindView(R.id.login_forgot_password_cancel_text_view) TextView cancelTextView;

    // =============================================================================================
    // Fields
    // =============================================================================================

    private Listener listener;

    // =============================================================================================
    // Android
    // =============================================================================================

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);

        emailEditText.setOnEditorActionListener((textView, actionId, keyEvent) ->
                onEditorAction(textView, actionId, keyEvent));
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is handled, and returning true consumes it. Any other editor action
        // returns false and passes through unhandled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (listener != null) {
                listener.onSubmit();
            }
            return true;
        }
        return false;
    }

    private void showEmailError(String error) {
        emailEditText.setError(error);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment takes precedence over the activity when both implement Listener.
        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }
    }

    @OnClick(R.id.login_forgot_password_cancel_text_view)
    public void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Each text change replaces the view model's code with the field's full current text. The cast
     * assumes createViewModel returned a LoginViewModel.
     */
    @OnTextChanged(R.id.login_forgot_password_email_edit_text)
    void onEmailChanged(CharSequence value) {
        ((LoginViewModel) viewModel).code.setValue(value.toString());
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // The model is scoped to the activity, so the host and sibling fragments of that activity
        // share this instance.
        final LoginViewModel loginViewModel = ViewModelProviders
                .of(getActivity(), null)
                .get(DefaultViewModel.class);

        // Errors posted by the view model are shown on the email field while this fragment's
        // lifecycle is active.
        loginViewModel.codeError.observe(this, error -> showEmailError(error));

        return loginViewModel;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_forgot_password;
    }

    // =============================================================================================
    // Nested
    // =============================================================================================

    public interface Listener {

        void onCancel();
        /**
         * This takes no arguments, so the typed email is held only in the view model's code value.
         */
        void onSubmit();
    }
}
