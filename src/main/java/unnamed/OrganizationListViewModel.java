/*
 * Lists organizations. refresh fetches locations from ApiService, writes them to the Realm-backed
 * AlbumRepository, deletes stored entries the response lacked, and rebuilds the list. Each stored
 * entry becomes an item with points 1, and the user's own organization, if the relation map holds
 * one, is added last with points 0. init must run before refresh or loadItems because it creates
 * the repository.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import io.realm.RealmObject;

public class OrganizationListViewModel extends ListViewModel {

    private AlbumRepository organizationRepository;

    public OrganizationListViewModel(Application app) {
        super(app);
    }

    @Override
    public final void init() {
        super.init();
        // Created here and not in the constructor, so organizationRepository is null until init
        // runs.
        organizationRepository = new AlbumRepository(resources);
    }

    @Override
    public final void refresh() {
        addDisposable(getService(ApiService.class).getLocations().subscribe(this::syncOrganizations, this::handleError));
    }

    private void syncOrganizations(ListResult result) throws Exception {
        final List organizations = result.getItems();
        organizationRepository.realm.beginTransaction();
        // The managed copies returned here are the objects checked against the stored list below.
        final List saved = organizationRepository.realm.copyToRealmOrUpdate(organizations);
        organizationRepository.realm.commitTransaction();
        final List stored = organizationRepository.findAll();
        // Deletion needs an open write transaction, so pruning gets a second one after the first
        // commit.
        organizationRepository.realm.beginTransaction();
        // remove stored entries that were not part of the response
        for (final RealmObject organization : (List<RealmObject>) stored) {
            if (!saved.contains(organization)) {
                organization.deleteFromRealm();
            }
        }
        organizationRepository.realm.commitTransaction();
        loadItems();
    }

    @Override
    protected final void loadItems() {
        final List<ListItem> listItems = new ArrayList<>();
        for (final Community organization : organizationRepository.findAll()) {
            final RewardRecord record = new RewardRecord();
            record.id = organization.getId();
            listItems.add(record.setName(organization.getName()).setPoints(1L));
        }
        // The own organization is found through the stored own_id and its relation map.
        long currentUserId = queryService().getLong("own_id");
        final UserOrganizationMap relationMap = ((MessageMapper) getFactory(User2.class)).attachmentStore.findById(currentUserId);
        final Space organization = relationMap != null ? relationMap.getOrganization() : null;
        if (organization != null) {
            final RewardRecord ownRecord = new RewardRecord();
            ownRecord.id = organization.getId();
            // Points of 0 set the own organization apart from the fetched entries, which all get
            // 1.
            listItems.add(ownRecord.setName(organization.getName()).setPoints(0L));
        }
        items.setValue(listItems);
    }
}
