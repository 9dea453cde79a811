/*
 * Builds a vertical list of action buttons for one post, read from the post id and status
 * arguments. The view model is obtained from the subclass's type argument when the view is
 * created. A tap first asks confirmAction; if the subclass does not take the action over,
 * dispatchAction passes the post id and action to the first ActionListener it finds and closes the
 * dialog.
 */
package dk.torvador.app.ui.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import dk.torvador.app.R;

import java.lang.reflect.ParameterizedType;

import unnamed.BaseViewModel;
import unnamed.KeyUtils;
import unnamed.Post;

/**
 * The actions on one post (register, skip, fix, delete), offered according to its status. A chosen
 * action goes to the ActionListener host, unless confirmAction takes it over first.
 */
public abstract class AbstractManagePostDialogFragment<VM extends BaseViewModel> extends DialogFragment {

    /**
     * Argument key for the post's current Post.PostStatus.
     */
    public static final String STATUS_ARG = KeyUtils.buildKeyName("AbstractManagePostDialogFragment", "STATUS");
    /**
     * Argument key for the post id; without it the id sent to the listener is 0.
     */
    public static final String POST_ID_ARG = KeyUtils.buildKeyName("AbstractManagePostDialogFragment", "POST_ID");

    /**
     * The actions offered; DELETE is shown for every status.
     */
    public enum Action {
        REGISTER,
        SKIP,
        FIX,
        DELETE
    }

    /**
     * Implemented by whichever host handles the chosen action; extras is null unless a subclass
     * passes its own bundle to dispatchAction.
     */
    public interface ActionListener {
        void onAction(long postId, Action action, Bundle extras);
    }

    /**
     * Null until onCreateView runs.
     */
    public VM viewModel;

    /**
     * The view model of the class this fragment is parameterised with.
     */
    @SuppressWarnings("unchecked")
    public VM obtainViewModel() {
        // The direct superclass must be a parameterised type: a class declared as extending this
        // one with a concrete view model works, while a subclass of that class has an
        // unparameterised superclass and the cast throws.
        Class<VM> cls = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The model is scoped to this fragment, so it is not shared with the host.
        return ViewModelProviders.of(this).get(cls);
    }

    /**
     * Returns true when the subclass takes the action over; it then calls dispatchAction itself.
     */
    public boolean confirmAction(Action action) {
        // By default every action is dispatched at once with no extras.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is fetched before the buttons exist, so confirmAction can use it.
        viewModel = obtainViewModel();
        Bundle arguments = getArguments();
        // With no arguments the status is null, which differs from every value, so all four
        // buttons appear.
        Post.PostStatus status = arguments == null ? null : (Post.PostStatus) arguments.getSerializable(STATUS_ARG);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The action that would give the post the status it already has is left out.
        if (status != Post.PostStatus.REGISTERED) addButton(layout, R.string.manage_post_register, Action.REGISTER);
        if (status != Post.PostStatus.SKIPPED) addButton(layout, R.string.manage_post_skip, Action.SKIP);
        if (status != Post.PostStatus.FIXED) addButton(layout, R.string.manage_post_fix, Action.FIX);
        // Delete is offered for every status.
        addButton(layout, R.string.manage_post_delete, Action.DELETE);
        return layout;
    }

    private void addButton(LinearLayout layout, int text, Action action) {
        Button button = new Button(requireContext());
        button.setText(text);
        // Each button captures its own action.
        button.setOnClickListener(view -> onActionClicked(action));
        layout.addView(button);
    }

    private void onActionClicked(Action action) {
        // When confirmAction returns true, nothing is dispatched here, and the dialog stays open
        // until the subclass dispatches.
        if (!confirmAction(action)) {
            dispatchAction(action, null);
        }
    }

    /**
     * Hands the action to the target fragment, the parent fragment or the activity, whichever is
     * an ActionListener first.
     */
    protected final void dispatchAction(Action action, Bundle extras) {
        Bundle arguments = getArguments();
        // The post id falls back to 0 when there are no arguments.
        long postId = arguments == null ? 0 : arguments.getLong(POST_ID_ARG);
        Fragment target = getTargetFragment();
        // A target fragment wins over a parent fragment, which wins over the activity. The
        // activity is chosen even when it is not a listener, and the check below then skips the
        // call.
        Object listener = target instanceof ActionListener ? target
                : getParentFragment() instanceof ActionListener ? getParentFragment() : getActivity();
        // If no host implements the interface, the action is dropped, but the dialog still closes.
        if (listener instanceof ActionListener) {
            ((ActionListener) listener).onAction(postId, action, extras);
        }
        // When the fragment is embedded rather than shown as a dialog, it is not dismissed.
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        }
    }
}
