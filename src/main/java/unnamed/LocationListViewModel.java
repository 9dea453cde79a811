/*
 * Feeds the photo-upload flow a list of locations from ApiService and builds LocatedMissionRequest
 * objects. Their locationId comes either from the chosen folder or from a photo's location.
 * applyFolder and addPhotoToRequest both cast back to the type made by createRequest, so they need
 * a request that came from it.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationListViewModel extends PhotoUploadViewModel {

    public LocationListViewModel(Application app, Long folderId) {
        super(app, folderId);
    }

    @Override
    protected final void loadInitialData() {
        addDisposable(getService(ApiService.class).getLocations().subscribe(this::onLoaded, this::logSearchError));
    }

    private void onLoaded(ListResult result) throws Exception {
        // busy is cleared before the list is built, so an empty result still ends the loading
        // state.
        busy.setValue(Boolean.FALSE);
        final List<ListItem> locationItems = new ArrayList<>();
        for (final Community location : (List<Community>) result.getItems()) {
            final RewardRecord record = new RewardRecord();
            record.id = location.getId();
            locationItems.add(record.setName(location.getName()));
        }
        itemList.setValue(locationItems);
    }

    private void logSearchError(Throwable e) throws Exception {
        Log.getStackTraceString(e);
        busy.setValue(Boolean.TRUE);
    }

    /**
     * The two overrides below cast to LocatedMissionRequest, so any request passed to them must
     * come from here.
     */
    @Override
    protected final RequestBuilder createRequest() {
        return new LocatedMissionRequest();
    }

    @Override
    protected final RequestBuilder applyFolder(RequestBuilder request, Long folderId) {
        ((LocatedMissionRequest) request).locationId = folderId;
        return request;
    }

    /**
     * A photo with no location sets locationId to null, overwriting any value set earlier on the
     * same request.
     */
    @Override
    protected final RequestBuilder addPhotoToRequest(RequestBuilder request, ChallengeData photo) {
        ((LocatedMissionRequest) request).locationId = ((LocatedMission) photo).location == null ? null : ((LocatedMission) photo).location.getId();
        return request;
    }
}
