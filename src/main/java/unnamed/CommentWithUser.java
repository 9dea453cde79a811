/*
 * Flattens a Comment and its author's ShortUser into a value holder. Its equality and hash cover
 * the comment id, the text and the author snapshot, so two holders built from the same data
 * compare equal.
 */
package unnamed;

public final class CommentWithUser {

    public long itemId;
    public String text;
    public UserData user;

    public CommentWithUser(Comment comment, ShortUser shortUser) {

        this.itemId = comment.getId();
        this.text = comment.getText();
        this.user = new UserData(shortUser);
    }

    @Override
    public final int hashCode() {

        long j = this.itemId;
        // Folds the 64-bit id into an int by XORing its high and low halves, then chains the
        // fields with multiplier 31, counting null as 0. For example, id 5 with null text and null
        // user gives 5*31=155, then 155*31=4805.
        int i = (((int) (j ^ (j >>> 32))) * 31) + (this.text != null ? this.text.hashCode() : 0);
        UserData userData = this.user;
        return (i * 31) + (userData != null ? userData.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommentWithUser commentPreview = (CommentWithUser) obj;
        if (this.itemId != commentPreview.itemId) {
            return false;
        }
        String str = this.text;
        // A null text matches only another null text, and the same rule applies to the user below.
        if (str != null ? !str.equals(commentPreview.text) : commentPreview.text != null) {
            return false;
        }
        UserData userData = this.user;
        if (userData != null) {
            return userData.equals(commentPreview.user);
        }
        return commentPreview.user == null;
    }
}
