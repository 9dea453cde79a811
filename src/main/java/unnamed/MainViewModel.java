/*
 * Backs the main screen: it loads the signed-in user from the stored own_id, keeps the unread chat
 * count and the unseen count, and registers the device. Its token refresh tears down the chat
 * client, clears local data and auth, and then sets syncing. The constructor reconnects the chat
 * client and registers itself as a sync listener, which onCleared removes again. Most network
 * calls here pass their result and error to empty static handlers.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class MainViewModel extends BaseViewModel implements ChatManager.SyncListener {

    /**
     * Sum of unconsumed messages across all stored chat channels, recomputed on each sync refresh.
     */
    public final MutableLiveData<Long> unconsumedCount = new MutableLiveData<>();
    public final MutableLiveData<Long> unseenCount = new MutableLiveData<>();
    public final MutableLiveData<User2> user = new MutableLiveData<>();
    /**
     * Set true when a token refresh finishes and false when it fails.
     */
    public final MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> drawerOpen = new MutableLiveData<>();

    private final ReportRepository userRepository;
    private final MessageBaseMapper<UserRecord> sessionStore;

    public MainViewModel(Application application) {
        super(application);
        userRepository = userRepository();
        sessionStore = (MessageBaseMapper) getFactory(User2.class);
        chatClient().reconnect();
        // The chat client keeps a reference to this view model until onCleared removes it.
        chatClient().addSyncListener(this);
        loadUser();
    }

    private void loadUser() {
        // Leaves user unchanged when no own_id is stored.
        if (queryService().contains("own_id")) {
            long currentUserId = queryService().getLong("own_id");
            user.setValue(userRepository.findById(currentUserId));
        }
    }

    public final void loadUnseenCount() {
        addDisposable(fileService().fetchUnseenCount().subscribe(this::onUnseenCount, MainViewModel::ignoreRefreshError));
    }

    private void onUnseenCount(ApiResult result) throws Exception {
        // result.data must hold a Long for this cast and unboxing to succeed.
        final long unseen = (Long) result.data;
        unseenCount.setValue(unseen);
    }

    public final void refreshSession() {
        addDisposable(fileService().fetchCurrentUser().subscribe(this::onSessionRefreshed, MainViewModel::ignoreRefreshFailure));
    }

    private void onSessionRefreshed(ApiResult result) throws Exception {
        // The fresh user record is stored before loadUser reads it back, so this order matters.
        sessionStore.map((UserRecord) result.data);
        loadUser();
    }

    /**
     * Collects screen size, hardware id, build, time zone and locale into a DeviceInfo and sends
     * it; the response and any error are dropped.
     */
    @SuppressLint("HardwareIds")
    public final void registerDevice() {
        Long screenWidth = null;
        Long screenHeight = null;
        WindowManager wm = (WindowManager) ((BaseApplication) application).getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the screen size fields are sent as null.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = Long.valueOf(size.x);
            screenHeight = Long.valueOf(size.y);
        }

        final String firebaseToken = ((BaseApplication) application).preferences.getString("last_firebase_token");
        final DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.token = firebaseToken;
        final DeviceInfo deviceProfile = deviceInfo.withOs(DeviceInfo.Platform.ANDROID);

        deviceProfile.udid = Settings.Secure.getString(((BaseApplication) application).getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceProfile.manufacturer = Build.MANUFACTURER;
        deviceProfile.model = Build.MODEL;
        deviceProfile.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceProfile.screenWidth = (screenWidth != null) ? String.valueOf(screenWidth) : null;
        deviceProfile.screenHeight = (screenHeight != null) ? String.valueOf(screenHeight) : null;
        deviceProfile.applicationVersionName = "1.0.0";
        deviceProfile.applicationVersionCode = "1812";
        // Offset in seconds at the current instant, daylight saving included; a zone at UTC+2
        // gives 7200.
        deviceProfile.timeShift = TimeZone.getDefault().getOffset((new Date()).getTime()) / 1000;
        deviceProfile.timezone = TimeZone.getDefault().getID();
        deviceProfile.country = application.getResources().getConfiguration().locale.getCountry();
        deviceProfile.language = application.getResources().getConfiguration().locale.getLanguage();

        addDisposable(fileService().registerDevice(deviceProfile)
                .subscribe(MainViewModel::ignoreSyncResult, MainViewModel::ignoreRegisterError));

        // A Firebase token is requested only when none was stored, and the registration above has
        // already been sent without it.
        if (TextUtils.isEmpty(firebaseToken)) ((BaseApplication) application).fetchFirebaseToken();
    }

    /**
     * Does nothing when the network went away; when it comes back, it asks the server to sync and
     * ignores the outcome.
     */
    public final void onNetworkAvailable(boolean availableNow) {
        if (!availableNow) return;
        addDisposable(fileService().requestSync()
                .subscribe(MainViewModel::ignoreSyncAck, MainViewModel::ignoreSyncFailure));
    }

    /**
     * Shows loading and waits for the chat client to be disposed. After a 500 ms delay on the main
     * thread, onTokenRefreshed runs.
     */
    @SuppressLint("HardwareIds")
    public final void refreshToken() {
        isLoading.setValue(Boolean.TRUE);
        addDisposable(Single.create(this::scheduleRefresh)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onTokenRefreshed, this::onTokenRefreshFailed));
    }

    private void scheduleRefresh(SingleEmitter<SingletonHolder> emitter) throws Exception {
        // The Single succeeds only when disposeClient calls back; until then the chain stays
        // pending.
        chatClient().disposeClient(() -> completeEmitter(emitter));
    }

    private static void completeEmitter(SingleEmitter<SingletonHolder> emitter) {
        // The emitted instance is only a signal, and onTokenRefreshed does not read it.
        emitter.onSuccess(SingletonHolder.INSTANCE);
    }

    /**
     * Steps run in this order: clear Realm, read the token, send it with the hardware id to
     * updateSession, then clear auth. getToken is therefore called before clearAuth.
     */
    private void onTokenRefreshed(SingletonHolder status) throws Exception {
        ((BaseApplication) application).clearRealm();
        final String tokenValue = ((BaseApplication) application).getToken();
        final DeviceInfo2 payload = new DeviceInfo2();
        payload.udid = Settings.Secure.getString(((BaseApplication) application).getContentResolver(), Settings.Secure.ANDROID_ID);
        // Result and error of the session update are both dropped.
        fileService().updateSession(String.format("Bearer %s", tokenValue), payload)
                .subscribe(MainViewModel::ignoreTokenResult, MainViewModel::ignoreSyncError);
        ((BaseApplication) application).clearAuth();
        syncing.setValue(Boolean.TRUE);
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * Resets both flags so the screen leaves the loading and syncing states before the error is
     * handled.
     */
    private void onTokenRefreshFailed(Throwable t) throws Exception {
        syncing.setValue(Boolean.FALSE);
        isLoading.setValue(Boolean.FALSE);
        handleError(t);
    }

    /**
     * The empty handlers below give each request an explicit error consumer, so failures are
     * swallowed instead of going to RxJavaPlugins' global error handler.
     */
    private static void ignoreSyncAck(ResponseBody status) throws Exception {

    }

    private static void ignoreSyncFailure(Throwable e) throws Exception {

    }

    private static void ignoreRefreshError(Throwable e) throws Exception {

    }

    private static void ignoreTokenResult(ResponseBody status) throws Exception {

    }

    private static void ignoreSyncError(Throwable e) throws Exception {

    }

    private static void ignoreSyncResult(ResponseBody status) throws Exception {

    }

    private static void ignoreRegisterError(Throwable e) throws Exception {

    }

    private static void ignoreRefreshFailure(Throwable e) throws Exception {

    }

    /**
     * Removes the listener that was added in the constructor, after super.onCleared() has run.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        chatClient().removeSyncListener(this);
    }

    @Override
    public final void onSyncRefresh() {
        // Starts at 0, so with no stored channels the published count is 0.
        long unconsumed = 0L;
        for (ChatChannel channel : chatClient().chatChannelRepository.findAll()) {
            unconsumed += channel.getUnconsumedMessagesCount();
        }
        unconsumedCount.setValue(unconsumed);
    }

    /**
     * Channel events other than a sync refresh need no action here.
     */
    @Override
    public final void onChannelAdded2(String channelSid) { }

    @Override
    public final void onChannelRemoved(String channelSid) { }

    @Override
    public final void onChannelJoinedSync(String channelSid) { }
}
