/*
 * Binds an email field and a send button from the activity_forgot_password layout to a view-model
 * activity.
 */
package dk.torvador.app.ui.login;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesEditText;

import dk.torvador.app.R;

import unnamed.BaseViewModelActivity;

public class ForgotPasswordActivity extends BaseViewModelActivity {

    @BindView(R.id.send)
    TextView sendTextView;
    @BindView(R.id.email)
    FlexDrawablesEditText emailEditText;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_forgot_password;
    }

    @OnClick
    public void onSendClicked() {
    }
}
