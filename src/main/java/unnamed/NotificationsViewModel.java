/*
 * Keeps a paged list of user messages backed by the local ShareRepository, always read back newest
 * first by createdAt. loadMore requests the first page, or the page after the last id shown, and
 * upserts the result. refresh replaces the stored messages with the first page, clears reachedEnd
 * and sets loading true. It then starts a message sync that sets pendingSync when done, and loads
 * the next page.
 */
package unnamed;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.util.Log;

import java.util.List;
import io.realm.Sort;

public class NotificationsViewModel extends BaseViewModel {

    // UI data
    public final MutableLiveData<List<UserMessage>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reachedEnd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pendingSync = new MutableLiveData<>();

    private final ShareRepository repository;

    public NotificationsViewModel(Application app) {
        super(app);
        repository = new ShareRepository(resources);
        loadItems();
    }

    public final void loadMore() {
        final List<UserMessage> currentItems = items.getValue();
        // With items present, the cursor is the id of the last and oldest item in the newest-first
        // list. For example, items ending at id 120 ask for the page after 120.
        int count = currentItems != null ? currentItems.size() : 0;
        final Observable<ListResult<UserMessage>> source;
        if (count == 0) {
            source = fileService().fetchMessages();
        } else {
            final MessageInfo2 request = new MessageInfo2();
            request.lastMessage = items.getValue().get(count - 1).getId();
            source = fileService().fetchMessagePage(request);
        }
        addDisposable(source.subscribe(this::onPageLoaded, this::handleError));
    }

    private void onPageLoaded(ListResult result) throws Exception {
        final List<UserMessage> nextItems = result.getItems();
        // An empty page sets reachedEnd and leaves the store unchanged.
        if (nextItems.isEmpty()) {
            reachedEnd.setValue(Boolean.TRUE);
            return;
        }
        repository.upsertAll(nextItems);
        loadItems();
    }

    private void loadItems() {
        // Re-reading the whole store keeps the list sorted after each upsert or replace.
        items.setValue(repository.query()
                .sort("createdAt", Sort.DESCENDING)
                .findAll());
    }

    public final void refresh() {
        addDisposable(fileService().fetchMessages().subscribe(this::onRefreshed, this::onRefreshFailed));
    }

    private void onRefreshed(ListResult result) throws Exception {
        final List<UserMessage> newItems = result.getItems();
        repository.replaceAll(newItems);
        loadItems();
        reachedEnd.setValue(Boolean.FALSE);
        loading.setValue(Boolean.TRUE);
        addDisposable(fileService().syncMessages()
                .subscribe(this::onSyncDone, NotificationsViewModel::logError));
        // Asks for the page after the fresh first page right away.
        loadMore();
    }

    private void onRefreshFailed(Throwable e) throws Exception {
        reachedEnd.setValue(Boolean.FALSE);
        handleError(e);
    }

    private static void logError(Throwable e) throws Exception {
        Log.getStackTraceString(e);
    }

    private void onSyncDone(ResponseBody result) throws Exception {
        // This class only ever sets pendingSync to true.
        pendingSync.setValue(Boolean.TRUE);
    }
}
