/*
 * Stores one user profile in Realm: id, name, username, email, points, a role string, a level id,
 * an avatar, the current and next Level, and UserStats counters. newInstance copies each field
 * from a UserRecord through the with* fluent setters. Derived getters read the XP limit and image
 * from level and nextLevel, and fall back to 0 or null when that level is unset. getRoleEnum maps
 * the role string to the nested UserRole enum. Only id and name carry Gson
 * @Expose/@SerializedName, so a Gson instance that requires @Expose reads and writes only those
 * two fields.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Persisted user. All access goes through the realmGet$/realmSet$ accessors so a RealmObjectProxy
 * subclass can intercept reads and writes.
 */
public class User2 extends RealmObject implements MessageCore, UserFields {
  private static final String TAG = "User";

  /**
   * These accessors implement the interfaces that User2 declares. They read and write the fields
   * declared further down.
   */
  @Override public String realmGet$avatar() {
    return avatar;
  }

  @Override public UserStats realmGet$counters() {
    return counters;
  }

  @Override public String realmGet$email() {
    return email;
  }

  @Override public long realmGet$id() {
    return id;
  }

  @Override public Level realmGet$level() {
    return level;
  }

  @Override public long realmGet$levelId() {
    return levelId;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public Level realmGet$nextLevel() {
    return nextLevel;
  }

  @Override public long realmGet$points() {
    return points;
  }

  @Override public String realmGet$role() {
    return role;
  }

  @Override public String realmGet$username() {
    return username;
  }

  @Override public void realmSet$avatar(String avatar) {
    this.avatar = avatar;
  }

  @Override public void realmSet$counters(UserStats counters) {
    this.counters = counters;
  }

  @Override public void realmSet$email(String email) {
    this.email = email;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$level(Level level) {
    this.level = level;
  }

  @Override public void realmSet$levelId(long levelId) {
    this.levelId = levelId;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$nextLevel(Level nextLevel) {
    this.nextLevel = nextLevel;
  }

  @Override public void realmSet$points(long points) {
    this.points = points;
  }

  @Override public void realmSet$role(String role) {
    this.role = role;
  }

  @Override public void realmSet$username(String username) {
    this.username = username;
  }

  /**
   * Each role constant is paired with the lowercase string stored in the role field.
   */
  public enum UserRole {
    USER("user"),
    SITE_ADMIN("site_admin"),
    SUPER_ADMIN("super_admin"),
    CLIENT_ADMIN("client_admin");

    private final String key;

    UserRole(String key) {
      this.key = key;
    }

    /**
     * This is a linear, case-sensitive scan. For example, "site_admin" returns SITE_ADMIN, while
     * "Site_Admin" or an unknown string returns null. A null role also returns null, because each
     * key is non-null and equals(null) is false.
     */
    public static UserRole asRole(String role) {
      for (UserRole r : values()) {
        if (r.getKey().equals(role)) {
          return r;
        }
      }
      return null;
    }

    public final String getKey() {
      return key;
    }
  }

  /**
   * This is the Realm primary key, and it maps to the JSON key "id".
   */
  @PrimaryKey
  @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("id")
  private   long id;
  @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("name")
  private   String name;
  private   String username;
  private   String email;
  private   long points;
  private   String role;
  /**
   * levelId is stored separately from the level object, and nothing in this class keeps the two in
   * step.
   */
  private   long levelId;
  private   String avatar;
  /**
   * level and nextLevel may be null. The derived getters below check for null before reading from
   * them.
   */
  private   Level level;
  private   Level nextLevel;
  private   UserStats counters;

  public User2() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * userRecord must not be null. Its values are copied as they are, including any null references,
   * and each with* call sets its own field, so the chain order does not matter.
   */
  public static User2 newInstance(UserRecord userRecord) {
    return new User2().withId(userRecord.id)
        .withName(userRecord.name)
        .withUsername(userRecord.username)
        .withEmail(userRecord.email)
        .withPoints(userRecord.points)
        .withRole(userRecord.role)
        .withLevelId(userRecord.levelId)
        .withAvatar(userRecord.avatar)
        .withLevel(userRecord.level)
        .withNextLevel(userRecord.nextLevel)
        .withCounters(userRecord.counters);
  }

  public long getId() {
    return realmGet$id();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public User2 withId(long id) {
    realmSet$id(id);
    return this;
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public User2 withName(String name) {
    realmSet$name(name);
    return this;
  }

  public String getUsername() {
    return realmGet$username();
  }

  public void setUsername(String username) {
    realmSet$username(username);
  }

  public User2 withUsername(String username) {
    realmSet$username(username);
    return this;
  }

  public String getEmail() {
    return realmGet$email();
  }

  public void setEmail(String email) {
    realmSet$email(email);
  }

  public User2 withEmail(String email) {
    realmSet$email(email);
    return this;
  }

  public long getPoints() {
    return realmGet$points();
  }

  public void setPoints(long points) {
    realmSet$points(points);
  }

  public User2 withPoints(long points) {
    realmSet$points(points);
    return this;
  }

  public String getRole() {
    return realmGet$role();
  }

  public void setRole(String role) {
    realmSet$role(role);
  }

  public User2 withRole(String role) {
    realmSet$role(role);
    return this;
  }

  public long getLevelId() {
    return realmGet$levelId();
  }

  public void setLevelId(long levelId) {
    realmSet$levelId(levelId);
  }

  public User2 withLevelId(long levelId) {
    realmSet$levelId(levelId);
    return this;
  }

  public String getAvatar() {
    return realmGet$avatar();
  }

  public void setAvatar(String avatar) {
    realmSet$avatar(avatar);
  }

  public User2 withAvatar(String avatar) {
    realmSet$avatar(avatar);
    return this;
  }

  public Level getLevel() {
    return realmGet$level();
  }

  public void setLevel(Level level) {
    realmSet$level(level);
  }

  public User2 withLevel(Level level) {
    realmSet$level(level);
    return this;
  }

  public Level getNextLevel() {
    return realmGet$nextLevel();
  }

  public void setNextLevel(Level nextLevel) {
    realmSet$nextLevel(nextLevel);
  }

  public User2 withNextLevel(Level nextLevel) {
    realmSet$nextLevel(nextLevel);
    return this;
  }

  public UserStats getCounters() {
    return realmGet$counters();
  }

  public void setCounters(UserStats counters) {
    realmSet$counters(counters);
  }

  public User2 withCounters(UserStats counters) {
    realmSet$counters(counters);
    return this;
  }

  /**
   * Returns the current level's XP limit, or 0 when no level is set. For example, a level with
   * limit 500 gives 500, and a missing level gives 0. This means a caller cannot tell a missing
   * level from a level whose limit is 0.
   */
  public long getLevelXpLimit() {
    if (realmGet$level() != null) {
      return realmGet$level().getXpLimit();
    }
    return 0;
  }

  /**
   * This works the same way as getLevelXpLimit but reads nextLevel. It returns 0 when no next
   * level is set.
   */
  public long getNextLevelXpLimit() {
    if (realmGet$nextLevel() != null) {
      return realmGet$nextLevel().getXpLimit();
    }
    return 0;
  }

  /**
   * Returns null when no current level is set. Otherwise it returns the level's own image, which
   * may itself be null.
   */
  public String getLevelImage() {
    if (realmGet$level() != null) {
      return realmGet$level().getImage();
    }
    return null;
  }

  /**
   * Returns null when nextLevel is unset. Otherwise it returns whatever image that level holds.
   */
  public String getNextLevelImage() {
    if (realmGet$nextLevel() != null) {
      return realmGet$nextLevel().getImage();
    }
    return null;
  }

  /**
   * This is derived on each call and never stored. For example, "client_admin" gives CLIENT_ADMIN,
   * and a null or unrecognised role gives null.
   */
  public UserRole getRoleEnum() {
    return UserRole.asRole(realmGet$role());
  }
}
