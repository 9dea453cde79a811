package unnamed;

/** Accessors of the persisted Achievement fields. */
public interface AchievementProxy {
    /**
     * Primary key; copyOrUpdate looks up existing rows by it.
     */
    long realmGet$id();
    String realmGet$name();
    String realmGet$imageUrl();
    String realmGet$imageInactiveUrl();
    String realmGet$description();
    boolean realmGet$isEarned();
}
