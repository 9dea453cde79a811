/*
 * Declares a getter and setter for each stored user field, including the level, nextLevel and
 * counters links; UserProxy implements it, and its copy and update code reads source objects only
 * through these getters.
 */
package unnamed;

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
  void realmSet$avatar(String avatar);
  void realmSet$counters(UserStats counters);
  void realmSet$email(String email);
  void realmSet$id(long id);
  void realmSet$level(Level level);
  void realmSet$levelId(long levelId);
  void realmSet$name(String name);
  void realmSet$nextLevel(Level nextLevel);
  void realmSet$points(long points);
  void realmSet$role(String role);
  void realmSet$username(String username);
}
