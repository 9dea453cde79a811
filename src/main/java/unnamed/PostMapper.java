/*
 * Maps LocatedPost items to Post records by persisting the post, its location and a PostLocation
 * link. It reads those links back to find a post's location or the posts at given locations.
 */
package unnamed;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmList;

public final class PostMapper extends PostBaseMapper {
  private final AlbumRepository locationMapper;
  private final ProfileRepository postLinkStore;

  public PostMapper(Realm realm, Gson session) {
    super(realm, session);
    locationMapper = new AlbumRepository(realm);
    postLinkStore = new ProfileRepository(realm);
  }

  @Override
  public final CoreEntity mapItem(Realm realm, Object object) {
    LocatedPost item = (LocatedPost) object;
    SessionRepository postStore = new SessionRepository(realm);
    AlbumRepository locationMapper = new AlbumRepository(realm);
    ProfileRepository postLinkStore = new ProfileRepository(realm);

    Post post = Post.newInstance(item);

    Post persistedPost = postStore.upsert(post);

    Community persistedLocation = locationMapper.upsert(item.location);

    // The link is built from the two persisted copies, so the post and the location must both be
    // upserted first.
    PostLocation postLocation = PostLocation.newInstance(persistedPost, persistedLocation);

    postLinkStore.upsert(postLocation);

    return persistedPost;
  }

  /**
   * Returns null when no link exists for the post.
   */
  public final Community getLocationByPostId(long postId) {
    PostLocation postLocation = postLinkStore.query()
        .equalTo("postId", postId)
        .findFirst();

    if (postLocation != null) {
      return postLocation.getLocation();
    } else {
      return null;
    }
  }

  /**
   * Example: with links (post 1, location 7), (post 2, location 7) and (post 3, location 9), ids
   * [7] yield posts 1 and 2. With no match, an empty array is returned, never null.
   */
  public final Long[] findPostIdsByLocationIds(Long[] locationIds) {
    RealmList<PostLocation> postLocations = postLinkStore.query()
        .in("location.id", locationIds)
        .findAll();

    Long[] postIds = new Long[0];

    if (!postLocations.isEmpty()) {
      List<Long> temp = new ArrayList<>();
      for (PostLocation postLocation : postLocations) {
        temp.add(postLocation.getPostId());
      }
      // The zero-length array only fixes the element type; toArray allocates one sized to temp.
      postIds = temp.toArray(postIds);
    }

    return postIds;
  }
}
