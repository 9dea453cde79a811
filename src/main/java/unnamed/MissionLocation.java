/*
 * Maps one mission, held as a Challenge, to a Community location, with the mission's id copied
 * into the primary key so at most one location record exists per mission id. newInstance fills the
 * key, the mission and the location in one chain of chained setters.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class MissionLocation extends RealmObject implements MissionLocationMapFields {

    /**
     * Holds a copy of mission.getId(); setMission alone leaves this key unchanged, so the caller
     * must keep the two in step.
     */
    @PrimaryKey
    private long missionId;
    private Challenge mission;
    private Community location;


    public MissionLocation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * mission must be non-null because its id is read first, while location may be null; a mission
     * with id 42 yields a record keyed 42 that points at both objects.
     */
    public static MissionLocation newInstance(Challenge mission, Community location) {
        return new MissionLocation()
                .missionId(mission.getId())
                .mission(mission)
                .location(location);
    }

    public long getMissionId() {
        return realmGet$missionId();
    }

    public void setMissionId(long missionId) {
        realmSet$missionId(missionId);
    }

    public Challenge getMission() {
        return realmGet$mission();
    }

    public void setMission(Challenge mission) {
        realmSet$mission(mission);
    }

    public Community getLocation() {
        return realmGet$location();
    }

    public void setLocation(Community location) {
        realmSet$location(location);
    }

    public MissionLocation missionId(long missionId) {
        realmSet$missionId(missionId);
        return this;
    }

    public MissionLocation mission(Challenge mission) {
        realmSet$mission(mission);
        return this;
    }

    public MissionLocation location(Community location) {
        realmSet$location(location);
        return this;
    }

    @Override
    public Community realmGet$location() {
        return location;
    }

    @Override
    public Challenge realmGet$mission() {
        return mission;
    }

    @Override
    public long realmGet$missionId() {
        return missionId;
    }

    public void realmSet$location(Community location) {
        this.location = location;
    }

    public void realmSet$mission(Challenge mission) {
        this.mission = mission;
    }

    public void realmSet$missionId(long missionId) {
        this.missionId = missionId;
    }
}
