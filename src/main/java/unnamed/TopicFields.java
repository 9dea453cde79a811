/*
 * Read accessors for a stored topic's id, name and description, in Realm's realmGet$ naming.
 */
package unnamed;

/**
 * Accessors of the stored Topic fields, which a Realm proxy subclass of Topic overrides.
 */
public interface TopicFields {

    String realmGet$description();

    long realmGet$id();

    String realmGet$name();
}
