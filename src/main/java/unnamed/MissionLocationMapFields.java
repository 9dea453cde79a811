/*
 * Getters for the mapping's key and its two links, which the proxy's copy and update code reads.
 */
package unnamed;

public interface MissionLocationMapFields{
    long realmGet$missionId();
    Challenge realmGet$mission();
    Community realmGet$location();
}
