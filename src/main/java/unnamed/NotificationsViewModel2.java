package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the notification list in sync with a local store. Fetched pages are written to the store
 * and the list is always re-read from it, newest update first.
 */
public class NotificationsViewModel2 extends BaseViewModel {
	public final MutableLiveData<List<Notification2>> notifications = new MutableLiveData<>();
	public final MutableLiveData<Boolean> hasMore = new SingleEventLiveData<>();
	public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
	private final DataStore2 converter;
	private final FilterRepository notificationDao;
	public final LocationRepository ignored;

	private final PostBaseMapper<PostResponse> postConverter;
	private final MissionBaseMapper<ChallengeData> missionConverter;

	public NotificationsViewModel2(Application application) {
		super(application);

		converter = ((BaseApplication) this.application).session;
		notificationDao = new FilterRepository(resources);
		ignored = contactRepository();
		postConverter = (PostBaseMapper) getFactory(Post.class);
		missionConverter = (MissionBaseMapper) getFactory(Challenge.class);
		loading.setValue(false);
		// Shows whatever is already stored, before any network call returns.
		publishNotifications();
	}

	/**
	 * Asks for the page after the oldest shown item. The list is sorted by updatedAt descending,
	 * so the last element carries the cursor; with nothing shown, the first page is fetched.
	 */
	public final void loadMore() {
		AsyncResult<RawResponse> single;
		List<Notification2> list = notifications.getValue();
		int count = list != null ? list.size() : 0;
		if (count != 0) {
			NotificationsRequest request = new NotificationsRequest();
			request.since = notifications.getValue().get(count - 1).getUpdatedAt();
			single = fileService().fetchNotifications(request);
		} else {
			single = fileService().fetchNotifications(new NotificationsRequest());
		}

		addDisposable(single.subscribe(NotificationsViewModel2.this::onNotificationsFetched, this::handleError));
	}

	private void onNotificationsFetched(RawResponse response) throws Exception {
		List<NotificationItem<RawEntity, RawEntity>> items = parseNotifications(response);
		// An empty page signals the end of the list; true here means no more items rather than
		// more available.
		if (items.isEmpty()) {
			hasMore.setValue(true);
		} else {
			storeNotifications(items);
		}
	}

	public final void refresh() {
		loading.setValue(true);
		addDisposable(fileService().fetchNotifications(new NotificationsRequest())
						.subscribe(this::onRefreshed, this::onRefreshFailed)
		);
	}

	/**
	 * Order matters: the store is cleared only after parsing succeeds, so a bad response leaves
	 * the old list in place. The follow-up loadMore then pages on from the fresh first page.
	 */
	private void onRefreshed(RawResponse response) throws Exception {
		List<NotificationItem<RawEntity, RawEntity>> items = parseNotifications(response);
		notificationDao.deleteAll();
		storeNotifications(items);
		hasMore.setValue(false);
		loading.setValue(false);
		// The result of marking as viewed is ignored; only its errors are reported.
		addDisposable(fileService().markNotificationsViewed()
						.subscribe(NotificationsViewModel2::ignoreResult, this::handleError)
		);
		loadMore();
	}

	/**
	 * Clears the loading flag so the spinner does not stay on after a failure.
	 */
	private void onRefreshFailed(Throwable throwable) throws Exception {
		hasMore.setValue(false);
		loading.setValue(false);
		handleError(throwable);
	}

