/*
 * Shows one post and its comments, starting from the locally cached copies and then syncing with
 * the server. Post actions such as translate, sort, status change, delete and report go to the
 * API, and the returned post is mapped into Realm before refreshPost or a LiveData update reads it
 * back. Comments are paged by the id of the last shown comment, merged into the comment cache, and
 * re-read through channelService. A separate text search keeps the last query so that repeated
 * input does not resend it.
 */
package unnamed;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.util.Pair;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.realm.Realm;

public abstract class PostViewModel extends BaseViewModel {

  public final MutableLiveData<PostData> missionItem = new MutableLiveData<>();
  public final SingleEventLiveData<PostData> missionUpdate = new SingleEventLiveData<>();

  public final MutableLiveData<List<Comment>> tasks = new MutableLiveData<>();
  public final SingleEventLiveData<Comment> translatedTask = new SingleEventLiveData<>();

  public final SingleEventLiveData<Comment> selectedTask = new SingleEventLiveData<>();

  // Emits the post after the sort order has been changed on the server.
  public final SingleEventLiveData<PostData> missionLoaded = new SingleEventLiveData<>();

  public final SingleEventLiveData<Boolean> loading = new SingleEventLiveData<>();

  public final MutableLiveData<Boolean> emptyState = new SingleEventLiveData<>();
  private final SingleEventLiveData<Boolean> shouldScroll = new SingleEventLiveData<>();
  public final MutableLiveData<Boolean> refreshFailed = new MutableLiveData<>();
  public final MutableLiveData<List<ShortUser>> searchResults = new MutableLiveData<>();
  public final MutableLiveData<String> searchQuery = new MutableLiveData<>();

  public final SingleEventLiveData<Boolean> actionDone = new SingleEventLiveData<>();
  public final MutableLiveData<User2> currentUser = new MutableLiveData<>();

  private final long postId;
  private final ReportRepository memberRepository;
  private final PostBaseMapper<PostResponse> postRepository;
  public final LocationRepository commentRepository;
  public final CommentBox commentCache;

  /**
   * Last query sent by onQueryChanged; it is used only to skip repeats.
   */
  private String lastQuery = null;
  /**
   * Becomes true after the first comment page arrives, whether or not that page was empty.
   */
  private boolean firstLoadDone;

  PostViewModel(final Application application, final long postId) {
    super(application);
    this.postId = postId;

    commentCache = new CommentBox(resources);
    commentRepository = contactRepository();
    memberRepository = userRepository();

    // This repository is the local Realm-backed store for posts.
    postRepository = (PostBaseMapper) getFactory(Post.class);

    // Keep a reference to the signed-in user.
    currentUser.setValue(memberRepository.findById(queryService().getLong("own_id")));

    // Show cached post data first.
    refreshPost();

    // Show the locally cached comments too.
    refreshCommentList();
  }

  // This is the helper that fetches the post data.
  private void loadPost() {
    // The result is mapped into Realm and pushed to missionItem; errors go to the shared
    // handleError.
    addDisposable(fileService().fetchPost(postId).subscribe(this::onPostLoaded, this::handleError));
  }

  private void onPostLoaded(final ApiResult<PostResponse> result) throws Exception {
    // This post data returned by the API goes into the local database.
    final Post post = (Post) ((PostBaseMapper) postRepository).map(result.data);
    missionItem.setValue(toPostItem(post));
  }

  /**
   * Sends the post text with the language of the first default locale, for example "de" for a
   * German default. A post missing from the local store sends nothing.
   */
  public final void translatePost() {
    // This asks the backend to translate the current post to the system language.
    final Post post = postRepository.postStore.findById(postId);
    if (post == null) return;

    ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    final String languageCode = LocaleListCompat.getDefault().get(0).getLanguage();

    final TextLang payload = new TextLang();
    payload.text = post.getText();
    payload.language = languageCode;

    addDisposable(fileService().translate(payload)
        .subscribe(result -> onPostTranslated(post, result), this::handleError));
  }

  /**
   * The Realm object is changed inside executeTransaction because Realm only allows writes to
   * managed objects in a transaction.
   */
  private void onPostTranslated(final Post post, final ApiResult<String> result) throws Exception {
    // Save the translated text in Realm.
    resources.executeTransaction(t -> applyTranslation(post, result, t));

    // Push the translated post to the UI.
    missionUpdate.setValue(toPostItem(post));
  }

  private static void applyTranslation(final Post post, final ApiResult<String> result, final Realm t) {
    post.setTextTranslation(result.data);
  }

