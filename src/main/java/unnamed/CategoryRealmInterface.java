/*
 * Read accessors for a stored category's id and name.
 */
package unnamed;

/**
 * Accessors of the stored Category fields, which a Realm proxy subclass of Category overrides.
 */
public interface CategoryRealmInterface {

    long realmGet$id();

    String realmGet$name();
}
