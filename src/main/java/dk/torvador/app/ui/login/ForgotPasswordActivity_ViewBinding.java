/*
 * Assigns ForgotPasswordActivity's email field and send button from the layout and sends debounced
 * clicks on the button to onSendClicked. unbind clears both fields and the listener once and
 * throws if called again.
 */
package dk.torvador.app.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesEditText;

import dk.torvador.app.R;

import butterknife.internal.DebouncingOnClickListener;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    private ForgotPasswordActivity target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View sendView;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View view) {
        this.target = target;

        target.emailEditText = view.findViewById(R.id.email);

        View sendView;
        sendView = view.findViewById(R.id.send);
        target.sendTextView = (TextView) sendView;
        this.sendView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onSendClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.emailEditText = null;
        target.sendTextView = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
