/*
 * Fetches notifications from the server and parses each item with the payload types that match its
 * notification type. The parsed items are turned into Notification2 entities, saved in a local
 * store, and the whole stored list is republished newest first. refresh wipes the store, saves the
 * first page, marks notifications as viewed on the server and then calls loadMore. loadMore asks
 * for the next page, passing the updatedAt of the last shown item as its cursor. Observers only
 * ever receive the list read back from the store, never the raw response.
 */
package unnamed;

import io.realm.RealmList;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import io.realm.Sort;

import okhttp3.ResponseBody;

public class NotificationsViewModel2 extends BaseViewModel {
	public final MutableLiveData<List<Notification2>> notifications = new MutableLiveData<>();
	/**
	 * Set to true when a fetch returns no items, and reset to false on every refresh outcome.
	 */
	public final MutableLiveData<Boolean> hasMore = new SingleEventLiveData<>();
	/**
	 * True from the start of refresh until its success or failure handler runs; loadMore does not
	 * change it.
	 */
	public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
	private final Gson converter;
	private final FilterRepository notificationDao;
	public final LocationRepository users;

	private final PostBaseMapper<PostResponse> postConverter;
	private final MissionBaseMapper<ChallengeData> missionConverter;

	public NotificationsViewModel2(Application application) {
		super(application);

		// The Gson instance is held by the application as its session field and shared here for
		// parsing.
		converter = ((BaseApplication) this.application).session;
		notificationDao = new FilterRepository(resources);
		users = contactRepository();
		postConverter = (PostBaseMapper) getFactory(Post.class);
		missionConverter = (MissionBaseMapper) getFactory(Challenge.class);
		loading.setValue(false);
		publishNotifications();
	}

	/**
	 * With nothing shown, a blank UpdateInfo is sent. Otherwise lastUpdatedAt is the updatedAt of
	 * the last shown item, which is the oldest one because publishNotifications sorts by updatedAt
	 * descending.
	 */
	public final void loadMore() {
		Observable<ResponseBody> single;
		List<Notification2> list = notifications.getValue();
		int count = list != null ? list.size() : 0;
		if (count != 0) {
			UpdateInfo request = new UpdateInfo();
			request.lastUpdatedAt = notifications.getValue().get(count - 1).getUpdatedAt();
			single = fileService().fetchNotifications(request);
		} else {
			single = fileService().fetchNotifications(new UpdateInfo());
		}

		addDisposable(single.subscribe(NotificationsViewModel2.this::onNotificationsFetched, this::handleError));
	}

	private void onNotificationsFetched(ResponseBody response) throws Exception {
		List<Notification<Object, Object>> items = parseNotifications(response);
		// An empty page stores nothing and leaves the published list as it is.
		if (items.isEmpty()) {
			hasMore.setValue(true);
		} else {
			storeNotifications(items);
		}
	}

	public final void refresh() {
		loading.setValue(true);
		addDisposable(fileService().fetchNotifications(new UpdateInfo())
						.subscribe(this::onRefreshed, this::onRefreshFailed)
		);
	}

	private void onRefreshed(ResponseBody response) throws Exception {
		List<Notification<Object, Object>> items = parseNotifications(response);
		// The store is cleared only after the response has been parsed, so entries missing from
		// the new first page are removed, while a parse error leaves the old entries in place.
		notificationDao.deleteAll();
		storeNotifications(items);
		hasMore.setValue(false);
		loading.setValue(false);
		// The result of marking notifications as viewed is discarded; only a failure reaches
		// handleError.
		addDisposable(fileService().markNotificationsViewed()
						.subscribe(NotificationsViewModel2::ignoreResult, this::handleError)
		);
		// loadMore reads the list that storeNotifications has just published, so it asks for the
		// page after the refreshed items.
		loadMore();
	}

	private void onRefreshFailed(Throwable throwable) throws Exception {
		hasMore.setValue(false);
		loading.setValue(false);
		handleError(throwable);
	}

