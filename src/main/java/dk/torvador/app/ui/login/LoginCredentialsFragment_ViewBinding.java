/*
 * Assigns LoginCredentialsFragment's three views from its layout and wires their events. A
 * debounced click on the forgot-password link calls onForgotPasswordClicked, and TextWatchers pass
 * each new text to onUsernameChanged and onPasswordChanged. Every view with a listener and every
 * watcher is kept in a field so unbind can detach exactly what was added and then clear the
 * fragment's fields. After that the binding is spent and a further unbind throws.
 */
package dk.torvador.app.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.FlexDrawablesMaterialEditText;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @see LoginCredentialsFragment
 */
public class LoginCredentialsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind.
     */
    private LoginCredentialsFragment target;

    private View forgotView;
    private View usernameView;
    /**
     * The same instance must be passed to removeTextChangedListener later; a new watcher would not
     * match the one added.
     */
    private TextWatcher usernameWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;

    public LoginCredentialsFragment_ViewBinding(LoginCredentialsFragment target, View view) {
        this.target = target;

        View forgotPasswordTextViewRef;
        forgotPasswordTextViewRef = view.findViewById(R.id.forgotPassword);
        target.forgotPasswordTextView = (TextView) forgotPasswordTextViewRef;
        forgotView = forgotPasswordTextViewRef;
        forgotPasswordTextViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onForgotPasswordClicked();
            }
        });

        View usernameEditTextRef;
        usernameEditTextRef = view.findViewById(R.id.username);
        target.usernameEditText = (FlexDrawablesMaterialEditText) usernameEditTextRef;
        usernameView = usernameEditTextRef;
        // Only onTextChanged forwards; s is the field's whole current text, so the fragment
        // receives the full value rather than just the changed part.
        usernameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onUsernameChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) usernameEditTextRef).addTextChangedListener(usernameWatcher);

        View passwordEditTextRef;
        passwordEditTextRef = view.findViewById(R.id.loginPassword);
        target.passwordEditText = (FlexDrawablesMaterialEditText) passwordEditTextRef;
        passwordView = passwordEditTextRef;
        // Same pattern as the username watcher, forwarding to onPasswordChanged.
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) passwordEditTextRef).addTextChangedListener(passwordWatcher);
    }

    @Override
    public void unbind() {
        LoginCredentialsFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.forgotPasswordTextView = null;
        target.usernameEditText = null;
        target.passwordEditText = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the cleared fragment.
        forgotView.setOnClickListener(null);
        forgotView = null;

        ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
        usernameWatcher = null;
        usernameView = null;

        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
    }
}
