/*
 * Shows a list of toggle rows, one for each notification category, and keeps them in step with the
 * user's profile and feature toggles held by a ProfileViewModel. The adapter is built from three
 * sections in a fixed order: header, settings rows, then footer. Each settings row carries its
 * category's ordinal as its item id. The view model's observers flip a row's checked flag and
 * redraw only that row. A user toggle comes back through onCheckedChange, which maps the id back
 * to a category and writes either a feature setting or the profile's notifications value.
 */
package dk.torvador.app.ui.settings;

import dk.torvador.app.R;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.settings.adapters.SettingItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterRow;
import unnamed.AutoPlayManager;
import unnamed.BaseViewModel;
import unnamed.DefaultReceiptItem;
import unnamed.FeatureToggle;
import unnamed.HeaderItem;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.ListItem;
import unnamed.ProfileViewModel;
import unnamed.RecyclerViewUtils;
import unnamed.ReceiptPlaceholderItem;
import unnamed.Setting;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

/**
 * Registered as the CheckedListener of every row it creates, so a toggle in the list reaches
 * onCheckedChange with that row's id.
 */
public class NotificationSettingsActivity extends AbstractToolbarActivity implements SettingItem.CheckedListener {
    @BindView(dk.torvador.app.R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Presents the three sections as one flat list, so any position passed to it must be global,
     * not an index inside a section.
     */
    private ItemAdapter<AdapterRow> adapter;
    private ItemList<ReceiptHeaderItem> headerSection;
    /**
     * Holds one row for each category except NOTIFICATIONS, keyed by category ordinal, so
     * positionOf(ordinal) finds that row's index inside this section.
     */
    private ItemList<SettingItem> settingsSection;
    private ItemList<DefaultReceiptItem> footerSection;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_notification_settings;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        applyBackwardDefaults();
        setMenuRes(R.string.title_notification_settings);
        // Tells RecyclerView that adapter changes do not alter its own size, so per-row refreshes
        // need no relayout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        RecyclerViewUtils.disableChangeAnimations(recyclerView);
        settingsSection = new ItemList<>();
        headerSection = new ItemList<>();
        footerSection = new ItemList<>();
        // The order of adding fixes global positions: header rows, then settings rows, then footer
        // rows. getGlobalPosition and getItemId both depend on this order.
        adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerSection);
            add(settingsSection);
            add(footerSection);
        }}, null);

        // Header and footer each get exactly one row, so the header size is 1 and the first
        // settings row sits at global position 1.
        headerSection.add(new ReceiptHeaderItem[]{new HeaderItem()});
        footerSection.add(new DefaultReceiptItem[]{new ReceiptPlaceholderItem()});

        // NOTIFICATIONS has no row of its own
        for (SettingCategory category : SettingCategory.values()) {
            if (category == SettingCategory.NOTIFICATIONS) {
                continue;
            }

            // The ordinal doubles as the row id and is turned back into a category by indexing
            // values(), so reordering the enum changes which setting an id means.
            SettingItem item = new SettingItem(category.ordinal(), this);
            item.text = getString(category.titleRes);
            item.leftDrawable = category.iconRes;
            // Rows start unchecked and only take real values once the observers deliver profile
            // and toggle data.
            item.checked = false;
            settingsSection.add(new SettingItem[]{item});

        }

        recyclerView.setAdapter(adapter);
        NotificationSettingsActivity activity = this;
        // Autoplay item ids come from getItemId, which uses the position and section sizes but
        // ignores the section argument.
        AutoPlayManager autoPlay =
                AutoPlayManager.of(this)
                        .newBuilder()
                        .setItemIdProvider((section, position)-> {
                            return activity.getItemId(section, position);
                        })
                        .build();

        scheduleUpdate(recyclerView, autoPlay, adapter, settingsSection, headerSection, footerSection);
        observeAdapter(recyclerView, autoPlay, adapter, settingsSection, headerSection, footerSection);
    }

    // Rows inside the settings section get 3, all others 0
    private long getItemId(int section, int position) {
        // Example: header 1, settings 9 and footer 1 give 3 for positions 1 through 8, and 0 for
        // position 0 and for positions 9 and up.
        int sectionPrefix = headerSection.size();
        int sectionItems = settingsSection.size();
        int sectionIssuePostfix = footerSection.size();
        return position >= sectionPrefix && position < sectionPrefix + sectionItems - sectionIssuePostfix ? 3L : 0L;
    }

    @Override
    public void onBackwardActionClick(View view) {
        // The base handling runs first, then the screen closes as the system back key would.
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    @Override
    public final void onCheckedChange(long id, boolean checked) {
        // The id is the category ordinal assigned in setupContentView. An id outside the range of
        // values() throws ArrayIndexOutOfBoundsException.
        SettingCategory category = SettingCategory.values()[(int) id];
        // Categories with a feature name write the setting under that name. Only NOTIFICATIONS has
        // none; it writes the profile's notifications entry as ON or OFF instead.
        if(category.dataKind != null) {
            ((ProfileViewModel) viewModel).updateSettings(category.dataKind.getName(), checked);
        } else {
            ((ProfileViewModel) viewModel).updateProfile(Setting.SettingName.NOTIFICATIONS.getName(),
                    checked ? Setting.SettingValue.ON.getValue() : Setting.SettingValue.OFF.getValue());
        }
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        // Passing null as the factory makes ViewModelProviders use its default factory.
        ProfileViewModel viewModel = ViewModelProviders.of(this, null).get(ProfileViewModel.class);
        viewModel.loadProfile();
        NotificationSettingsActivity activity = this;
        // userProfiles and userSettings deliver whole lists, while profile and settings deliver
        // one item. Both paths end in the same per-row apply methods, which read settingsSection
        // and adapter as built in setupContentView.
        viewModel.userProfiles.observe(this,
                (settings) -> {
                    activity.applyNotificationSettings(settings);
                });
        viewModel.userSettings.observe(this,
                (settings) -> {
                    activity.applyPreferences(settings);
                });

        viewModel.profile.observe(this,
                (profile) -> {
                    activity.onSettingChanged(profile);
                });

        viewModel.settings.observe(this,
                (setting) -> {
                    activity.onNotificationPreferenceChanged(setting);
                });

        viewModel.errorMessage.observe(this,
                (message) -> {
                    activity.showMessage(message);
                });


        return viewModel;
    }

    private void onSettingChanged(Setting setting) {
        // A null single value is dropped here, because applyNotificationsSetting reads the
        // setting's name straight away.
        if (setting == null) {
            return;
        }
        applyNotificationsSetting(setting);


    }

    private void onNotificationPreferenceChanged(FeatureToggle preference) {
        if (preference == null) {
            return;
        }
        applyPreference(preference);


    }

    private void showMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }

    private void applyNotificationsSetting(Setting setting) {
        // Only the entry named "notifications" is matched. Every other profile entry passes
        // through with no effect.
        if (setting.getName().equals("notifications")) {
            // positionOf returns -1 when no row carries that id, and in that case nothing is
            // changed.
            int index = settingsSection.positionOf(SettingCategory.NOTIFICATIONS.ordinal());
            if (index == -1) {
                return;
            }

            SettingItem item = settingsSection.get(index);
            // The flag is set and the row redrawn only when the value really differs, so an equal
            // value causes no adapter work.
            if (item.checked != setting.getValueAsBoolean()) {
                item.checked = setting.getValueAsBoolean();
                // The adapter works on global positions, so the section-local index is shifted by
                // the number of rows in the sections before it.
                int position = settingsSection.getGlobalPosition(index);
                adapter.notifyItemRangeChanged(position, 1, null);
            }
        }
    }

    private void applyPreferences(List<FeatureToggle> preferences) {
        if (preferences == null) {
            return;
        }
        for (FeatureToggle preference : preferences) {
            applyPreference(preference);
        }
    }

    private void applyNotificationSettings(List<Setting> settings) {
        if (settings == null) {
            return;
        }

        for (Setting setting : settings) {
            applyNotificationsSetting(setting);
        }
    }

    private void applyPreference(FeatureToggle preference) {
        // A toggle whose feature name matches no category gives null and is skipped.
        SettingCategory category = SettingCategory.fromDataKind(preference.getNameEnum());
        if (category != null) {
            int index = settingsSection.positionOf(category.ordinal());
            SettingItem item = settingsSection.get(index);
            if (item.checked != preference.isEnabled()) {
                item.checked = preference.isEnabled();
                int position = settingsSection.getGlobalPosition(index);
                adapter.notifyItemRangeChanged(position, 1, null);

            }
        }
    }

    /**
     * Declaration order is significant, because ordinals serve as row ids.
     */
    enum SettingCategory {
        NOTIFICATIONS(null, R.string.setting_notifications, R.drawable.ic_setting_notifications),
        UPDATES_ON_POST_STATUS(FeatureToggle.FeatureName.ISSUES, R.string.setting_updates_on_post_status, R.drawable.ic_setting_post_status),
        LIKES(FeatureToggle.FeatureName.LIKES, R.string.setting_likes, R.drawable.ic_like_filled),
        COMMENTS(FeatureToggle.FeatureName.COMMENTS, R.string.setting_comments, R.drawable.ic_setting_comments),
        MESSAGES(FeatureToggle.FeatureName.MESSAGES, R.string.setting_messages, R.drawable.ic_setting_messages),
        LEVELS(FeatureToggle.FeatureName.LEVELS, R.string.setting_levels, R.drawable.ic_setting_levels),
        TROPHYROOM(FeatureToggle.FeatureName.TROPHIES, R.string.setting_trophyroom, R.drawable.ic_setting_trophyroom),
        LEADERBOARD(FeatureToggle.FeatureName.LEADERBOARD, R.string.setting_leaderboard, R.drawable.ic_setting_leaderboard),
        MISSIONS(FeatureToggle.FeatureName.MISSIONS, R.string.setting_missions, R.drawable.ic_setting_missions),
        ADMIN_NEWS(FeatureToggle.FeatureName.ADMIN, R.string.setting_admin_news, R.drawable.ic_setting_admin_news),;
        final int titleRes;
        final int iconRes;
        final FeatureToggle.FeatureName dataKind;

        SettingCategory(FeatureToggle.FeatureName dataKind, int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.dataKind = dataKind;
        }

        /**
         * Scans the categories in order and skips NOTIFICATIONS, whose feature name is null. A
         * null or unmatched name therefore returns null, while for example LIKES maps to the LIKES
         * category.
         */
        public static SettingCategory fromDataKind(FeatureToggle.FeatureName dataKind) {
            for (SettingCategory category : values()) {
                if (category.dataKind == null) {
                    continue;
                }
                if (category.dataKind.equals(dataKind)) {
                    return category;
                }
            }
            return null;
        }
    }
}
