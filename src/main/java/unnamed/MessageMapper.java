/*
 * Maps OrganisationAccount items to User2 records. It persists the user, upserts the item's
 * locations and a user-to-locations link, and, when present, the organisation and a
 * user-to-organisation link. The lookup helpers read the location link back by id.
 */
package unnamed;

import com.google.gson.Gson;
import java.util.List;
import io.realm.Realm;

public final class MessageMapper extends MessageBaseMapper {
  private final AlbumRepository locationMapper;
  private final UploadRepository contentMapper;
  private final UserRepository messageLinkStore;
  public final UserProfileRepository attachmentStore;

  public MessageMapper(Realm realm, Gson session) {
    super(realm, session);
    locationMapper = new AlbumRepository(realm);
    contentMapper = new UploadRepository(realm);
    messageLinkStore = new UserRepository(realm);
    attachmentStore = new UserProfileRepository(realm);
  }

  /**
   * The raw signature comes from extending MessageBaseMapper without type arguments, and a
   * non-OrganisationAccount argument throws ClassCastException. Only the user store uses the
   * passed Realm; the location and link stores are fields built on the constructor's Realm.
   */
  @Override
  public final CoreEntity mapItem(Realm realm, Object object) {
    OrganisationAccount item = (OrganisationAccount) object;
    ReportRepository messageStore = new ReportRepository(realm);

    User2 user = User2.newInstance(item);

    User2 messagePersisted = messageStore.upsert(user);

    List<Community> communities = item.locations;
    // Persisted copies are used for the link, so it points at managed objects rather than the
    // unmanaged ones from the DTO.
    List<Community> userLocationsPersisted = locationMapper.upsertAll(communities);

    UserLocationMap mappedLocations = UserLocationMap.newInstance(messagePersisted,
        userLocationsPersisted);

    messageLinkStore.upsert(mappedLocations);

    Space imageAttachment = item.organisation;

    // The organisation is optional. When it is null, nothing is written for it and any existing
    // organisation link is left untouched.
    if (imageAttachment != null) {
      Space imageAttachmentPersisted = contentMapper.upsert(imageAttachment);
      UserOrganizationMap mappedAttachment = UserOrganizationMap.newInstance(messagePersisted,
          imageAttachmentPersisted);
      attachmentStore.upsert(mappedAttachment);
    }

    return messagePersisted;
  }

  public final UserLocationMap findByMessageId(long messageId) {
    return messageLinkStore.findById(messageId);
  }

  /**
   * When no link exists for the id, this returns an empty array rather than null, so callers can
   * iterate without a check.
   */
  public final Long[] getLocationIds(long messageId) {
    UserLocationMap userLocations = findByMessageId(messageId);

    if (userLocations != null) {
      return userLocations.computeLocationIds();
    } else {
      return new Long[0];
    }
  }
}
