/*
 * Loads trophy levels from the server, replaces the locally stored levels with them, adds them to
 * the current user's trophy feed, and publishes that feed filtered and ordered. The feed is also
 * published once from storage at construction, before any load.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;

public class TrophyViewModel extends BaseViewModel {
	public final MutableLiveData<List<Level>> trophies = new MutableLiveData<>();
	private final LevelBox trophyConverter = new LevelBox(resources);

	public TrophyViewModel(Application application) {
		super(application);
		publishTrophies();
	}

	public final void loadTrophies() {
		addDisposable(fileService().fetchTrophyData()
						.subscribe(this::onTrophiesLoaded, this::handleError)
		);
	}

	private void onTrophiesLoaded(ListResult<Level> result) throws Exception {
		// The user's trophies are cleared before the new levels are added, so the feed holds only
		// the latest server list.
		channelService().clearTrophies();
		List<Level> levels = result.getItems();
		// replaceAll saves the levels locally, and its result is what gets attached to the user's
		// trophies.
		channelService().addTrophies(trophyConverter.replaceAll(levels));
		publishTrophies();
	}

	private void publishTrophies() {
		// Entries with id 0 or level 0 are left out; the rest are ordered by xpLimit.
		trophies.setValue(channelService().getCurrentUser().getTrophyFeed().where().notEqualTo("id", 0).and().notEqualTo("level", 0).sort("xpLimit").findAll());
	}
}