	/**
	 * Parsing takes two passes. Each item is first read loosely to learn its type, then read again
	 * with the concrete object and subject types for that type. A null item becomes a JSON null,
	 * and asTreeObject is then called on it.
	 */
	private List<NotificationItem<RawEntity, RawEntity>> parseNotifications(RawResponse response) {
		ListResult<RawEntity> rawResult = converter.fromJson(response.string(), new TypeCapture<ListResult<RawEntity>>() {
		}.type);
		List<RawEntity> list = rawResult.getItems();
		List<NotificationItem<RawEntity, RawEntity>> list2 = new ArrayList<>();

		int size2 = list.size();
		for (int i = 0; i < size2; i++) {
			RawEntity raw = list.get(i);
			// Turn the item back into a JSON tree so it can be re-read with the types of its notification type
			JsonTree element;
			if (raw == null) {
				element = JsonTreeNull.INSTANCE;
			} else {
				Class<?> rawClass = raw.getClass();
				JsonTreeBuilder builder = new JsonTreeBuilder();
				converter.toJson(raw, rawClass, builder);
				element = builder.result();
			}
			JsonTreeObject object = element.asTreeObject();
			NotificationItem<RawEntity, RawEntity> wrapper = converter.fromJsonTree(object, new TypeCapture<NotificationItem<RawEntity, RawEntity>>() {
			}.type);
			// A type not listed below leaves this null, and the second read then has no target
			// type.
			Type type = null;
			switch (wrapper.getType()) {
				case LIKE:
					type = new TypeCapture<NotificationItem<PostResponse, ShortUser>>() {
					}.type;
					break;
				case COMMENT:
					type = new TypeCapture<NotificationItem<PostResponse, Comment>>() {
					}.type;
					break;
				case MENTION:
					type = new TypeCapture<NotificationItem<PostResponse, ShortUser>>() {
					}.type;
					break;
				case ISSUE_REGISTERED:
					type = new TypeCapture<NotificationItem<PostResponse, ShortUser>>() {
					}.type;
					break;
				case ISSUE_SKIPPED:
					type = new TypeCapture<NotificationItem<PostResponse, ShortUser>>() {
					}.type;
					break;
				case ISSUE_FIX:
					type = new TypeCapture<NotificationItem<PostResponse, ShortUser>>() {
					}.type;
					break;
				case MISSION_LAUNCH:
					type = new TypeCapture<NotificationItem<ChallengeData, ShortUser>>() {
					}.type;
					break;
				case MISSION_WINNER:
					type = new TypeCapture<NotificationItem<ChallengeData, PostResponse>>() {
					}.type;
					break;
				case COMMENT_MENTION_EVENT:
					type = new TypeCapture<NotificationItem<PostResponse, Comment>>() {
					}.type;
					break;
			}
			NotificationItem<RawEntity, RawEntity> typed = converter.fromJsonTree(object, type);
			list2.add(typed);
		}
		return list2;
	}

	private static void ignoreResult(RawResponse response) throws Exception {
	}

	/**
	 * Maps each parsed item to a stored entity. The switch must cover the same types as in
	 * parsing, because the casts rely on the types chosen there.
	 */
	private void storeNotifications(List<NotificationItem<RawEntity, RawEntity>> items) {
		List<Notification2> notificationList = new ArrayList<>();
		for (NotificationItem<RawEntity, RawEntity> notification : items) {
			Notification2 entity = new Notification2()
							.id(notification.getId())
							.createdAt(notification.getCreatedAt())
							.updatedAt(notification.getUpdatedAt())
							.key(notification.getKey())
							.name(notification.getName())
							.text(notification.getText())
							.isViewed(notification.isViewed());
			switch (notification.getType()) {
				case LIKE:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case COMMENT:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.commentSubjects(new StoredList<>(notification.getSubjects().toArray(new Comment[0])));
					break;
				case MENTION:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_REGISTERED:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_SKIPPED:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case ISSUE_FIX:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case MISSION_LAUNCH:
					// Only this case checks for a missing object before mapping it.
					ChallengeData object = (ChallengeData) notification.getObject();
					entity.missionObject(object != null ? missionConverter.map(object) : null)
									.shortUserSubjects(new StoredList<>(notification.getSubjects().toArray(new ShortUser[0])));
					break;
				case MISSION_WINNER:
					entity.missionObject((Challenge) ((MissionBaseMapper) missionConverter).map(notification.getObject()))
									.postSubjects(new StoredList<>(postConverter.mapAll((List) notification.getSubjects()).toArray(new Post[0])));
					break;
				case COMMENT_MENTION_EVENT:
					entity.postObject((Post) ((PostBaseMapper) postConverter).map(notification.getObject()))
									.commentSubjects(new StoredList<>(notification.getSubjects().toArray(new Comment[0])));
					break;
			}
			notificationList.add(entity);
		}
		notificationDao.insertAll(notificationList);
		publishNotifications();
	}

	private void publishNotifications() {
		notifications.setValue(notificationDao.query().sortBy("updatedAt", SortOrder.DESCENDING).findAll());
	}
}
