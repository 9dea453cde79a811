/*
 * Extends the toolbar binding to assign the two password fields and the proceed button, whose
 * debounced click calls onActionClick. The superclass constructor runs first, so toolbar views are
 * bound before these. unbind clears this class's fields and listener and then hands off to
 * super.unbind.
 */
package dk.torvador.app.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {

    /**
     * Non-null until unbind; null marks this layer as cleared.
     */
    private ChangePasswordActivity target10;

    private View actionView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View view) {
        super(target, view);
        target10 = target;

        target.passwordEditText = view.findViewById(R.id.password);
        target.repeatPasswordEditText = view.findViewById(R.id.repeatPassword);

        View actionView;
        actionView = view.findViewById(R.id.proceed);
        target.actionTextView = (TextView) actionView;
        this.actionView = actionView;
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onActionClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target10 = this.target10;
        if (target10 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target10 = null;

        target10.passwordEditText = null;
        target10.repeatPasswordEditText = null;
        target10.actionTextView = null;

        actionView.setOnClickListener(null);
        actionView = null;

        // Runs last, so the toolbar layer is cleared after this one.
        super.unbind();
    }
}