  /**
   * Clears the failure flag before the request and delivers the page on the main thread after a
   * one-second delay.
   */
  public final void loadComments() {
    refreshFailed.setValue(false);
    addDisposable(fetchCommentsPage()
        .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(this::onCommentsLoaded, this::onLoadCommentsError));
  }

  private void onLoadCommentsError(final Throwable error) throws Exception {
    Log.getStackTraceString(error);
    refreshFailed.setValue(true);
  }

  /**
   * Example: with 15 comments shown, the request asks for the comments after the id of the item at
   * index 14. With none shown, or a null list, it fetches the first page.
   */
  private Observable<ListResult<Comment>> fetchCommentsPage() {
    // Paging keeps the full history from loading at once.
    final int offset = commentCount();
    if (offset != 0) {
      final CommentCursor cursor = new CommentCursor();
      cursor.lastComment = tasks.getValue().get(offset - 1).getId();
      return fileService().fetchCommentsAfter(postId, cursor);
    }
    return fileService().fetchComments(postId);
  }

  /**
   * An empty page only raises emptyState and returns. Because firstLoadDone is set first, an empty
   * first page uses up the one-time scroll.
   */
  private void onCommentsLoaded(final ListResult<Comment> result) {
    // Only the first loaded page asks the view to scroll.
    final List<Comment> list = result.getItems();
    final boolean scroll = !firstLoadDone;
    firstLoadDone = true;

    if (list.isEmpty()) {
      emptyState.setValue(true);
      return;
    }

    // Comments go into the cache first, and the list is then re-read, so tasks always mirrors the
    // store and not the raw page.
    channelService().addComments(commentCache.upsertAll(list));
    refreshCommentList();

    if (scroll) {
      shouldScroll.setValue(true);
    }
  }

  private void refreshCommentList() {
    tasks.setValue(channelService().getCommentsForIssue(postId));
  }

  private int commentCount() {
    // Count the comments we already have.
    final List<Comment> value = tasks.getValue();
    return value == null ? 0 : value.size();
  }

  /**
   * Works only on comments already in commentCache; an unknown id sends nothing.
   */
  public final void translateComment(final long taskId) {
    // Look at the local comment cache to find the comment.
    // We need it before we can translate it.
    final Comment item = commentCache.findById(taskId);
    if (item == null) return;

    ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    final String languageCode = LocaleListCompat.getDefault().get(0).getLanguage();

    final TextLang payload = new TextLang();
    payload.text = item.getText();
    payload.language = languageCode;

    addDisposable(fileService().translate(payload)
        .subscribe(result -> onCommentTranslated(item, result), this::handleError));
  }

  /**
   * The manual transaction must wrap the setter, because Realm rejects changes to managed objects
   * outside one.
   */
  private void onCommentTranslated(final Comment item, final ApiResult<String> result) throws Exception {
    // Save the translated text in Realm.
    resources.beginTransaction();
    item.setTextTranslation(result.data);
    resources.commitTransaction();

    // Push the translated comment to the UI.
    translatedTask.setValue(item);
  }

  /**
   * The sort choice is sent as the state of a SortRequest to the sticky endpoint; the reply's post
   * is stored and emitted through missionLoaded.
   */
  public final void setAscending(final boolean ascending) {
    final SortRequest payload = new SortRequest();
    payload.state = ascending;

    addDisposable(fileService()
        .setSticky(postId, payload)
        .subscribe(this::onSorted, this::handleError));
  }

  private void onSorted(final ApiResult<PostResponse> result) throws Exception {
    // Save the returned post data in Realm.
    final Post post = (Post) ((PostBaseMapper) postRepository).map(result.data);
    missionLoaded.setValue(toPostItem(post));
  }

  /**
   * The search reply itself is ignored. After it succeeds, the next page of comments after the
   * current last one is fetched and handled like a normal page load.
   */
  public final void search() {
    final TextRequest payload = new TextRequest();
    payload.text = searchQuery.getValue();

    addDisposable(fileService().searchComments(postId, payload)
        .flatMap(this::onSearchFetched)
        .subscribe(this::onSearchResults, this::onSearchError));
  }

  private ObservableSource<ListResult<Comment>> onSearchFetched(final ApiResult<Comment> unused) throws Exception {
    return fetchCommentsPage();
  }

  /**
   * Reloads the post, merges the fetched comment page, and then marks loading as true.
   */
  private void onSearchResults(final ListResult<Comment> result) throws Exception {
    loadPost();
    onCommentsLoaded(result);
    loading.setValue(true);
  }

  private void onSearchError(final Throwable error) throws Exception {
    loading.setValue(false);
    handleError(error);
  }

