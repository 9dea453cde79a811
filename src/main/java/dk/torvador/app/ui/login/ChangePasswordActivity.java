/*
 * Lets the user enter a new password twice and submits both to a RegistrationViewModel built with
 * a token and user id from the launching intent. The model signals completion through loading,
 * which sets RESULT_OK and closes the screen. It also sends per-field errors, general error text
 * and a busy flag, shown on the two fields, as a toast and as the refresh indicator.
 */
package dk.torvador.app.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import unnamed.BaseApplication;
import unnamed.BaseViewModel;
import unnamed.BooleanEventObserver;
import unnamed.ChannelViewModelFactory;
import unnamed.KeyUtils;
import unnamed.RegistrationViewModel;
import androidx.lifecycle.ViewModelProviders;

public class ChangePasswordActivity extends AbstractToolbarActivity {

    /**
     * Intent extra keys read in createViewModel; a missing user id becomes 0 and a missing token
     * becomes null.
     */
    private static final String userIdExtraKey = KeyUtils.buildKeyName("ChangePasswordActivity", "USER_ID");
    private static final String tokenExtraKey = KeyUtils.buildKeyName("ChangePasswordActivity", "TOKEN");

    @BindView(R.id.proceed)
    TextView actionTextView;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.repeatPassword)
    EditText repeatPasswordEditText;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        // The base class supplies the toolbar's back action, and its click is forwarded to
        // onBackPressed below.
        applyBackwardDefaults();
        setMenuRes(R.string.label_change_password);
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // The factory receives the application and both intent extras, so the model is built with
        // those values for this activity's scope.
        RegistrationViewModel model = ViewModelProviders.of(this, new ChannelViewModelFactory((BaseApplication) getApplication(),
                getIntent().getStringExtra(tokenExtraKey),
                getIntent().getLongExtra(userIdExtraKey, 0))
        ).get(RegistrationViewModel.class);

        // A true value counts as completion; RESULT_OK is set before finish so the caller receives
        // it.
        model.loading.observe(this, new BooleanEventObserver() {
            @Override
            public void onBooleanChanged(boolean aBoolean) {
                if (aBoolean) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        model.isLoading.observe(this, new BooleanEventObserver() {
            @Override
            public void onBooleanChanged(boolean aBoolean) {
                setRefreshing(aBoolean);
            }
        });
        model.errorMessage.observe(this, this::showErrorMessage);
        model.passwordError.observe(this, this::showPasswordError);
        model.confirmError.observe(this, this::showRepeatPasswordError);

        return model;
    }

    private void showErrorMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Passing null clears the error shown on the field.
     */
    private void showPasswordError(String error) {
        passwordEditText.setError(error);
    }

    private void showRepeatPasswordError(String error) {
        repeatPasswordEditText.setError(error);
    }

    /**
     * Reads both fields as plain strings and leaves matching and validation to the model.
     */
    @OnClick
    void onActionClick() {
        ((RegistrationViewModel) viewModel).submit(passwordEditText.getText().toString(), repeatPasswordEditText.getText().toString());
    }
}
