/*
 * Exposes an avatar string for types that carry one, such as AvatarMission.
 */
package unnamed;

public interface HasAvatar {

    String getAvatar();
}
