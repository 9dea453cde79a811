/*
 * Serves a two-level leaderboard. TOP_LEVEL reads and creates UserGroup records in
 * CommentRepository and fetches its leaders with getScoreboardFiltered. SUB_LEVEL uses UserList
 * records in TagRepository and fetches its leaders with getScoreboard.
 */
package unnamed;

import io.reactivex.Observable;

import android.app.Application;

public class TopicViewModel extends LeaderboardViewModel {
	private CommentRepository topTopicDao;
	private TagRepository subTopicDao;

	public TopicViewModel(Application application, Level level, long id) {
		super(application, level, id);
	}

	/**
	 * The repositories are created only here, after super.init(), and getRanking and fetchLeaders
	 * need them, so they work only once init has run.
	 */
	@Override
	public final void init() {
		super.init();
		topTopicDao = new CommentRepository(resources);
		subTopicDao = new TagRepository(resources);
	}

	@Override
	protected final UserGroup2 getRanking(Level level, long id) {
		UserGroup2 topic = null;
		// A missing record is inserted with just its id, so both handled levels always return a
		// record; any other level returns null.
		switch (level) {
			case TOP_LEVEL:
				topic = topTopicDao.findById(id);
				if (topic == null)
					topic = topTopicDao.insert(new UserGroup().id(id));
				break;
			case SUB_LEVEL:
				topic = subTopicDao.findById(id);
				if (topic == null)
					topic = subTopicDao.insert(new UserList().id(id));
				break;
		}

		return topic;
	}

	@Override
	protected final Observable<ListResult<ShortUser>> fetchLeaders(Level level, long id) {
		Observable<ListResult<ShortUser>> single = null;
		ApiService apiService = getService(ApiService.class);
		// Any level other than the two handled here returns a null Observable.
		switch (level) {
			case TOP_LEVEL:
				ScoreboardFilter filter = new ScoreboardFilter();
				filter.id = id;
				single = apiService.getScoreboardFiltered(filter);
				break;
			case SUB_LEVEL:
				ScoreboardRequest body = new ScoreboardRequest();
				body.id = id;
				single = apiService.getScoreboard(body);
				break;
		}

		return single;
	}
}
