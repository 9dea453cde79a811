/*
 * Binds the forgot-password fragment's views by id into its fields and wires their events. Each
 * text change on the email field calls onEmailChanged, and clicks on the cancel view call
 * onCancelClicked. The constructor keeps the views and listeners it installs, so unbind can detach
 * exactly those and null the fragment's fields.
 */
package dk.torvador.app.ui.login;

import dk.torvador.app.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.FlexDrawablesMaterialEditText;

import butterknife.internal.DebouncingOnClickListener;

public class LoginForgotPasswordFragment_ViewBinding implements Unbinder {
  private LoginForgotPasswordFragment target;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View cancelView;

  public LoginForgotPasswordFragment_ViewBinding(final LoginForgotPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.login_forgot_password_email_edit_text);
    target.emailEditText = (FlexDrawablesMaterialEditText) view;
    emailView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are empty.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onEmailChanged(sequence);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = source.findViewById(R.id.login_forgot_password_cancel_text_view);
    target.cancelTextView = (TextView) view;
    cancelView = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses a click that arrives
    // right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgotPasswordFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.cancelTextView = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
