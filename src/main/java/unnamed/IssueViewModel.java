/*
 * Keeps a paged list of likes for one issue id, with the local LikeBox store as the source the UI
 * reads. Each server page is upserted into the store, and the list is then re-read with
 * listByPostId. reload first deletes this issue's stored rows, stores the fresh first page and
 * then asks for the next page. reachedEnd turns true when a page comes back empty and is set back
 * to false by reload.
 */
package unnamed;

import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;

public class IssueViewModel extends BaseViewModel {

    // UI data
    public final MutableLiveData<List<IssueLike>> issues = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reachedEnd = new MutableLiveData<>();

    private final long issueId;
    private final LikeBox issueRepository;

    public IssueViewModel(Application app, long issueId) {
        super(app);
        this.issueId = issueId;
        // The store is built before updateList so the constructor can show stored rows at once.
        issueRepository = new LikeBox(resources);
        updateList();
    }

    /**
     * Pages by cursor: with no items it asks for the first page, otherwise it sends the id of the
     * last item shown. For example, ten items ending at id 57 request the page after 57.
     */
    public final void loadMore() {
        int count = 0;
        long lastId = 0L;
        final List<IssueLike> current = issues.getValue();
        if (current != null && !current.isEmpty()) {
            count = current.size();
            lastId = current.get(count - 1).getId();
        }
        final Observable<ListResult<IssueLike>> source;
        if (count == 0) {
            source = fileService().fetchIssues(issueId);
        } else {
            final LikeInfo request = new LikeInfo();
            request.lastLike = lastId;
            source = fileService().fetchIssuePage(issueId, request);
        }
        addDisposable(source.subscribe(this::onPageLoaded, this::handleError));
    }

    private void onPageLoaded(ListResult result) throws Exception {
        final List<IssueLike> issues = result.getItems();
        // An empty page only marks the end and leaves the store and list untouched.
        if (issues.isEmpty()) {
            reachedEnd.setValue(Boolean.TRUE);
            return;
        }
        issueRepository.upsertAll(issues);
        updateList();
    }

    private void updateList() {
        issues.setValue(issueRepository.listByPostId(issueId));
    }

    public final void reload() {
        addDisposable(fileService().fetchIssues(issueId).subscribe(this::onReloaded, this::onReloadFailed));
    }

    private void onReloaded(ListResult result) throws Exception {
        final List<IssueLike> allIssues = result.getItems();
        // The delete runs in its own transaction before the upsert, so stored rows for this issue
        // that the new first page lacks are gone afterwards.
        issueRepository.realm.beginTransaction();
        issueRepository.query().equalTo("issueId", issueId).findAll().deleteAllFromRealm();
        issueRepository.realm.commitTransaction();
        issueRepository.upsertAll(allIssues);
        updateList();
        reachedEnd.setValue(Boolean.FALSE);
        // Goes straight on to the page after the fresh first page, using its last id as the
        // cursor.
        loadMore();
    }

    private void onReloadFailed(Throwable e) throws Exception {
        reachedEnd.setValue(Boolean.FALSE);
        handleError(e);
    }
}
