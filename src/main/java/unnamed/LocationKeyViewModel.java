/*
 * Fills the item form with the locations fetched from ApiService, each turned into a named list
 * item. It also finds the location id of a Challenge through its stored mission-location link.
 * loadFormData starts the request, and onLoaded clears busy and publishes the items.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationKeyViewModel extends ItemFormViewModel {

    public LocationKeyViewModel(Application app, Long teamId) {
        super(app, teamId);
    }

    @Override
    protected final void loadFormData() {
        addDisposable(getService(ApiService.class).getLocations().subscribe(this::onLoaded, this::onSaveError));
    }

    private void onLoaded(ListResult result) throws Exception {
        busy.setValue(Boolean.FALSE);
        final List<ListItem> locationItems = new ArrayList<>();
        for (final Community item : (List<Community>) result.getItems()) {
            final RewardRecord record = new RewardRecord();
            record.id = item.getId();
            // Each record carries only the id and name of the fetched Community.
            locationItems.add(record.setName(item.getName()));
        }
        itemList.setValue(locationItems);
    }

    private void onSaveError(Throwable t) throws Exception {
        Log.getStackTraceString(t);
        busy.setValue(Boolean.TRUE);
    }

    @Override
    protected final Long extractItemId(Challenge item) {
        final MissionLocation teamLocation = ((MissionMapper) getFactory(Challenge.class)).findByMissionId(item.getId());
        // Returns null when the challenge has no stored location link.
        return teamLocation != null ? teamLocation.getLocation().getId() : null;
    }

    @Override
    protected final String getListKey() {
        return "locations";
    }
}
