/*
 * Limits the feed to one user's posts. The id comes from component, or from the value stored under
 * "own_id" when component is null, and it is used both as the equalTo filter on the local post
 * query and as userId on outgoing requests. Mission loading is turned off. When a user id is
 * passed in, that user's record is published through the mission field.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;
import io.realm.RealmQuery;

public class MissionSubViewModel extends MissionViewModel2 {
	public final MutableLiveData<User2> mission = new MutableLiveData<>();

	public MissionSubViewModel(Application application, Long mission, Long userId) {
		// Argument order matters: userId becomes the component that resolveOwnId reads, and
		// mission is passed on as the parent's mission.
		super(application, userId, mission);
		if (userId != null) {
			this.mission.setValue(userRepository().findById(userId));
		}
	}

	/**
	 * Null falls back to the stored own id; any other value must be a Long, or the cast throws.
	 */
	private long resolveOwnId(Object component) {
		if (component == null)
			return (int) queryService().getLong("own_id");
		return (long) component;
	}

	@Override
	protected MissionParticipation buildRequest(List<Long> idsInView) {
		MissionParticipation request = super.buildRequest(idsInView);
		request.userId = resolveOwnId(component);
		return request;
	}

	@Override
	protected final boolean canLoadMissions() {
		return false;
	}

	@Override
	protected final RealmQuery<Post> postsQuery() {
		return postsStore.postStore.query();
	}

	@Override
	protected RealmQuery<Post> applyFilter(RealmQuery<Post> postRealmQuery) {
		return postRealmQuery.equalTo("user.id", resolveOwnId(component));
	}
}
