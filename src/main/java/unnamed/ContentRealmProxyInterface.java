/*
 * Declares getters for the seven Content columns, which copy and update read through casts.
 */
package unnamed;

public interface ContentRealmProxyInterface {
    public long realmGet$id();
    public boolean realmGet$isReady();
    public String realmGet$url();
    public String realmGet$webmUrl();
    public String realmGet$mp4Url();
    public String realmGet$thumbnail();
    public String realmGet$type();
}
