/*
 * Base for the app's view models: each instance opens its own Realm, collects RxJava
 * subscriptions, exposes error and loading LiveData, and reaches shared clients on
 * BaseApplication. The constructor creates the LiveData, opens Realm, then calls init. onCleared
 * disposes subscriptions and closes Realm before the framework cleanup. prepareUpload turns an
 * image Uri into a JPEG multipart upload on the io scheduler.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.MultipartBody;

public abstract class BaseViewModel extends AndroidViewModel {
  /**
   * Opened in the constructor and closed in onCleared; every repository built below shares it, so
   * none may be used after clearing.
   */
  protected final Realm resources;
  protected final CompositeDisposable disposables = new CompositeDisposable();
  protected boolean cleared;
  protected final Object component;
  protected final Application application;
  public MutableLiveData<String> errorMessage;
  public MutableLiveData<Boolean> isLoading;

  public BaseViewModel(Application app, Object component) {
    super(app);
    this.application = app;
    this.component = component;
    initLiveData();
    resources = Realm.getDefaultInstance();
    init();
  }

  public BaseViewModel(Application app) {
    this(app, null);
  }

  protected void initLiveData() {
    errorMessage = new MutableLiveData<>();
    isLoading = new MutableLiveData<>();
  }

  protected final void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  @Override
  public void onCleared() {
    cleared = true;
    disposables.clear();
    resources.close();
    super.onCleared();
  }

  /**
   * Prefers a non-empty message parsed from an ApiException's body as MessagePayload, else the
   * throwable's own message, which may be null. The result is posted with setValue, so this must
   * run on the main thread.
   */
  protected void handleError(Throwable t) {
    String message;
    if (t instanceof ApiException) {
      MessagePayload errorResponse = ((ApiException) t).getErrorBody(MessagePayload.class);
      message = errorResponse != null && !TextUtils.isEmpty(errorResponse.message) ? errorResponse.message : t
          .getMessage();
    } else {
      message = t.getMessage();
    }
    Log.getStackTraceString(t);
    errorMessage.setValue(message);
  }

  /**
   * Starts on the main thread, then switches to io so compressImage decodes, encodes and uploads
   * off it. Non-image Uris complete without emitting.
   */
  protected final Observable<ApiResult<MediaItem>> prepareUpload(Uri uri) {
    return Observable.just(uri).subscribeOn(AndroidSchedulers.mainThread()).observeOn(
        Schedulers.io()).flatMap(this::compressImage);
  }

  private ObservableSource<ApiResult<MediaItem>> compressImage(Uri uri) throws Exception {
    String mimeType = UriUtils.getMimeType((BaseApplication) getApplication(), uri);
    if (UriUtils.isImageMime(mimeType)) {
      Bitmap bitmap = BitmapUtils.loadBitmap((BaseApplication) getApplication(), uri);
      System.gc();
      ByteArrayInputStream inputStream = null;
      if (bitmap != null) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 100 into memory whatever the source format; the bitmap is
        // recycled only after compress has written all bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bitmap.recycle();
        byte[] byteArray = stream.toByteArray();
        stream.close();
        System.gc();
        inputStream = new ByteArrayInputStream(byteArray);
      }
      MultipartBody.Part part =
          MultipartBody.Part.createFormData("file", "file", new InputStreamRequestBody(inputStream, mimeType,
              null));
      return fileService().uploadMedia(part);
    } else {
      return Observable.empty();
    }
  }

  protected final RemoteApi fileService() {
    return ((BaseApplication) getApplication()).apiClient;
  }

  protected final FeedManager channelService() {
    return ((BaseApplication) getApplication()).userStore;
  }

  protected final ChatManager chatClient() {
    return ((BaseApplication) getApplication()).syncManager;
  }

  protected final PreferenceStore2 queryService() {
    return ((BaseApplication) getApplication()).preferences;
  }

  /**
   * Each repository accessor builds a new object on every call, all over the same Realm instance.
   */
  protected final ReportRepository userRepository() {
    return new ReportRepository(resources);
  }

  protected final LocationRepository contactRepository() {
    return new LocationRepository(resources);
  }

  protected final SidRecordRepository channelRepository() {
    return new SidRecordRepository(resources);
  }

  protected final SidItemRepository sessionRepository() {
    return new SidItemRepository(resources);
  }

  /**
   * init runs inside the base constructor, before any subclass field initializer, so an override
   * cannot rely on subclass fields yet.
   */
  protected void init() {

  }

  /**
   * Looks up a service registered on BaseApplication by class; the unchecked cast relies on the
   * map value matching its key.
   */
  @SuppressWarnings("unchecked") public final <T> T getService(Class<T> cls) {
    return (T) ((BaseApplication) getApplication()).services.get(cls);
  }

  @SuppressWarnings("unchecked") public final <DTO, C extends CoreEntity, AC extends EntityMapper<DTO, C>> AC getFactory(
      Class<C> cls) {
    return (AC) ((BaseApplication) getApplication()).mappers.get(cls);
  }
}
