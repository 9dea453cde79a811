/*
 * Sends the issue ids the user selected to join the mission whose id was fixed at construction. An
 * empty selection is stopped locally with a string-resource message on errorMessage, while the
 * server outcome is reported as true or false through joined.
 */
package unnamed;

import android.app.Application;

import java.util.List;

import okhttp3.ResponseBody;

public class JoinViewModel extends BaseViewModel {
	public final SingleEventLiveData<Boolean> joined = new SingleEventLiveData<>();
	private final long missionId;

	public JoinViewModel(Application application, long missionId) {
		super(application);
		this.missionId = missionId;
	}

	/**
	 * Only emptiness is checked; a null list would throw here instead of returning false.
	 */
	public final boolean validateSelection(List<Long> selectedIds) {
		if (selectedIds.isEmpty()) {
			errorMessage.setValue(application.getString(R.string.join_mission_no_answers));
			return false;
		}

		return true;
	}

	public final void submitSelection(List<Long> selectedIds) {
		if (!validateSelection(selectedIds)) {
			return;
		}

		IssueIdsBody body = new IssueIdsBody();
		body.issues = selectedIds;
		addDisposable(fileService().joinMission(missionId, body)
						.subscribe(this::onSubmitted, this::onSubmitFailed)
		);
	}

	private void onSubmitted(ResponseBody response) throws Exception {
		joined.setValue(true);
	}

	/**
	 * joined is set to false before the shared error handling runs.
	 */
	private void onSubmitFailed(Throwable throwable) throws Exception {
		joined.setValue(false);
		handleError(throwable);
	}
}
