/*
 * Read side only: fourteen getters, one per stored column, with the win link and its id given
 * separately as a Contest and a long.
 */
package unnamed;

/**
 * Accessors of the stored Challenge fields, which a Realm proxy subclass of Challenge overrides.
 */
public interface MissionRealmInterface {

    long realmGet$createdAt();

    String realmGet$description();

    String realmGet$endDate();

    long realmGet$id();

    String realmGet$imageUrl();

    long realmGet$keepDate();

    String realmGet$name();

    long realmGet$points();

    String realmGet$startDate();

    String realmGet$status();

    long realmGet$updatedAt();

    String realmGet$viewStatus();

    Contest realmGet$win();

    long realmGet$winId();
}
