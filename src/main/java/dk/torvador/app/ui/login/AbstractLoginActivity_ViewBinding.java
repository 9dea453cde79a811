/*
 * Assigns AbstractLoginActivity's fields from the inflated layout and routes clicks on the label
 * and on the terms text to its handlers. The constructor looks up each view and assigns it. The
 * two clickable views are also kept here so that unbind can detach their listeners and then clear
 * every field, after which the binding cannot be used again.
 */
package dk.torvador.app.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @see AbstractLoginActivity
 */
public class AbstractLoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private AbstractLoginActivity target;

    private View loginTextViewRef;
    private View termsTextViewRef;

    public AbstractLoginActivity_ViewBinding(AbstractLoginActivity target, View view) {
        this.target = target;

        View loginTextViewRef;
        loginTextViewRef = view.findViewById(R.id.label);
        target.loginTextView = (TextView) loginTextViewRef;
        this.loginTextViewRef = loginTextViewRef;
        // Debounced, so a burst of rapid taps on the label calls onActionClicked once.
        loginTextViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onActionClicked();
            }
        });

        View termsTextViewRef;
        termsTextViewRef = view.findViewById(R.id.terms);
        target.termsAndConditionsTextView = (TextView) termsTextViewRef;
        this.termsTextViewRef = termsTextViewRef;
        termsTextViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onTermsAndConditionsClicked();
            }
        });
        // These views get no listeners, so only the field is assigned.
        target.termsAndConditionsContainerConstraintLayout = view.findViewById(R.id.termsContainer);
        target.checkBox = view.findViewById(R.id.checkbox);
        target.footerLinearLayout = view.findViewById(R.id.footer);
        target.coordinatorLayout = view.findViewById(R.id.coordinator);
        target.scrollView = view.findViewById(R.id.scrollView);
    }

    @Override
    public void unbind() {
        AbstractLoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.loginTextView = null;
        target.termsAndConditionsTextView = null;
        target.termsAndConditionsContainerConstraintLayout = null;
        target.checkBox = null;
        target.footerLinearLayout = null;
        target.coordinatorLayout = null;
        target.scrollView = null;

        // Removing the listeners drops the views' references back to the activity held by the
        // anonymous listener classes.
        loginTextViewRef.setOnClickListener(null);
        loginTextViewRef = null;

        termsTextViewRef.setOnClickListener(null);
        termsTextViewRef = null;
    }
}
