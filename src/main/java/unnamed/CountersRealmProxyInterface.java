/*
 * Declares the eight long getters that copyOrUpdate reads from a source object when copying it.
 */
package unnamed;

public interface CountersRealmProxyInterface {
    long realmGet$becomeGlobalFirst();

    long realmGet$becomeSiteFirst();

    long realmGet$comments();

    long realmGet$fixedIssues();

    long realmGet$id();

    long realmGet$issues();

    long realmGet$likes();

    long realmGet$registeredIssues();
}
