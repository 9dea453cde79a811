/*
 * Holds application-wide setup and shared state. onCreate wires, in order, the RxJava error
 * handler, lifecycle tracking, Firebase, logging, toasts, preferences, the default Realm, Gson,
 * the API clients, fonts, a cached looping video player and the feed and chat managers, then asks
 * Firebase for a push token. The instance itself is passed to the API clients as request
 * configurer, client options, token provider, Gson provider and error listener, so they read its
 * auth token and Gson back through those interfaces. An HTTP 401 reported to onError shuts down
 * chat, wipes Realm and stored credentials, and restarts at the login screen.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import dk.torvador.app.ui.login.LoginActivityImpl;

import im.ene.toro.exoplayer.MediaSourceBuilder;
import im.ene.toro.exoplayer.PlayerPool;
import im.ene.toro.exoplayer.ToolbarState;
import im.ene.toro.exoplayer.VideoSource;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public abstract class BaseApplication extends AppBase implements Application.ActivityLifecycleCallbacks,
        BaseApiClient.RequestConfigurer,
        BaseApiClient.ClientOptions,
        TokenApiClient.TokenProvider,
        GsonProvider,
        ErrorHandlingAdapterFactory.ErrorListener {
  public UserServiceClient apiClient;
  /**
   * API clients keyed by the service interface class they implement; filled through
   * registerService.
   */
  public final Map<Class, TokenApiClient> services = new HashMap<>();
  /**
   * Entity mappers keyed by the core entity class they produce; filled through registerMapper.
   */
  public final Map<Class, EntityMapper> mappers = new HashMap<>();
  public Gson session;
  public FeedManager userStore;
  public ChatManager syncManager;
  public PreferenceStore2 preferences;
  protected Realm realm;
  private Activity currentActivity;
  /**
   * In-memory copy of the stored "auth_token". Null means either not yet read or logged out, and
   * getToken re-reads preferences while it is null.
   */
  public String authToken;
  private VideoSource videoSource;
  public ToolbarState playerManager;

  private static void logError(Throwable throwable) throws Exception {
    Log.getStackTraceString(throwable);
  }

  @SuppressLint("HardwareIds") @Override
  public void onCreate() {
    super.onCreate();
    // Undeliverable RxJava errors go to logError instead of the default handler, which would
    // rethrow them on the current thread.
    RxJavaPlugins.setErrorHandler((Consumer<Throwable>) BaseApplication::logError);
    // The lifecycle callbacks below keep currentActivity pointing at the foreground activity.
    registerActivityLifecycleCallbacks(this);
    FirebaseApp.initializeApp(this);
    // reading the instance makes sure the singleton is initialized early
    SingletonHolder appSingleton = SingletonHolder.INSTANCE;
    Logger.init(
        this,
        new LogTree(),
        new CrashReporter()
    );

    Toasts.Config toastsConfig = new Toasts.Config();
    toastsConfig.errorColor = ContextCompat.getColor(this, R.color.toast_error);
    toastsConfig.successColor = ContextCompat.getColor(this, R.color.toast_success);
    toastsConfig.warningColor = ContextCompat.getColor(this, R.color.toast_warning);
    Toasts.initialize(toastsConfig);

    // This must come before the login check and getToken below, both of which read preferences.
    preferences = new SharedPreferenceStore(this);

    Realm.init(this);
    // A schema change deletes the local database instead of migrating it, so Realm data can
    // disappear between app versions.
    RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded()
        .build();
    Realm.setDefaultConfiguration(realmConfiguration);
    realm = Realm.getDefaultInstance();

    // A stored token without the user's own User2 row, such as after the database was deleted
    // above, counts as a stale session. Credentials and notifications are cleared so the app
    // starts logged out.
    if (isLoggedIn() && realm.where(User2.class)
        .equalTo("id", preferences.getLong("own_id"))
        .count() == 0) {
      clearAuth();
      cancelNotifications();
      authToken = null;
    }

    GsonBuilder dataStoreBuilder = new GsonBuilder();
    configure(this, dataStoreBuilder);
    // The Gson is built before the clients below, which receive this instance as their
    // GsonProvider.
    session = dataStoreBuilder.create();

    // The same object fills all four constructor roles: configurer, options, token provider and
    // error listener.
    apiClient = new UserServiceClient(this,
        this,
        this,
        this);
    registerService(RemoteApi.class, apiClient);
    registerService(ApiService.class, new ApiServiceClient(this, this, this, this));

    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath(
        "fonts/Proxima Nova Regular.otf")
        .setFontAttrId(R.attr.fontPath)
        .build());

    // NoOpCacheEvictor never removes entries. A SimpleCache folder may have only one instance at a
    // time, which holds here because onCreate runs once per process.
    SimpleCache cache = new SimpleCache(new File(getCacheDir() + "/toro_cache"), new NoOpCacheEvictor());
    videoSource = new VideoSource.Builder().setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
        .setCache(cache)
        .build();

    playerManager = PlayerPool.getInstance(this)
        .getPlayer(videoSource);

    userStore = new FeedManager();
    // Depends on apiClient, so it must stay after the clients are created.
    syncManager = new ChatManager(getApplicationContext(), apiClient);

    // Runs last because registration needs preferences and apiClient already set.
    fetchFirebaseToken();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Every configuration change forces the English locale, whatever the system language is.
    LocaleHelper.setLocale(this, Locale.ENGLISH);
  }

  /**
   * The Gson session is handed out as the Gson provider's value.
   */
  @Override public final Gson getGson() {
    return session;
  }

  /**
   * A second registration for the same key replaces the earlier client.
   */
  protected final <T> void registerService(Class<T> serviceKey, TokenApiClient<?> service) {
    services.put(serviceKey, service);
  }

  /**
   * The key is the core entity class; registering the same class again replaces the mapper.
   */
  protected final <C extends CoreEntity, DTO, AC extends EntityMapper<DTO, ? extends C>> void registerMapper(Class<C> mapperKey,
      AC mapper) {
    mappers.put(mapperKey, mapper);
  }

  /**
   * Asynchronous. Only success is handled, so a failed lookup registers nothing until this is
   * called again.
   */
  public final void fetchFirebaseToken() {
    FirebaseInstanceId.getInstance()
        .getInstanceId()
        .addOnSuccessListener(this::onTokenResult);
  }

  private void onTokenResult(InstanceIdResult instanceIdResult) {
    String newToken = instanceIdResult.getToken();
    registerFirebaseToken(newToken);
  }

  /**
   * Registers only when the token differs from the last saved one and a user is logged in. The
   * token is saved only after the server accepts it. For example, with "A" saved, "A" does
   * nothing, while "B" sent while logged out is not saved and is retried on the next call. A null
   * token throws at equals.
   */
  public final void registerFirebaseToken(String token) {
    String lastToken = preferences.getString("last_firebase_token");

    if (!token.equals(lastToken)) {
      new StringBuilder().append("registerFirebaseToken() called with: token = [")
          .append(token)
          .append("]");

      if (isLoggedIn()) {
        UserServiceClient client = apiClient;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.token = token;
        deviceInfo = deviceInfo.withOs(DeviceInfo.Platform.ANDROID);
        // The device's ANDROID_ID is sent as the device identifier.
        deviceInfo.udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        client.registerDevice(deviceInfo)
            .subscribe(deviceResponse -> saveFirebaseToken(token, deviceResponse),
                BaseApplication::logRegistrationError);
      }
    }
  }

  private void saveFirebaseToken(String token, ResponseBody deviceResponse) throws Exception {
    preferences.put("last_firebase_token", token);
  }

  private static void logRegistrationError(Throwable throwable) throws Exception {
    Log.getStackTraceString(throwable);
  }

  /**
   * While the cache is null, every call re-reads preferences, so a token stored after startup is
   * picked up.
   */
  @Override public final String getToken() {
    if (authToken == null) {
      authToken = preferences.getString("auth_token");
    }

    return authToken;
  }

  /**
   * Checks only that a token is present, not whether the server still accepts it.
   */
  public final boolean isLoggedIn() {
    return getToken() != null;
  }

  @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    currentActivity = activity;
  }

  @Override public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override public void onActivityPaused(Activity activity) {
    // Cleared on pause, so currentActivity is set only between create, start or resume and the
    // next pause.
    currentActivity = null;
  }

  @Override public void onActivityStopped(Activity activity) {
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override public void onActivityDestroyed(Activity activity) {
  }

  public static FeedManager createUserStore(Realm realm) {
    return new FeedManager(realm);
  }

  /**
   * Only 401 is acted on. The Single emits after syncManager finishes disposing its client, waits
   * 500 ms on the main thread, then runs redirectToLogin, all on the main thread.
   */
  @Override public final void onError(HttpException error) {
    if (error.code() == 401) {
      Single.<SingletonHolder>create(this::runLogout)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
          .subscribe(this::redirectToLogin);
    }
  }

  private void runLogout(SingleEmitter<SingletonHolder> emitter) throws Exception {
    // Emission is delayed until ChatManager calls the callback, so the logout cannot continue
    // before chat shutdown completes.
    syncManager.disposeClient(() -> emitLogout(emitter));
  }

  private static void emitLogout(SingleEmitter<SingletonHolder> emitter) {
    emitter.onSuccess(SingletonHolder.INSTANCE);
  }

  private void redirectToLogin(SingletonHolder holder) throws Exception {
    // Local data and credentials are wiped before the login screen starts, so it never sees the
    // old session.
    clearRealm();
    clearAuth();
    cancelNotifications();

    Intent i = new Intent(this, LoginActivityImpl.class);
    // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
    // removes every existing activity so Back cannot return to them.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);

    Toasts.makeText(this, getString(R.string.error_session_invalidate)).show();
  }

  private void cancelNotifications() {
    NotificationManager nm =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (nm != null) {
      nm.cancelAll();
    }
  }

  public final void clearRealm() {
    // Deletes every object in the app-lifetime Realm in one transaction, which has to run on that
    // Realm's thread.
    realm.executeTransaction(BaseApplication::deleteAllRealmData);
  }

  private static void deleteAllRealmData(Realm unsafeRealm) {
    unsafeRealm.deleteAll();
  }

  public final void clearAuth() {
    preferences.remove("auth_token");
    preferences.remove("own_id");
    // Resetting the cached copy matters because getToken would otherwise keep returning the
    // removed token.
    authToken = null;
  }
}
