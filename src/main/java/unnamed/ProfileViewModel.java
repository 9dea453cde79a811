/*
 * Keeps the device profiles (Setting) and feature toggles (FeatureToggle) returned by the server
 * in two local repositories and publishes both full lists. It also publishes the single stored
 * entry whose name matches the last update. Calls that concern this device identify it by
 * Android's ANDROID_ID. A full load replaces both repositories, while an update upserts only the
 * entry the server returns.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import java.util.List;

public class ProfileViewModel extends BaseViewModel {
	public final MutableLiveData<List<Setting>> userProfiles = new MutableLiveData<>();
	public final MutableLiveData<List<FeatureToggle>> userSettings = new MutableLiveData<>();
	public final MutableLiveData<Setting> profile = new MutableLiveData<>();
	public final MutableLiveData<FeatureToggle> settings = new MutableLiveData<>();
	private final NotificationRepository profileDao = new NotificationRepository(resources);
	private final SettingsRepository settingsDao = new SettingsRepository(resources);


	public ProfileViewModel(Application application) {
		super(application);
		// The lists are published from storage at once, so observers see saved data before any
		// network call completes.
		publishState();
	}

	@SuppressLint("HardwareIds")
	public final void loadProfile() {
		// ANDROID_ID serves as the device key sent to fetchPushes.
		final String udid = Settings.Secure.getString(
						((BaseApplication) application).getContentResolver(),
						Settings.Secure.ANDROID_ID);

		addDisposable(fileService().fetchPushes(udid).subscribe(this::onProfileLoaded, this::handleError));
	}

	private void onProfileLoaded(ApiResult response) throws Exception {
		// Both lists come from one response whose data must be a PushesResponse, or the cast
		// throws.
		List<Setting> profiles = ((PushesResponse) response.data).devices;
		List<FeatureToggle> settings = ((PushesResponse) response.data).pushes;
		// replaceAll on both repositories runs before publishState, so the published lists hold
		// exactly what the server returned.
		profileDao.replaceAll(profiles);
		settingsDao.replaceAll(settings);
		publishState();
	}

	@SuppressLint("HardwareIds")
	public final void updateProfile(String name, String value) {
		// The same ANDROID_ID is sent as udid, together with the profile name and value to store
		// for this device.
		final String udid = Settings.Secure.getString(
						((BaseApplication) application).getContentResolver(),
						Settings.Secure.ANDROID_ID);

		UdidValue body = new UdidValue();
		body.udid = udid;
		body.name = name;
		body.value = value;
		addDisposable(fileService().registerDevice(body)
						.subscribe(response -> onProfileUpdated(name, response), (throwable) -> onProfileUpdateFailed(name, throwable))
		);
	}

	private void onProfileUpdated(String id, ApiResult response) throws Exception {
		profileDao.upsert((Setting) response.data);
		// The name is carried through the callback so the matching stored entry can be looked up
		// and published again.
		publishLoadingState(id);
	}

	private void onProfileUpdateFailed(String id, Throwable throwable) throws Exception {
		// The stored entry is republished even when the request fails, so observers fall back to
		// the last saved value before the error is handled.
		publishLoadingState(id);
		handleError(throwable);
	}

	public final void updateSettings(String id, boolean value) {
		NamedState body = new NamedState();
		body.name = id;
		body.state = value;
		addDisposable(fileService().updateSetting(body)
						.subscribe(result -> onSettingsUpdated(id, result), (throwable) -> onSettingsUpdateFailed(id, throwable))
		);
	}

	private void onSettingsUpdated(String id, ApiResult response) throws Exception {
		settingsDao.upsert((FeatureToggle) response.data);
		publishLoadingState(id);
	}

	private void onSettingsUpdateFailed(String id, Throwable throwable) throws Exception {
		// As with profiles, the saved toggle is republished on failure so a changed switch can
		// return to its stored state.
		publishLoadingState(id);
		handleError(throwable);
	}

	/**
	 * Looks up the name in both repositories whichever call finished, so the repository that did
	 * not change publishes its current entry, or null if it has no entry of that name.
	 */
	private void publishLoadingState(String name) {
		profile.setValue(profileDao.query().equalTo("name", name).findFirst());
		settings.setValue(settingsDao.query().equalTo("name", name).findFirst());
	}

	private void publishState() {
		userProfiles.setValue(profileDao.findAll());
		userSettings.setValue(settingsDao.findAll());
	}
}
