/*
 * Maps in-memory LocatedMission objects into Realm through MissionMapper, then reads back the
 * stored missions, each mission's location name and the mission-location links filtered by
 * location id. Each test gets an emptied default Realm that is closed afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The mission mapper stores each located mission with its location and the link between them. */
@RunWith(RobolectricTestRunner.class)
public class MissionMapperTest {

    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    /**
     * Each mission carries its own Community with the given id and name, and the mission's name is
     * derived from its id.
     */
    private static LocatedMission mission(long id, long locationId, String locationName) {
        LocatedMission item = new LocatedMission();
        item.id = id;
        item.name = "Mission " + id;
        item.location = new Community();
        item.location.setId(locationId);
        item.location.setName(locationName);
        return item;
    }

    @Test
    public void mappedMissionsAreFoundByTheirLocation() {
        MissionMapper mapper = new MissionMapper(realm, new Gson());
        // mapAll returns the stored Challenge objects in input order.
        List<Challenge> stored = mapper.mapAll(Arrays.asList(mission(1, 10, "North"), mission(2, 20, "South")));

        assertEquals(2, stored.size());
        assertEquals("Mission 1", stored.get(0).getName());
        assertEquals("North", mapper.getLocationName(1));
        assertEquals("South", mapper.getLocationName(2));
        // An id that was never mapped gives null, not an error.
        assertNull(mapper.getLocationName(3));

        // The lookup takes an array of location ids: location 20 holds only mission 2, and an
        // empty array matches nothing.
        List<MissionLocation> atSouth = mapper.findByLocationIds(new Long[]{20L});
        assertEquals(1, atSouth.size());
        assertEquals(2, atSouth.get(0).getMissionId());
        assertEquals(0, mapper.findByLocationIds(new Long[0]).size());
    }
}
