/*
 * Links posts and challenges through location ids. Own missions are the challenges whose locations
 * match the user's locations, pinned posts are those tied to the given location ids, and each
 * shown post carries the name of its location as importUrl. loadMission registers an issue under a
 * class and a category on the server, maps the returned data into local storage and then reloads
 * the posts.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import io.realm.RealmQuery;

public class MissionViewModel2 extends UserFeedViewModel {
	public MissionViewModel2(Application application, boolean includePosts, Post.PostStatus filter, Long userId) {
		super(application, includePosts, filter, userId);
	}

	/**
	 * This constructor always includes posts and applies no status filter; component is passed
	 * through unchanged.
	 */
	MissionViewModel2(Application application, Object component, Long mission) {
		super(application, component, true, null, mission);
	}

	@Override
	protected final void addOwnMissions(RealmQuery<Challenge> potentialQuery, RealmQuery<Challenge> receivedQuery, User2 user) {
		MissionMapper missionConverter = (MissionMapper) getFactory(Challenge.class);
		MessageMapper userConverter = (MessageMapper) getFactory(User2.class);

		// Missions are found in two hops: from user to location ids, then from location ids to the
		// mission ids linked to those locations.
		Long[] locationIds = userConverter.getLocationIds(user.getId());
		List<MissionLocation> locations = missionConverter.findByLocationIds(locationIds);
		List<Long> ids = new ArrayList<>();
		for (MissionLocation location : locations) {
			ids.add(location.getMissionId());
		}
		Long[] missionIds = ids.toArray(new Long[0]);
		// Both queries are restricted to the same id set, so potential and received missions can
		// only come from the user's locations.
		potentialQuery.in("id", missionIds);
		receivedQuery.in("id", missionIds).findAll();
	}

	@Override
	protected final void applyPinned(RealmQuery<Post> postQuery, List<Long> list) {
		PostMapper postConverter = (PostMapper) getFactory(Post.class);

		// The given ids are treated as location ids and turned into post ids before the query is
		// restricted.
		Long[] ids = postConverter.findPostIdsByLocationIds(list.toArray(new Long[0]));
		postQuery.in("id", ids);
	}

	@Override
	protected final MissionEntry toViewItem(Post post) {
		PostMapper postConverter = (PostMapper) getFactory(Post.class);

		Community location = postConverter.getLocationByPostId(post.getId());
		ImportableMission item = new ImportableMission();
		// A post without a linked location keeps importUrl unset instead of failing.
		if (location != null) {
			item.importUrl = location.getName();
		}
		return item.mapFrom(post);
	}

	public final void loadMission(long issueId, long challengeId, long missionId) {
		PostMapper postConverter = (PostMapper) getFactory(Post.class);
		ApiService apiService = getService(ApiService.class);

		CategoryClassIds ids = new CategoryClassIds();
		// challengeId is sent as classId and missionId as categoryId.
		ids.classId = challengeId;
		ids.categoryId = missionId;
		addDisposable(apiService.registerIssue(issueId, ids)
						.subscribe(response -> this.onMissionLoaded(postConverter, response), this::handleError)
		);
	}

	/**
	 * The returned data is mapped before loadPosts runs, so the reload already sees the newly
	 * registered post.
	 */
	private void onMissionLoaded(PostMapper postConverter, ApiResult val) throws Exception {
		postConverter.map(val.data);
		loadPosts();
	}
}
