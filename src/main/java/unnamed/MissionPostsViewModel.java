/*
 * Builds on the single-user mission feed by flagging outgoing requests as coming from a mission
 * participant and by keeping only one post for each missionInfo value after the parent's user
 * filter.
 */
package unnamed;

import android.app.Application;

import java.util.List;
import io.realm.RealmQuery;

public class MissionPostsViewModel extends MissionSubViewModel {
	public MissionPostsViewModel(Application application, Long mission, Long userId) {
		super(application, mission, userId);
	}

	@Override
	protected final MissionParticipation buildRequest(List<Long> idsInView) {
		MissionParticipation request = super.buildRequest(idsInView);
		request.missionParticipant = Boolean.TRUE;
		return request;
	}

	@Override
	protected final RealmQuery<Post> applyFilter(RealmQuery<Post> postRealmQuery) {
		return super.applyFilter(postRealmQuery).distinct("missionInfo");
	}
}
