/*
 * Mission variant that adds a public avatar string, exposed through HasAvatar.
 */
package unnamed;

public final class AvatarMission extends BaseMission implements HasAvatar {

    public String avatar;

    @Override
    public String getAvatar() {
        return avatar;
    }
}
