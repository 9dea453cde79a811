package unnamed;

/**
 * Field accessors shared by the model and its proxy; copy() and update() read the source only
 * through this interface.
 */
public interface UserFields {
  long realmGet$id();
  String realmGet$name();
  String realmGet$username();
  String realmGet$email();
  long realmGet$points();
  String realmGet$role();
  long realmGet$levelId();
  String realmGet$avatar();
  Level realmGet$level();
  Level realmGet$nextLevel();
  UserStats realmGet$counters();
}
