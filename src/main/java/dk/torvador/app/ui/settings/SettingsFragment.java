/*
 * Mirrors the profile's sounds value on a switch and writes switch changes back through a
 * ProfileViewModel. Clicks open the notification settings, intro tour, about and terms screens.
 * Clicks and switch changes reach the annotated methods through SettingsFragment_ViewBinding. The
 * view model created here starts a profile load, and each list it delivers sets the switch.
 */
package dk.torvador.app.ui.settings;

import dk.torvador.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;

import dk.torvador.app.ui.intro.IntroActivityImpl;
import dk.torvador.app.ui.web.WebReadingActivity;

import java.util.List;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.ProfileViewModel;
import unnamed.Setting;
import androidx.lifecycle.ViewModelProviders;

public class SettingsFragment extends BaseImageFragment {
    @BindView(dk.torvador.app.R.id.sound_switch)
    FlexDrawablesSwitch soundsSwitch;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // When toolbarContainer is null, setting the title and hiding the toolbar are both
        // skipped.
        if (toolbarContainer != null) {
            toolbarContainer.setMenuRes(R.string.title_settings);
            toolbarContainer.hideToolbar();
        }
    }

    private void applySettings(List<Setting> profile) {
        if (profile == null) {
            return;
        }
        for (Setting setting : profile) {
            // Only SOUNDS entries with the value ON or OFF touch the switch. Any other name or
            // value is ignored.
            switch (setting.getNameEnum()) {
                case SOUNDS:
                    switch (setting.getValueEnum()) {
                        case ON:
                            // setChecked calls the checked listener whenever the state changes, so
                            // applying a loaded value also sends it back through
                            // onSoundsCheckedChanged as an update.
                            soundsSwitch.setChecked(true);
                            break;
                        case OFF:
                            soundsSwitch.setChecked(false);
                            break;
                    }
                    break;
            }
        }
    }

    private void showMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Bound to sound_switch by the view binding. It writes the sounds profile entry as ON or OFF.
     */
    @OnCheckedChanged
    protected void onSoundsCheckedChanged(boolean checked) {
        ((ProfileViewModel) viewModel).updateProfile(Setting.SettingName.SOUNDS.getName(),
                checked ? Setting.SettingValue.ON.getValue() : Setting.SettingValue.OFF.getValue());
    }

    @OnClick
    protected void onNotificationsClicked() {
        openIntent(new Intent(getActivity(), NotificationSettingsActivity.class));
    }

    @OnClick
    protected void onTourClicked() {
        openIntent(new Intent(getActivity(), IntroActivityImpl.class));
    }

    @OnClick
    protected void onAboutClicked() {
        // The about and terms pages both open WebReadingActivity, each given a title resource and
        // a text resource.
        openIntent(WebReadingActivity.createIntent(getActivity(), R.string.title_about, R.string.text_about));
    }

    @OnClick
    protected void onTermsClicked() {
        openIntent(WebReadingActivity.createIntent(getActivity(), R.string.title_terms, R.string.text_terms));
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        // Only the full profile list and error messages are observed here. The single-item streams
        // are left alone.
        ProfileViewModel viewModel = ViewModelProviders.of(this, null).get(ProfileViewModel.class);
        viewModel.loadProfile();
        SettingsFragment fragment = this;

        viewModel.userProfiles.observe(this,
                (settings) -> {
                    fragment.applySettings(settings);
                });

        viewModel.errorMessage.observe(this,
                (message) -> {
                    fragment.showMessage(message);
                });


        return viewModel;
    }
}
