package unnamed;

/**
 * Marker type for mission entities. It declares nothing of its own.
 */
public interface MissionCore extends CoreEntity {
}
