/*
 * Declares the getters through which copyOrUpdate reads a source PostLocation's key and links.
 */
package unnamed;

public interface PostLocationMapInterface {
    public long realmGet$postId();
    public Post realmGet$post();
    public Community realmGet$location();
}
