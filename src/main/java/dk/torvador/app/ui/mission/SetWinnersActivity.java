/*
 * Lets the user choose winning posts for a mission and submit them. The mission id arrives in the
 * launch intent and is read in initHelper. It then feeds both the posts fragment and the
 * JoinViewModel factory, so it must be set before either is created. The toolbar's forward action
 * collects the selected posts from the fragment, checks them with the view model, asks for
 * confirmation and then submits. The activity closes when the model's joined value becomes true,
 * and it shows a snackbar for each non-null error message.
 */
package dk.torvador.app.ui.mission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.post.AbstractPostsFragment;

import java.util.ArrayList;

import unnamed.AppBoxedLongFactory;
import unnamed.BasePostItem;
import unnamed.BaseViewModel;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.Identifiable;
import unnamed.JoinViewModel;
import unnamed.KeyUtils;
import unnamed.AlertDialog2;
import unnamed.TripleIndexCodec;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SetWinnersPostsFragment;

public class SetWinnersActivity extends AbstractToolbarActivity {

    /**
     * Shared by newIntent and initHelper, so the extra is written and read under the same name.
     */
    private static final String missionIdKey = KeyUtils.buildKeyName("SetWinnersActivity", "MISSION_ID");

    private long missionId;

    @BindView(R.id.containerFrameLayout)
    FrameLayout containerFrameLayout;

    @NonNull
    public static Intent newIntent(@NonNull final Context context, final long missionId) {
        final Intent checkInIntent = new Intent(context, SetWinnersActivity.class);
        checkInIntent.putExtra(missionIdKey, missionId);
        return checkInIntent;
    }

    @Override
    public final void initHelper(@Nullable final Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras the id falls back to 0, which is then passed to the fragment and the
        // factory unchanged.
        missionId = extras == null ? 0L : extras.getLong(missionIdKey);
    }

    /**
     * A null value is ignored and false keeps the screen open; only true finishes the activity.
     */
    private void handleCompletion(Boolean aBoolean) {
        if (aBoolean == null) return;
        if (aBoolean) finish();
    }

    private void showError(String string) {
        if (string == null) return;
        showSnackbar(string, 1);
    }

    @Override
    public final void setupContentView(@Nullable final Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        setMenuRes(R.string.title_choose_winners);
        applyBackwardDefaults();
        setHomeEnabled(true);
        setToolbarTheme(R.string.action_done_short);
        final String winnersFragmentTag = "SetWinnersPostsFragment";
        // The fragment is added only when none with this tag exists, so after recreation the
        // restored fragment is reused instead of a second one being stacked in the container.
        if (getSupportFragmentManager().findFragmentByTag(winnersFragmentTag) == null) {
            SetWinnersPostsFragment winnersFragment = SetWinnersPostsFragment.newInstance(missionId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFrameLayout, winnersFragment, winnersFragmentTag)
                    .commit();
        }
    }

    @Override
    public void onBackwardActionClick(final View actionView) {
        super.onBackwardActionClick(actionView);

        onBackPressed();
    }

    @Override
    public void onForwardActionClick(final View actionView) {
        super.onForwardActionClick(actionView);

        // The tag must match the one used in setupContentView, or the lookup returns null and the
        // action does nothing.
        final String winnersFragmentTag = "SetWinnersPostsFragment";
        AbstractPostsFragment fragment = (SetWinnersPostsFragment) getSupportFragmentManager().findFragmentByTag(winnersFragmentTag);
        if (fragment != null) {
            ArrayList<Long> selectedWinners = new ArrayList<>();
            // Only BasePostItem entries are checked, and any other item types in the list are
            // skipped.
            for (Object item : fragment.postItems.getItems()) {
                if (item instanceof BasePostItem) {
                    BasePostItem basePostItem = (BasePostItem) item;
                    if (basePostItem.selected) {
                        long postId = basePostItem.getIdentifier();
                        // The post identifier packs several values, and only the value in slot ONE
                        // is collected as the winner id.
                        long id = TripleIndexCodec.decode(postId, TripleIndexCodec.TripleSlots.ONE);
                        selectedWinners.add(id);
                    }
                }
            }
            // The confirmation dialog appears only if the model accepts the selection; otherwise
            // the method ends here.
            if (((JoinViewModel) viewModel).validateSelection(selectedWinners)) {

                new AlertDialog2.Builder(this).withDefaults()
                    .onPositive(((dialog, action) -> confirmWinners(selectedWinners, dialog, action)))
                    .title(R.string.title_save_winners)
                    .content(R.string.message_save_winners)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.action_cancel_short)
                    .build().show();

            }
        }
    }

    /**
     * Runs on the dialog's positive button; the outcome comes back through the joined and
     * errorMessage observers.
     */
    private void confirmWinners(final ArrayList<Long> selectedIds, final AlertDialog2 dialog, final DialogAction action) {
        ((JoinViewModel) viewModel).submitSelection(selectedIds);
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The parent's result is discarded, and this method returns its own JoinViewModel.
        super.createViewModel();
        // The factory captures missionId, so initHelper must already have read it from the intent.
        AppBoxedLongFactory factory = new AppBoxedLongFactory(getApplication(), missionId);
        JoinViewModel model = ViewModelProviders.of(this, factory)
                .get(JoinViewModel.class);
        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        model.joined.observe(this, this::handleCompletion);
        model.errorMessage.observe(this, this::showError);
        return model;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_set_winners;
    }
}
