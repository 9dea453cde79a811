/*
 * Lets an item expose its mission data, which MissionCoverBinder reads.
 */
package unnamed;

public interface HasMission {

    MissionData getMission();

}