  /**
   * Refreshes the post and replaces this post's cached comments with the server's first page.
   */
  public final void syncComments() {
    refreshFailed.setValue(false);

    loadPost();
    reloadComments();
  }

  private void reloadComments() {
    addDisposable(fileService().fetchComments(postId)
        .subscribe(this::onCommentsReloaded, this::onReloadCommentsError));
  }

  /**
   * After replacing the cache, this also calls loadComments, which fetches the page after the new
   * last comment, and then loads the post once more.
   */
  private void onCommentsReloaded(final ListResult<Comment> result) throws Exception {
    // Replace the cached comments of this post with the first page from the server.
    channelService().removeComments(postId);
    channelService().addComments(commentCache.upsertAll(result.getItems()));
    refreshCommentList();
    emptyState.setValue(false);
    loadComments();
    loadPost();
  }

  private void onReloadCommentsError(final Throwable error) throws Exception {
    emptyState.setValue(false);
    handleError(error);
  }

  public final void deleteComment(final long commentId) {
    addDisposable(fileService().deleteComment(postId, commentId)
        .subscribe(response -> onCommentDeleted(commentId, response), this::handleError));
  }

  /**
   * The comment leaves the cache before the list is re-read. The post is reloaded because it may
   * carry comment-related data.
   */
  private void onCommentDeleted(final long commentId, final ResponseBody unused) throws Exception {
    commentCache.deleteById(commentId);
    loadPost();
    refreshCommentList();
  }

  /**
   * The request goes to the given id, while the refresh afterwards re-reads the post for this view
   * model's postId.
   */
  public final void updateStatus(final long id, final Post.PostStatus status) {
    final StatusRequest payload = new StatusRequest();
    payload.status = status.getStatus();

    addDisposable(fileService().changeStatus(id, payload)
        .subscribe(this::onStatusUpdated, this::handleError));
  }

  private void onStatusUpdated(final ApiResult<PostResponse> result) throws Exception {
    ((PostBaseMapper) postRepository).map(result.data);
    refreshPost();
  }

  /**
   * An empty or null query clears the results and forgets the last query. The same query twice in
   * a row sends one request. Because lastQuery is set before the request, a failed search for
   * "ann" is not retried until the text changes.
   */
  public final void onQueryChanged(final String query) {
    if (TextUtils.isEmpty(query)) {
      lastQuery = null;
      searchResults.setValue(null);
      return;
    }
    // Skip the request when the query has not changed.
    if (query.equals(lastQuery)) {
      return;
    }
    lastQuery = query;

    final SearchQuery payload = new SearchQuery();
    payload.query = query;

    addDisposable(fileService().search(payload)
        .subscribe(this::onTextSearchResults, error -> logSearchError(error)));
  }

  private void onTextSearchResults(final ListResult<ShortUser> result) throws Exception {
    searchResults.setValue(result.getItems());
  }

  private static void logSearchError(final Throwable error) throws Exception {
    Log.getStackTraceString(error);
  }

  /**
   * Publishes null when the post is not in the local store, for example after deletePost has
   * removed it.
   */
  final void refreshPost() {
    final Post post = postRepository.postStore.findById(postId);
    missionItem.setValue(post == null ? null : toPostItem(post));
  }

  /**
   * A post missing from the local store counts as not owned.
   */
  public final boolean isOwnPost() {
    final Post post = postRepository.postStore.findById(postId);
    return post != null && post.getUserId() == queryService().getLong("own_id");
  }

  public final void deletePost() {
    addDisposable(fileService().deletePost(postId)
        .subscribe(this::onPostDeleted, this::handleError));
  }

  /**
   * The local copy is removed first, so refreshPost then publishes null to missionItem.
   */
  private void onPostDeleted(final ResponseBody unused) throws Exception {
    postRepository.postStore.deleteById(postId);

    refreshPost();
  }

  public final void reportPost() {
    addDisposable(fileService().reportPost(postId)
        .subscribe(this::onPostReported, this::handleError));
  }

  private void onPostReported(final ResponseBody unused) throws Exception {
    // A successful report only needs to notify the View.
    actionDone.setValue(true);
  }

  /**
   * The text is sent through the post's updateText endpoint, and the post returned by the server
   * is stored and re-read.
   */
  public final void addComment(final String text) {
    final TextBody payload = new TextBody();
    payload.text = text;

    addDisposable(fileService().updateText(postId, payload)
        .subscribe(this::onCommentAdded, this::handleError));
  }

  private void onCommentAdded(final ApiResult<PostResponse> result) throws Exception {
    ((PostBaseMapper) postRepository).map(result.data);

    refreshPost();
  }

  protected abstract PostData toPostItem(Post post);
}
