/*
 * Declares read accessors for a stored mission record's id, status, name and win flag.
 */
package unnamed;

public interface MissionInfoRealmInterface {

    public long realmGet$missionId();
    public java.lang.String realmGet$missionStatus();
    public java.lang.String realmGet$missionName();
    public boolean realmGet$isWin();
}
