/*
 * Gives dialogs a common lifecycle. onCreateView inflates the subclass layout, onViewCreated binds
 * its views with ButterKnife and onDestroyView releases that binding, so bound fields are valid
 * only between those two calls. Subclasses may call setupViews for a transparent window and
 * dismissDialog to close.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: inflates getLayoutRes and binds its views.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the dialog framework adds the view itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Gives the dialog's window a transparent background, so the layout's own shape shows.
     */
    protected final void setupViews() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public final void dismissDialog(boolean allowStateLoss) {
        if (allowStateLoss) {
            // Needed once state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
