/*
 * Getters for the id, name and enabled flag; PushSettingProxy implements them and reads copy
 * sources through them.
 */
package unnamed;

public interface FeatureFields {
    long realmGet$id();

    String realmGet$name();

    boolean realmGet$isEnabled();
}
