/*
 * Shows one mission through a MissionViewModel made for the mission id found in the intent. The
 * base activity's hooks run in this order: initHelper reads the id, setupContentView finds the
 * views and wires the buttons, and createViewModel builds the model for that id and observes it.
 * Each loaded mission fills the shared fields and is then passed to the subclass through
 * onMissionLoaded. Observers on the model decide which buttons show, close the screen once the
 * mission is left, and report errors.
 */
package dk.torvador.app.ui.mission;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import dk.torvador.app.R;

import unnamed.AppLongFactory;
import unnamed.BaseViewModelActivity;
import unnamed.KeyUtils;
import unnamed.Mission;
import unnamed.MissionViewModel;
import unnamed.SpaceItemViewModel;

/**
 * One mission: its image, name, dates, points, description and site. A member may join it, and
 * an admin may edit it, set its winners or delete it.
 */
public abstract class AbstractMissionDetailsActivity extends BaseViewModelActivity<MissionViewModel> {

    /**
     * The intent extra that carries the mission id.
     */
    protected static final String missionIdKey = KeyUtils.buildKeyName("AbstractMissionDetailsActivity", "MISSION_ID");

    /**
     * The id is 0 when the intent has no extra.
     */
    protected long missionId;
    /**
     * This view is protected because the base class finds it but never sets its text, so a
     * subclass fills in the site.
     */
    protected TextView missionDetailsSite;
    private ImageView imageView;
    private TextView nameTextView;
    private TextView datesTextView;
    private TextView pointsTextView;
    private TextView descriptionTextView;
    private View joinButton;
    private View adminActions;

    /** The loaded mission, for what a subclass shows beyond the base fields. */
    protected abstract void onMissionLoaded(Mission missionItem);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mission_details;
    }

    @Override
    public void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        // createViewModel hands missionId to the factory, so this must have run before the view
        // model is created.
        missionId = getIntent().getLongExtra(missionIdKey, 0L);
    }

    @Override
    public void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        imageView = findViewById(R.id.missionImageView);
        nameTextView = findViewById(R.id.missionNameTextView);
        datesTextView = findViewById(R.id.missionDatesTextView);
        pointsTextView = findViewById(R.id.missionPointsTextView);
        descriptionTextView = findViewById(R.id.missionDescriptionTextView);
        missionDetailsSite = findViewById(R.id.missionSiteTextView);
        joinButton = findViewById(R.id.missionJoinButton);
        adminActions = findViewById(R.id.missionAdminActions);
        // The join button only calls the model; its visibility follows canJoin below.
        joinButton.setOnClickListener(view -> viewModel.join());
        findViewById(R.id.missionEditButton).setOnClickListener(
                view -> startActivity(EditMissionActivity.createIntentForMission(this, missionId)));
        findViewById(R.id.missionWinnersButton).setOnClickListener(
                view -> startActivity(SetWinnersActivity.newIntent(this, missionId)));
        // The delete button calls leave; the leftMission observer then closes this screen.
        findViewById(R.id.missionDeleteButton).setOnClickListener(view -> viewModel.leave());
    }

    @Override
    public MissionViewModel createViewModel() {
        // The factory is keyed by missionId, so the model is built for this mission and is kept by
        // ViewModelProviders across configuration changes of this activity.
        MissionViewModel viewModel = ViewModelProviders.of(this, new AppLongFactory(getApplication(), missionId))
                .get(SpaceItemViewModel.class);
        viewModel.items.observe(this, this::showMission);
        // Boolean.TRUE.equals treats a null value as false, so the button stays hidden until
        // canJoin is true.
        viewModel.canJoin.observe(this, canJoin -> joinButton.setVisibility(Boolean.TRUE.equals(canJoin) ? View.VISIBLE : View.GONE));
        // The admin actions follow isAdmin the same way: null or false hides them.
        viewModel.isAdmin.observe(this, admin -> adminActions.setVisibility(Boolean.TRUE.equals(admin) ? View.VISIBLE : View.GONE));
        // Any value from leftMission closes the activity, whatever its content.
        viewModel.leftMission.observe(this, left -> finish());
        viewModel.errorMessage.observe(this, message -> showSnackbar(message, 1));
        return viewModel;
    }

    private void showMission(Mission mission) {
        // A null mission, for example before the first load, leaves the views as they are and does
        // not call onMissionLoaded.
        if (mission == null) {
            return;
        }
        nameTextView.setText(mission.name());
        // The start and end dates fill the two placeholders of mission_dates, in that order.
        datesTextView.setText(getString(R.string.mission_dates, mission.startDate(), mission.endDate()));
        pointsTextView.setText(getString(R.string.mission_points, mission.points()));
        descriptionTextView.setText(mission.description());
        Glide.with(this).load(mission.imageUrl()).into(imageView);
        // The subclass is called after the shared fields are set, so it can rely on them.
        onMissionLoaded(mission);
    }
}
