/*
 * Getters for id, name and value; SettingProxy implements them and reads copy sources through
 * them.
 */
package unnamed;

public interface SettingFields {
    long realmGet$id();

    String realmGet$name();

    String realmGet$value();
}
