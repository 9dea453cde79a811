/*
 * Drives a post editor with a title, up to five photos, a target folder and user search. addPhoto
 * puts each photo's upload into pendingUploads, which keeps insertion order, and only starts work
 * if the queue was empty. startNextUpload subscribes to the oldest entry, and its doFinally
 * removes that entry and starts the next one, so uploads run one at a time. Each upload re-encodes
 * images as JPEG or streams video. Progress goes back through a Handler, and the resulting media
 * item is stored on the photo. submit needs a folder or an editId, at least one photo, and every
 * photo uploaded before it creates the post.
 */
package unnamed;

import androidx.core.util.Pair;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public abstract class PhotoUploadViewModel extends BaseViewModel {

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final SingleEventLiveData<Boolean> saveDone = new SingleEventLiveData<>();
    /**
     * Always published as the same photoList instance.
     */
    public final MutableLiveData<List<PendingPhoto>> photos = new MutableLiveData<>();
    public final MutableLiveData<List<ListItem>> itemList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public final SingleEventLiveData<Boolean> photosChanged = new SingleEventLiveData<>();
    private final List<PendingPhoto> photoList = new ArrayList<>();
    /**
     * Fires on each per-photo change: retry, progress, failure and completed upload.
     */
    public final SingleEventLiveData<PendingPhoto> photoUpdated = new SingleEventLiveData<>();
    /**
     * True while fewer than five photos are listed.
     */
    public final MutableLiveData<Boolean> canAddPhotos = new MutableLiveData<>();
    private final MutableLiveData<Long> folderIdValue = new MutableLiveData<>();
    /**
     * Starts true only in create mode.
     */
    public final MutableLiveData<Boolean> canSubmit = new MutableLiveData<>();
    public final MutableLiveData<List<ShortUser>> searchResults = new MutableLiveData<>();
    /**
     * The first entry is the upload in progress. Re-putting an existing photo replaces its
     * Observable but keeps its position.
     */
    private final LinkedHashMap<PendingPhoto, Observable<Pair<PendingPhoto, ApiResult<MediaItem>>>> pendingUploads =
            new LinkedHashMap<>();
    /**
     * Lets removePhoto cancel an upload that is running.
     */
    private final HashMap<PendingPhoto, Disposable> uploadSubscriptions = new HashMap<>();
    private final Long editId;
    private final PostBaseMapper<PostResponse> service;
    /**
     * Last query sent, so an identical search is not repeated.
     */
    private String lastQuery = null;
    /**
     * Set through setFolderId; required in create mode.
     */
    private Long folderId = null;

    PhotoUploadViewModel(Application application, Long editId) {
        super(application);
        this.editId = editId;
        service = (PostBaseMapper) getFactory(Post.class);
        canAddPhotos.setValue(true);
        canSubmit.setValue(editId == null);
    }

    /**
     * Checks run in order, and each failure sets errorMessage and emits saveDone false. An editId
     * removes the need for a folder. Any photo without an item, whether still uploading or failed,
     * blocks the submit. Media ids are sent in photoList order.
     */
    public final void submit() {
        String t = title.getValue();
        if (folderId == null && editId == null) {
            errorMessage.setValue(application.getString(R.string.err_no_challenge));
            saveDone.setValue(false);
            return;
        }
        if (photoList.isEmpty()) {
            errorMessage.setValue(application.getString(R.string.err_no_photos));
            saveDone.setValue(false);
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (PendingPhoto photo : photoList) {
            if (photo.item != null) {
                ids.add(photo.item.getId());
            } else {
                errorMessage.setValue(application.getString(R.string.err_photos_uploaded));
                saveDone.setValue(false);
                return;
            }
        }
        RequestBuilder request = createRequest();
        request.setText(t).setContents(ids);
        Consumer handleError = (Consumer<Throwable>) ex -> {
            saveDone.setValue(false);
            handleError(ex);
        };
        // The returned post is mapped and passed to channelService before saveDone reports true.
        Consumer handleSuccess = (Consumer<ApiResult<PostResponse>>) res -> {
            channelService().addPost((Post) service.map(res.data));
            saveDone.setValue(true);
        };
        if (editId == null) {
            // Create mode: the subclass attaches folderId to the request.
            Observable<ApiResult<PostResponse>> favObs = fileService().createPost(applyFolder(request, folderId));
            addDisposable(favObs.subscribe(handleSuccess, handleError));
        } else {
            // Edit mode: fetches the record for editId first so that addPhotoToRequest can use its
            // data, then sets the mission id.
            addDisposable(fileService().getChallenge(editId)
                    .flatMap(res -> fileService().createPost(
                            addPhotoToRequest(request, (ChallengeData) res.data).setMissionId(editId)))
                    .subscribe(handleSuccess, handleError));
        }
    }

    /**
     * An unknown Uri is ignored. Disposing the active upload triggers its doFinally, which removes
     * it and starts the next queued one. A photo that already finished uploading is also deleted
     * on the server; that result is discarded and any error is only logged.
     */
    public final void removePhoto(Uri photoUri) {
        PendingPhoto photo = findPhoto(photoUri);
        if (photo == null) return;
        photoList.remove(photo);
        photos.setValue(photoList);
        photosChanged.setValue(true);
        Disposable subscription = uploadSubscriptions.get(photo);
        if (subscription != null) {
            subscription.dispose();
            uploadSubscriptions.remove(photo);
        }
        pendingUploads.remove(photo);
        updatePhotoLimit();
        if (photo.item == null) return;
        addDisposable(fileService().deleteMedia(photo.item.getId())
                .subscribe(PhotoUploadViewModel::ignoreResult, PhotoUploadViewModel::logError));
    }

    private static void ignoreResult(ResponseBody body) throws Exception {
    }

    private static void logError(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);
    }

    /**
     * Reusing an existing localUri turns the call into a retry: the entry and its list position
     * stay, failed is cleared, and a fresh upload is queued. A new upload starts now only if
     * nothing was queued before the put.
     */
    public final void addPhoto(Uri original, Uri localUri) {
        PendingPhoto photo = findPhoto(localUri);
        if (photo == null) {
            photo = new PendingPhoto(original, localUri);
            photoList.add(photo);
        }
        photos.setValue(photoList);
        photosChanged.setValue(true);
        updatePhotoLimit();
        photo.failed = false;
        photoUpdated.setValue(photo);
        // Bound to the calling thread's Looper, so progress updates are posted back to that
        // thread.
        Handler handler = new Handler();
        final PendingPhoto pendingPhoto = photo;
        boolean isEmpty = pendingUploads.isEmpty();
        // Cold until startNextUpload subscribes. After a one-second delay, uploadPhoto runs off
        // the main thread.
        Observable<Pair<PendingPhoto, ApiResult<MediaItem>>> upload = Observable.just(photo)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .delay(1000L, TimeUnit.MILLISECONDS)
                .flatMap(p -> uploadPhoto(handler, pendingPhoto));
        // Attaches the error callback without subscribing; the upload starts later in startNextUpload.
        Consumer onError = (Consumer<Throwable>) ex -> onUploadError(pendingPhoto, ex);
        // doOnError marks the photo failed and shows it, while the error still reaches the
        // subscriber.
        pendingUploads.put(photo, upload.doOnError(onError));
        if (isEmpty) startNextUpload();
    }

    /**
     * Images are fully decoded and recompressed as JPEG at quality 75. Video is streamed straight
     * from the content resolver. Any other MIME type returns an empty Observable, which completes
     * with no result, so item stays null and the queue moves on. The upload response is zipped
     * with the photo.
     */
    private ObservableSource<Pair<PendingPhoto, ApiResult<MediaItem>>> uploadPhoto(Handler handler, PendingPhoto photo) throws Exception {
        Uri simpleUri = photo.localUri;
        String mime = UriUtils.getMimeType((BaseApplication) application, simpleUri);
        InputStream stream = null;
        if (UriUtils.isImageMime(mime)) {
            Bitmap bitmap = BitmapUtils.loadBitmap((BaseApplication) application, simpleUri);
            System.gc();
            if (bitmap == null) {
                stream = null;
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                bitmap.recycle();
                byte[] bytes = bos.toByteArray();
                bos.close();
                float size = bytes.length / 1024f / 1024f;
                String s = String.format("Size: %f", size);
                System.gc();
                stream = new ByteArrayInputStream(bytes);
            }
        } else if (UriUtils.isVideoMime(mime)) {
            stream = ((BaseApplication) application).getContentResolver().openInputStream(simpleUri);
        } else {
            return Observable.empty();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "file", new InputStreamRequestBody(stream, mime, new InputStreamRequestBody.SimpleProgressListener() {
            @Override
            public final void onProgress(int percentage) {
                String s = String.format("Progress: %d", percentage);
                handler.post(() -> updateProgress(photo, percentage));
            }

            private void updateProgress(PendingPhoto photo, int percentage) {
                photo.progress = percentage;
                photoUpdated.setValue(photo);
            }
        }));
        return Observable.zip(Observable.just(photo), fileService().uploadMedia(part), Pair::new);
    }

    /**
     * Calling addPhoto again with the same local Uri retries it.
     */
    private void onUploadError(PendingPhoto photo, Throwable ex) {
        photo.failed = true;
        photoUpdated.setValue(photo);
    }

    /**
     * Linear scan that returns the first photo whose localUri equals the given Uri.
     */
    private PendingPhoto findPhoto(Uri uri) {
        for (PendingPhoto photo : photoList) {
            if (photo.localUri.equals(uri)) {
                return photo;
            }
        }
        return null;
    }

    private void updatePhotoLimit() {
        canAddPhotos.setValue(photoList.size() < 5);
    }

    /**
     * Does nothing once the view model is cleared or the queue is empty. doFinally runs on
     * completion, error or dispose, so the chain continues however this upload ends. Errors reach
     * both onUploadError and handleError.
     */
    private void startNextUpload() {
        if (!cleared && !pendingUploads.isEmpty()) {
            PendingPhoto key = pendingUploads.entrySet().iterator().next().getKey();
            Observable<Pair<PendingPhoto, ApiResult<MediaItem>>> subject = pendingUploads.get(key);
            if (subject == null) return;
            Disposable subscription = subject
                    .doFinally(() -> removeUpload(key))
                    .subscribe(p -> onUploadResult(key, p), this::handleError);
            uploadSubscriptions.put(key, subscription);
            addDisposable(subscription);
        }
    }

    /**
     * Removes the finished photo before starting the next, so the head of the queue changes.
     */
    private void removeUpload(PendingPhoto photo) {
        pendingUploads.remove(photo);
        uploadSubscriptions.remove(photo);
        startNextUpload();
    }

    private void onUploadResult(PendingPhoto photo, Pair<PendingPhoto, ApiResult<MediaItem>> p) {
        // Stores the uploaded media item; a non-null item is what submit requires.
        if (p == null) return;
        photo.item = p.second.data;
        photoUpdated.setValue(photo);
    }

    /**
     * Only called in create mode, after submit has checked that folderId is non-null.
     */
    protected abstract RequestBuilder applyFolder(RequestBuilder request, Long folderId);

    protected abstract RequestBuilder createRequest();

    protected abstract void loadInitialData();

    /**
     * Receives the record fetched for editId during an edit submit.
     */
    protected abstract RequestBuilder addPhotoToRequest(RequestBuilder request, ChallengeData challenge);

    public final void start() {
        loadInitialData();
    }

    /**
     * An empty query clears the results and lastQuery, so the same text entered later searches
     * again. A query equal to the last one is skipped. Search errors are only logged.
     */
    public final void search(String query) {
        if (TextUtils.isEmpty(query)) {
            lastQuery = null;
            searchResults.setValue(null);
            return;
        }
        if (query.equals(lastQuery)) {
            return;
        }
        lastQuery = query;
        SearchQuery searchParams = new SearchQuery();
        searchParams.query = query;
        addDisposable(fileService().search(searchParams)
                .subscribe(r -> searchResults.setValue(r.getItems()), PhotoUploadViewModel::logSearchError));
    }

    private static void logSearchError(Throwable e) throws Exception {
        Log.getStackTraceString(e);
    }

    public final void setFolderId(long id) {
        folderId = id;
    }

    /**
     * Has no equals override, so the HashMap and LinkedHashMap keys match by identity; findPhoto
     * matches by localUri. item stays null until the upload succeeds, and progress holds the last
     * reported percentage.
     */
    public static final class PendingPhoto {
        public final Uri sourceUri;
        public Uri localUri;
        public MediaItem item;
        public int progress;
        public boolean failed;

        PendingPhoto(Uri source, Uri local) {
            sourceUri = source;
            localUri = local;
        }
    }
}
