package unnamed;

/**
 * A stored entity that an EntityMapper builds from an API DTO: a post, a mission or a message.
 */
public interface CoreEntity {
}