	/**
	 * Two-pass parse. The body is first read as a list of untyped items, so each item's shape is
	 * known only after its type field has been read. For example, a COMMENT item is read again as
	 * Notification<PostResponse, Comment>, and a MISSION_WINNER item as
	 * Notification<ChallengeData, PostResponse>.
	 */
	private List<Notification<Object, Object>> parseNotifications(ResponseBody response) throws IOException {
		ListResult<Object> rawResult = converter.fromJson(response.string(), new TypeToken<ListResult<Object>>() {
		}.getType());
		List<Object> list = rawResult.getItems();
		List<Notification<Object, Object>> list2 = new ArrayList<>();

		int size2 = list.size();
		for (int i = 0; i < size2; i++) {
			Object raw = list.get(i);
			// Turn the item back into a JSON tree so it can be re-read with the types of its notification type
			JsonElement element;
			if (raw == null) {
				element = JsonNull.INSTANCE;
			} else {
				Class<?> rawClass = raw.getClass();
				element = converter.toJsonTree(raw, rawClass);
			}
			JsonObject object = element.getAsJsonObject();
			Notification<Object, Object> wrapper = converter.fromJson(object, new TypeToken<Notification<Object, Object>>() {
			}.getType());
			// An item with no type, or with a type not listed below, is skipped.
			if (wrapper.getType() == null) {
				continue;
			}
			Type type = null;
			// LIKE, MENTION and the three ISSUE types share the PostResponse/ShortUser shape, and
			// COMMENT and COMMENT_MENTION_EVENT share the PostResponse/Comment shape.
			switch (wrapper.getType()) {
				case LIKE:
					type = new TypeToken<Notification<PostResponse, ShortUser>>() {
					}.getType();
					break;
				case COMMENT:
					type = new TypeToken<Notification<PostResponse, Comment>>() {
					}.getType();
					break;
				case MENTION:
					type = new TypeToken<Notification<PostResponse, ShortUser>>() {
					}.getType();
					break;
				case ISSUE_REGISTERED:
					type = new TypeToken<Notification<PostResponse, ShortUser>>() {
					}.getType();
					break;
				case ISSUE_SKIPPED:
					type = new TypeToken<Notification<PostResponse, ShortUser>>() {
					}.getType();
					break;
				case ISSUE_FIX:
					type = new TypeToken<Notification<PostResponse, ShortUser>>() {
					}.getType();
					break;
				case MISSION_LAUNCH:
					type = new TypeToken<Notification<ChallengeData, ShortUser>>() {
					}.getType();
					break;
				case MISSION_WINNER:
					type = new TypeToken<Notification<ChallengeData, PostResponse>>() {
					}.getType();
					break;
				case COMMENT_MENTION_EVENT:
					type = new TypeToken<Notification<PostResponse, Comment>>() {
					}.getType();
					break;
				default:
					continue;
			}
			// The second read uses the JSON tree built above rather than the response text, which
			// response.string() has already consumed.
			Notification<Object, Object> typed = converter.fromJson(object, type);
			list2.add(typed);
		}
		return list2;
	}

	private static void ignoreResult(ResponseBody response) throws Exception {
	}

	/**
	 * Copies the common fields into a new Notification2 for each item and then attaches the
	 * payload. Post-based types map their object into a Post and store their subjects as users or
	 * comments. The two mission types map their object through missionConverter, and
	 * MISSION_WINNER also maps its subject posts with mapAll. The batch is upserted, and the full
	 * stored list is republished.
	 */
	private void storeNotifications(List<Notification<Object, Object>> items) {
		List<Notification2> notificationList = new ArrayList<>();
		for (Notification<Object, Object> notification : items) {
			Notification2 entity = new Notification2()
							.id(notification.getId())
							.createdAt(notification.getCreatedAt())
							.updatedAt(notification.getUpdatedAt())
							.key(notification.getKey())
							.name(notification.getName())
							.text(notification.getText())
							.isViewed(notification.isViewed());
			// Every item here has one of the nine types listed, because parseNotifications drops
			// items with any other type or no type.
			switch (notification.getType()) {
				case LIKE:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case COMMENT:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.commentSubjects(new RealmList<>(notification.getSubjects().toArray(new Comment[0])));
					break;
				case MENTION:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_REGISTERED:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_SKIPPED:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_FIX:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case MISSION_LAUNCH:
					// This is the only case that checks the object for null before mapping it; the
					// mission is then stored as null.
					ChallengeData object = (ChallengeData) notification.getObject();
					entity.missionObject(object != null ? missionConverter.map(object) : null)
									.shortUserSubjects(new RealmList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case MISSION_WINNER:
					entity.missionObject((Challenge) ((MissionBaseMapper) missionConverter).map(notification.getObject()))
									.postSubjects(new RealmList<>((Post[]) postConverter.mapAll((List) notification.getSubjects()).toArray(new Post[0])));
					break;
				case COMMENT_MENTION_EVENT:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.commentSubjects(new RealmList<>(notification.getSubjects().toArray(new Comment[0])));
					break;
			}
			notificationList.add(entity);
		}
		// Upserting lets a notification already in the store be replaced by its newer copy instead
		// of being duplicated.
		notificationDao.upsertAll(notificationList);
		publishNotifications();
	}

	/**
	 * Sorting by updatedAt descending keeps the oldest item last, which is where loadMore takes
	 * its cursor from.
	 */
	private void publishNotifications() {
		notifications.setValue(notificationDao.query().sort("updatedAt", Sort.DESCENDING).findAll());
	}
}
