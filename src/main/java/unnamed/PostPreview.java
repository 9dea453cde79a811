/*
 * Value snapshot of a Post's id, first content preview URL and text, compared and hashed field by
 * field. The text is kept privately as title.
 */
package unnamed;

public final class PostPreview {

    public long itemId;
    public String previewUrl;
    private String title;

    public PostPreview(Post post) {

        this.itemId = post.getId();
        this.previewUrl = post.getFirstContentPreviewUrl();
        this.title = post.getText();
    }

    @Override
    public final int hashCode() {

        long j = this.itemId;
        // For example, id 7 with both strings null hashes to 7*31=217, then 217*31=6727. The
        // string hashes enter at the first and second steps.
        int i = (((int) (j ^ (j >>> 32))) * 31) + (this.previewUrl != null ? this.previewUrl.hashCode() : 0);
        String str = this.title;
        return (i * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PostPreview postPreview = (PostPreview) obj;
        if (this.itemId != postPreview.itemId) {
            return false;
        }
        String str = this.previewUrl;
        // A null preview URL matches only another null, and the same rule applies to the title
        // below.
        if (str != null ? !str.equals(postPreview.previewUrl) : postPreview.previewUrl != null) {
            return false;
        }
        String str2 = this.title;
        if (str2 != null) {
            return str2.equals(postPreview.title);
        }
        return postPreview.title == null;
    }
}
