/*
 * Backs a form that creates or edits one record with a name, description, start and end dates,
 * points, an ordered set of selected ids and an optional image. The constructor seeds an empty id
 * set and then fills the fields: defaults when editId is null, otherwise values read from the
 * locally stored item. save checks the fields and stops at the first one that fails. If all pass,
 * it builds multipart parameters and an optional image part on the io scheduler and sends a create
 * or update request. On success it passes the returned items to channelService and emits saved
 * true. fetchItem reloads the item from the server and then refills the fields.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

public abstract class ItemFormViewModel extends BaseViewModel {

    /**
     * Dates go to the API as yyyy-MM-dd, in Locale.US.
     */
    private final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Day-first pattern in the device's default locale, unlike the fixed API format above.
     */
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public final MutableLiveData<Boolean> noImage = new MutableLiveData<>();
    public final ResultLiveData<String> name = new ResultLiveData<>();
    public final ResultLiveData<String> description = new ResultLiveData<>();
    public final MutableLiveData<Date> startDate = new MutableLiveData<>();
    public final MutableLiveData<Date> endDate = new MutableLiveData<>();
    public final MutableLiveData<Integer> points = new MutableLiveData<>();
    public final MutableLiveData<List<ListItem>> itemList = new MutableLiveData<>();
    final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    /**
     * Insertion order matters: in create mode buildFormParams numbers the list keys in this order.
     */
    public final MutableLiveData<LinkedHashSet<Long>> selectedIds = new MutableLiveData<>();
    /**
     * Emits false on a validation or request failure and true once the result has been handed to
     * channelService.
     */
    public final SingleEventLiveData<Boolean> saved = new SingleEventLiveData<>();
    public final MutableLiveData<Uri> imageUri = new MutableLiveData<>();
    public final MutableLiveData<String> imageUrl = new MutableLiveData<>();
    /**
     * Also used for lookups through its missionStore in populateFromItem.
     */
    private final MissionBaseMapper<ChallengeData> apiService = (MissionBaseMapper) getFactory(Challenge.class);
    /**
     * Null means create mode; any other value is the id of the item being edited.
     */
    private final Long editId;

    public ItemFormViewModel(Application application, Long editId) {
        super(application);
        this.editId = editId;
        // Must come before populateFromItem, which adds the edited item's id to this set and skips
        // that step when the set is null.
        selectedIds.setValue(new LinkedHashSet<>());
        populateFromItem();
    }

    public final void setImageUri(Uri uri) {
        imageUri.setValue(uri);
        updateNoImage();
    }

    /**
     * Every check after the first is guarded by !error, so only the first failing field sets
     * errorMessage. For example, an empty name with no start date reports only err_name. Any
     * failure emits saved false and sends nothing.
     */
    public final void save() {
        String n = name.getPayload();
        boolean error = false;
        if (TextUtils.isEmpty(n)) {
            errorMessage.setValue(application.getString(R.string.err_name));
            error = true;
        }
        String d = description.getPayload();
        if (!error && TextUtils.isEmpty(d)) {
            errorMessage.setValue(application.getString(R.string.err_description));
            error = true;
        }
        Date start = startDate.getValue();
        if (!error && start == null) {
            errorMessage.setValue(application.getString(R.string.err_start_date));
            error = true;
        }
        Date end = endDate.getValue();
        if (!error && end == null) {
            errorMessage.setValue(application.getString(R.string.err_end_date));
            error = true;
        }
        Integer p = points.getValue();
        if (!error && p == null) {
            errorMessage.setValue(application.getString(R.string.err_points));
            error = true;
        }
        LinkedHashSet<Long> ids = selectedIds.getValue();
        if (!error && (ids == null || ids.isEmpty())) {
            errorMessage.setValue(application.getString(R.string.err_no_challenge));
            error = true;
        }
        if (error) {
            saved.setValue(false);
            return;
        }
        // Read on the calling thread before the work moves to the io scheduler.
        Uri image = imageUri.getValue();
        final boolean update = editId != null;
        // fromCallable runs buildFormParams on the io thread, and flatMap stays there, so image
        // decoding also happens off the main thread. Results come back on the main thread so the
        // LiveData setValue calls are allowed.
        addDisposable(Observable.fromCallable(() -> buildFormParams(n, d, p, start, end, update, ids))
                .subscribeOn(Schedulers.io())
                .flatMap(params -> createSaveRequest(image, update, params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSaveSuccess((ListResult) result),
                        ex -> onSaveError((Throwable) ex)));
    }

    /**
     * In edit mode the params include id but no list entries. In create mode each selected id gets
     * a key built from getListKey, so ids {7, 3} with key k give k[0]=7 and k[1]=3. The start and
     * end dates are sent as yyyy-MM-dd.
     */
    private Map buildFormParams(String n, String d, Integer p, Date start, Date end, boolean update, LinkedHashSet<Long> ids) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        if (editId != null) {
            params.put("id", String.valueOf(editId));
        }
        params.put("name", n);
        params.put("description", d);
        // p is non-null here because save rejected a null value.
        params.put("points", String.valueOf(p));
        params.put("start_date", String.valueOf(apiDateFormat.format(start)));
        params.put("end_date", String.valueOf(apiDateFormat.format(end)));
        if (!update) {
            List<Long> idList = new ArrayList<>(ids);
            for (int i = 0; i < idList.size(); i++) {
                String key = getListKey();
                // Locale.US keeps the index digits ASCII whatever the device locale.
                params.put(String.format(Locale.US, "%s[%d]", key, i), String.valueOf(idList.get(i)));
            }
        }
        return TokenApiClient.toMultipartMap(params);
    }

    /**
     * When an image is set, it is loaded scaled with 400 by 400 bounds, encoded as PNG and sent as
     * form field image_file with file name image and the Uri's MIME type. If the bitmap cannot be
     * loaded, an empty Observable is returned: neither callback runs and saved does not emit.
     */
    private Observable createSaveRequest(Uri image, boolean update, Map params) throws Exception {
        MultipartBody.Part part = null;
        if (image != null) {
            byte[] bytes;
            String mime = UriUtils.getMimeType((BaseApplication) application, image);
            Bitmap bitmap = BitmapUtils.loadScaledBitmap((BaseApplication) application, image, 400, 400, true, false);
            System.gc();
            if (bitmap == null) return Observable.empty();
            bytes = BitmapUtils.toPngBytes(bitmap);
            System.gc();
            // Safe to recycle only after the PNG bytes have been copied out.
            bitmap.recycle();
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            part = MultipartBody.Part.createFormData("image_file", "image", new InputStreamRequestBody(stream, mime));
        }
        if (update) {
            // The update response holds a single item, so it is wrapped in a one-element
            // ListResult. onSaveSuccess can then treat create and update the same way.
            return fileService().updateChallenge(editId, part, params)
                    .map(result -> {
                        ListResult list = new ListResult<>();
                        list.data = Arrays.asList(((ApiResult) result).data);
                        return list;
                    });
        } else {
            return fileService().createChallenge(part, params);
        }
    }

    private void onSaveSuccess(ListResult result) throws Exception {
        channelService().addMissions(apiService.mapAll(result.getItems()));
        saved.setValue(true);
    }

    private void onSaveError(Throwable ex) throws Exception {
        // Emitted before handleError so observers see the failure even if handleError throws.
        saved.setValue(false);
        handleError(ex);
    }

    /**
     * Subclass hook, run only through load.
     */
    protected abstract void loadFormData();

    public final void load() {
        loadFormData();
    }

    public final void fetchItem() {
        // No-op in create mode.
        if (editId == null) return;
        addDisposable(fileService().getChallenge(editId)
                .subscribe(result -> onItemFetched(result), ex -> handleError(ex)));
    }

    /**
     * Maps the fetched data through apiService, then refills every field from missionStore.
     */
    private void onItemFetched(ApiResult result) throws Exception {
        ChallengeData challenge = (ChallengeData) result.data;
        apiService.map(challenge);
        populateFromItem();
    }

    /**
     * Relies on the set created in the constructor. It changes that set in place, then calls
     * setValue again so observers are notified. An id that is already present leaves the set
     * unchanged.
     */
    public final void addSelectedId(long id) {
        LinkedHashSet<Long> ids = selectedIds.getValue();
        ids.add(id);
        selectedIds.setValue(ids);
    }

    public final void updateNoImage() {
        Uri image = imageUri.getValue();
        String url = imageUrl.getValue();
        // True only when there is neither a picked local image nor a remote image URL.
        noImage.setValue(image == null && url == null);
    }

    private void populateFromItem() {
        // Create mode: no dates and a default of 10 points.
        if (editId == null) {
            startDate.setValue(null);
            endDate.setValue(null);
            points.setValue(10);
        } else {
            // Edit mode expects the item to be in missionStore already, because the result is
            // dereferenced without a null check.
            Challenge item = apiService.missionStore.findById(editId);
            imageUrl.setValue(item.getImageUrl());
            name.setResult(true, item.getName());
            description.setResult(true, item.getDescription());
            // The points value is narrowed with an int cast.
            points.setValue((int) item.getPoints());
            LinkedHashSet<Long> ids = selectedIds.getValue();
            if (ids != null) {
                Long chalId = extractItemId(item);
                ids.add(chalId);
                selectedIds.setValue(ids);
            }
            // Dates are parsed in the API format. If parsing fails, the field keeps whatever value
            // it held before.
            try {
                Date start = apiDateFormat.parse(item.getStartDate());
                startDate.setValue(start);
            } catch (ParseException e) {
                Log.getStackTraceString(e);
            }
            try {
                Date end = apiDateFormat.parse(item.getEndDate());
                endDate.setValue(end);
            } catch (ParseException e) {
                Log.getStackTraceString(e);
            }
        }
        // Runs after imageUrl may have been set, so noImage reflects the loaded item.
        updateNoImage();
    }

    protected abstract Long extractItemId(Challenge challenge);

    protected abstract String getListKey();
}
