package unnamed;

/**
 * Marker type of the stored entities that an EntityMapper makes from API DTOs; the application
 * keeps one mapper per entity class.
 */
public interface CoreEntity {
}
