/*
 * Read-only accessors for a level record's six stored fields.
 */
package unnamed;

public interface LevelFields {
    long realmGet$id();

    String realmGet$name();

    long realmGet$level();

    long realmGet$xpLimit();

    String realmGet$image();

    String realmGet$description();
}
