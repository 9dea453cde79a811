/*
 * Wires the edit-mission screen's views into the activity's fields and routes user input to its
 * handlers. Text changes in the title and description fields go to the activity, and taps on the
 * start date, end date and points boxes are forwarded as debounced clicks. The constructor does
 * all lookups and listener setup from the content view, and unbind reverses it in one pass before
 * handing over to the parent binding. The view and watcher fields exist so that unbind can detach
 * exactly the listeners that were attached, and unbind may run only once per instance.
 */
package dk.torvador.app.ui.mission;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesEditText;
import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;
import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * @see EditMissionActivity
 */
public class EditMissionActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    /**
     * Held until unbind, which sets it to null; a null value marks the binding as already cleared.
     */
    private EditMissionActivity activity;

    /**
     * The view and its watcher are kept together because removeTextChangedListener needs the
     * identical watcher instance that was added.
     */
    private View titleView;
    private TextWatcher titleWatcher;

    private View descriptionView;
    private TextWatcher descriptionWatcher;

    /**
     * Kept only so unbind can clear this box's click listener.
     */
    private View startDateView;

    private View endDateView;

    private View pointsView;

    public EditMissionActivity_ViewBinding(final EditMissionActivity activity, View content) {
        // The parent binding runs before this class sets any activity fields.
        super(activity, content);

        this.activity = activity;

        activity.contentRecyclerView = content.findViewById(R.id.recyclerView);
        View titleEditText = content.findViewById(R.id.titleEditText);
        // The cast throws ClassCastException if the layout puts a different view type under this
        // id.
        activity.titleEditText = (FlexDrawablesEditText) titleEditText;
        titleView = titleEditText;
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Only this hook forwards the change, so the handler sees each edit as the text
                // changes; the before and after hooks are left empty.
                activity.onTitleTextChanged((Editable) s);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        };
        ((TextView) titleEditText).addTextChangedListener(titleWatcher);
        View descriptionEditText = content.findViewById(R.id.descriptionEditText);
        activity.descriptionEditText = (FlexDrawablesEditText) descriptionEditText;
        descriptionView = descriptionEditText;
        descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                activity.onDescriptionTextChanged((Editable) s);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        };
        ((TextView) descriptionEditText).addTextChangedListener(descriptionWatcher);
        // These views get no listeners, so unbind only has to null their fields.
        activity.startDateTextView = content.findViewById(R.id.startDateTextView);
        activity.endDateTextView = content.findViewById(R.id.endDateTextView);
        activity.pointsTextView = content.findViewById(R.id.pointsTextView);
        activity.stickySwitch = content.findViewById(R.id.stickySwitch);
        activity.sitesRecyclerView = content.findViewById(R.id.sitesRecyclerView);
        activity.sitesTitleTextView = content.findViewById(R.id.sitesTitleTextView);
        // If a box id is missing from the layout, findViewById returns null and the following
        // setOnClickListener call throws.
        View startDateBox = content.findViewById(R.id.startDateBox);
        // The debouncing listener ignores a click that follows one it has just handled, so rapid
        // repeated taps reach onStartDateClicked once.
        startDateBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                activity.onStartDateClicked();
            }
        });
        startDateView = startDateBox;
        View endDateBox = content.findViewById(R.id.endDateBox);
        endDateBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                activity.onEndDateClicked();
            }
        });
        endDateView = endDateBox;
        View pointsBox = content.findViewById(R.id.pointsBox);
        pointsBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                activity.onPointsClicked();
            }
        });
        pointsView = pointsBox;
    }

    @Override
    public void unbind() {
        // A second call finds the field already null and throws instead of clearing views twice.
        EditMissionActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.contentRecyclerView = null;
        activity.titleEditText = null;
        activity.descriptionEditText = null;
        activity.startDateTextView = null;
        activity.endDateTextView = null;
        activity.pointsTextView = null;
        activity.stickySwitch = null;
        activity.sitesRecyclerView = null;
        activity.sitesTitleTextView = null;

        ((TextView) titleView).removeTextChangedListener(titleWatcher);
        titleWatcher = null;
        titleView = null;
        ((TextView) descriptionView).removeTextChangedListener(descriptionWatcher);
        descriptionWatcher = null;
        descriptionView = null;

        // Clearing each listener drops the anonymous listener, which holds a reference to the
        // activity.
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        pointsView.setOnClickListener(null);
        pointsView = null;

        // The parent is unbound last, after this class has released its own views.
        super.unbind();
    }
}
