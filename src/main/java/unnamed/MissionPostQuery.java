/*
 * Narrows a user profile's post query to the posts linked to that user's locations: the user
 * mapper gives the location ids, the post mapper turns them into post ids, and the query is
 * limited to those ids.
 */
package unnamed;

import android.app.Application;
import io.realm.RealmQuery;

public final class MissionPostQuery extends UserProfileViewModel {
	public MissionPostQuery(Application application, long userId) {
		super(application, userId);
	}

	@Override
	protected final void applyOwnerFilter(RealmQuery<Post> postQuery, long userId) {
		MessageMapper userConverter = (MessageMapper) getFactory(User2.class);
		PostMapper postConverter = (PostMapper) getFactory(Post.class);

		Long[] locationIds = userConverter.getLocationIds(userId);
		Long[] postIds = postConverter.findPostIdsByLocationIds(locationIds);
		postQuery.in("id", postIds);
	}
}
