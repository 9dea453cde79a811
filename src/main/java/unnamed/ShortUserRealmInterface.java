/*
 * Declares read accessors for a short user's stored id, name, points, monthPoints, avatar and
 * linked level.
 */
package unnamed;

public interface ShortUserRealmInterface {
    public long realmGet$id();
    public String realmGet$name();
    public long realmGet$points();
    public long realmGet$monthPoints();
    public String realmGet$avatar();
    public Level realmGet$level();
}
