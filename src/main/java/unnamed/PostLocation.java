/*
 * Maps one Post to the Community it is placed in, keyed by the post's id so each post has at most
 * one location record. newInstance fills the key, the post and the location in one chain, in the
 * same way as MissionLocation.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class PostLocation extends RealmObject implements PostLocationMapInterface {

    /**
     * Holds a copy of post.getId(); setPost alone leaves this key unchanged, so the caller must
     * keep the two in step.
     */
    @PrimaryKey
    private long postId;
    private Post post;
    private Community location;


    public PostLocation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * post must be non-null since post.getId() supplies the key; a post with id 7 and a community
     * produce a record keyed 7 that points at both.
     */
    public static PostLocation newInstance(Post post, Community location) {
        return new PostLocation()
                .postId(post.getId())
                .post(post)
                .location(location);
    }

    public long getPostId() {
        return realmGet$postId();
    }

    public void setPostId(long postId) {
        realmSet$postId(postId);
    }

    public Post getPost() {
        return realmGet$post();
    }

    public void setPost(Post post) {
        realmSet$post(post);
    }

    public Community getLocation() {
        return realmGet$location();
    }

    public void setLocation(Community location) {
        realmSet$location(location);
    }

    public PostLocation postId(long postId) {
        realmSet$postId(postId);
        return this;
    }

    public PostLocation post(Post post) {
        realmSet$post(post);
        return this;
    }

    public PostLocation location(Community location) {
        realmSet$location(location);
        return this;
    }

    @Override
    public Community realmGet$location() {
        return location;
    }

    @Override
    public Post realmGet$post() {
        return post;
    }

    @Override
    public long realmGet$postId() {
        return postId;
    }

    public void realmSet$location(Community location) {
        this.location = location;
    }

    public void realmSet$post(Post post) {
        this.post = post;
    }

    public void realmSet$postId(long postId) {
        this.postId = postId;
    }
}
