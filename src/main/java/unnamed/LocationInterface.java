/*
 * Read accessors for a location's id, user count, text fields, and creation and update times.
 */
package unnamed;

public interface LocationInterface {
    long realmGet$id();

    long realmGet$usersNumber();

    String realmGet$name();

    String realmGet$path();

    String realmGet$description();

    String realmGet$status();

    long realmGet$createdAt();

    long realmGet$updatedAt();
}
