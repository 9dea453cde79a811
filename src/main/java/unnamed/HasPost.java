/*
 * Lets an item expose its post preview for PostCoverBinder to load.
 */
package unnamed;

public interface HasPost {

    PostPreview getPost();

}
