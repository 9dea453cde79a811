/*
 * Value snapshot of a ShortUser's id, avatar URL, name and level badge. Equality and hash cover
 * all four fields, and these back the user list comparisons in notification items and the author
 * comparison in CommentWithUser.
 */
package unnamed;

public final class UserData {

    public long userId;
    public String avatarUrl;
    public String userName;
    public String levelBadge;

    public UserData(ShortUser shortUser) {

        this.userId = shortUser.getId();
        this.avatarUrl = shortUser.getAvatar();
        this.userName = shortUser.getName();
        this.levelBadge = shortUser.getLevelBadge();
    }

    @Override
    public final int hashCode() {

        long j = this.userId;
        // 31-multiplier chain over the folded id and the three strings, with null counting as 0.
        // For example, id 1 with all strings null gives 1*31^3 = 29791.
        int hashCode = (((((((int) (j ^ (j >>> 32))) * 31) + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0)) * 31) + (this.userName != null ? this.userName.hashCode() : 0)) * 31) + (this.levelBadge != null ? this.levelBadge.hashCode() : 0);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserData userData = (UserData) obj;
        if (this.userId != userData.userId) {
            return false;
        }
        String str = this.avatarUrl;
        if (str != null ? !str.equals(userData.avatarUrl) : userData.avatarUrl != null) {
            return false;
        }
        String str2 = this.userName;
        if (str2 != null ? !str2.equals(userData.userName) : userData.userName != null) {
            return false;
        }
        String str3 = this.levelBadge;
        // Each string matches a null only when both sides are null.
        if (str3 != null) {
            return str3.equals(userData.levelBadge);
        }
        return userData.levelBadge == null;
    }
}
