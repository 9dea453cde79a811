/*
 * Shows a post together with the name of its linked location as importUrl. It can also register an
 * issue under a class and a category on the server, map the returned data into local storage and
 * then refresh the post.
 */
package unnamed;

import android.app.Application;

public class PostViewModel2 extends PostViewModel {

	public PostViewModel2(Application application, long postId) {
		super(application, postId);
	}

	@Override
	protected final MissionEntry toPostItem(Post post) {
		PostMapper postConverter = (PostMapper) getFactory(Post.class);

		ImportableMission item = new ImportableMission();
		// The location is looked up by post id through the post mapper, and its name becomes
		// importUrl on the shown item.
		Community location = postConverter.getLocationByPostId(post.getId());
		item.importUrl = location.getName();
		return item.mapFrom(post);
	}

	public final void loadPost(long issueId, long challengeId, long missionId) {
		PostMapper postConverter = (PostMapper) getFactory(Post.class);
		ApiService apiService = getService(ApiService.class);

		CategoryClassIds ids = new CategoryClassIds();
		// challengeId is sent as classId and missionId as categoryId.
		ids.classId = challengeId;
		ids.categoryId = missionId;
		addDisposable(apiService.registerIssue(issueId, ids)
						.subscribe(response -> this.onPostLoaded(postConverter, response), this::handleError)
		);
	}

	private void onPostLoaded(PostMapper postConverter, ApiResult response) throws Exception {
		// The response is mapped before refreshPost runs, so the refreshed post already includes
		// the registration.
		postConverter.map(response.data);
		refreshPost();
	}
}
