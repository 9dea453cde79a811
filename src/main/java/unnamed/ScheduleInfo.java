/*
 * Read-only accessors for the mission: its id, name, win flag and Challenge.ViewFilter status.
 */
package unnamed;

/**
 * The mission a post was made for.
 */
public interface ScheduleInfo {

    long missionId();

    String missionName();

    boolean win();

    Challenge.ViewFilter missionStatus();
}
