/*
 * Represents a chat channel keyed by sid, with a name, avatar, last update date, unread count,
 * integer type and hidden flag, and exposes its messages and members as backlink lists. Those two
 * lists are declared as links back through the chatChannel field of ChatMessage and ChannelMember
 * rather than set by the helpers here. Most helper methods walk the member list in stored order to
 * derive ids, avatars, users, the creator or a chosen member, so that order decides which entry a
 * first-match search returns. Getters, setters and chained setters all go through the
 * realmGet$/realmSet$ accessors.
 */
package unnamed;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Sort;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class ChatChannel extends RealmObject implements ChatChannelInterface {

    @PrimaryKey
    private String sid;
    private String name;
    private String avatar;
    private Date updatedDate;
    private long unconsumedMessagesCount;
    private int type;
    /**
     * Backlink holding each ChatMessage whose chatChannel field refers to this channel;
     * getLastMessage sorts it by createdAt.
     */
    @LinkingObjects("chatChannel")
    private RealmList<ChatMessage> messages;
    /**
     * Backlink over ChannelMember.chatChannel; the order of this list decides which member the
     * first-match helpers below return.
     */
    @LinkingObjects("chatChannel")
    private RealmList<ChannelMember> channelMembers;
    private boolean isHidden;


    public ChatChannel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both backlink lists start as null on a plain instance, so the helpers that read them
        // need an instance whose lists are populated; on a plain object they throw
        // NullPointerException.
        realmSet$messages(null);
        realmSet$channelMembers(null);
    }

    public String getSid() {
        return realmGet$sid();
    }

    public void setSid(String sid) {
        realmSet$sid(sid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<ChatMessage> getMessages() {
        return realmGet$messages();
    }

    public RealmList<ChannelMember> getChannelMembers() {
        return realmGet$channelMembers();
    }

    public Date getUpdatedDate() {
        return realmGet$updatedDate();
    }

    public void setUpdatedDate(Date updatedDate) {
        realmSet$updatedDate(updatedDate);
    }

    public long getUnconsumedMessagesCount() {
        return realmGet$unconsumedMessagesCount();
    }

    public void setUnconsumedMessagesCount(long unconsumedMessagesCount) {
        realmSet$unconsumedMessagesCount(unconsumedMessagesCount);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public boolean isHidden() {
        return realmGet$isHidden();
    }

    public void setHidden(boolean hidden) {
        realmSet$isHidden(hidden);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public ChatChannel sid(String sid) {
        realmSet$sid(sid);
        return this;
    }

    public ChatChannel name(String name) {
        realmSet$name(name);
        return this;
    }

    public ChatChannel updatedDate(Date updatedDate) {
        realmSet$updatedDate(updatedDate);
        return this;
    }

    public ChatChannel unconsumedMessagesCount(long unconsumedMessagesCount) {
        realmSet$unconsumedMessagesCount(unconsumedMessagesCount);
        return this;
    }

    public ChatChannel type(int type) {
        realmSet$type(type);
        return this;
    }

    public ChatChannel hidden(boolean hidden) {
        realmSet$isHidden(hidden);
        return this;
    }

    public ChatChannel avatar(String avatar) {
        realmSet$avatar(avatar);
        return this;
    }

    public ChannelDto.ChannelType getTypeEnum() {
        // Maps the stored int to the enum by ordinal: type 0 gives the first constant and type 1
        // the second; a stored value at or beyond the number of constants throws
        // ArrayIndexOutOfBoundsException, so type must be set from an existing constant's ordinal.
        return ChannelDto.ChannelType.values()[realmGet$type()];
    }

    public ChatMessage getLastMessage() {
        // Sorts the message backlinks newest first by createdAt and takes the head; first(null)
        // returns null for a channel with no messages instead of throwing.
        return (ChatMessage) realmGet$messages().sort("createdAt", Sort.DESCENDING).first(null);
    }

    public long[] getChannelMemberIds() {
        // Array length and positions follow the member list, so members with user ids 5 and 9, in
        // that order, yield {5, 9}.
        final long[] ids = new long[realmGet$channelMembers().size()];
        for (int i = 0; i < realmGet$channelMembers().size(); i++) {
            ids[i] = ((ChannelMember) realmGet$channelMembers().get(i)).getUserId();
        }
        return ids;
    }

    public LongSparseArray<String> getChannelMemberAvatars() {
        // Keys avatars by user id; members with no linked user are skipped, and if two entries
        // share a user id the later one overwrites the earlier.
        final LongSparseArray<String> avatars = new LongSparseArray<>();
        for (int i = 0; i < realmGet$channelMembers().size(); i++) {
            final ChannelMember channelMember = (ChannelMember) realmGet$channelMembers().get(i);
            if (channelMember != null && channelMember.getUser() != null) {
                avatars.put(channelMember.getUserId(), channelMember.getUser().getAvatar());
            }
        }
        return avatars;
    }

    public String[] getChannelMemberAvatarsArray() {
        // Unlike the map form, this keeps one slot per member in list order and leaves a slot null
        // when that member has no linked user, so its length matches the member count.
        final String[] avatars = new String[realmGet$channelMembers().size()];
        for (int i = 0; i < realmGet$channelMembers().size(); i++) {
            final ChannelMember channelMember = (ChannelMember) realmGet$channelMembers().get(i);
            if (channelMember != null && channelMember.getUser() != null) {
                avatars[i] = channelMember.getUser().getAvatar();
            }
        }
        return avatars;
    }

    public int getMembersCount() {
        return realmGet$channelMembers().size();
    }

    /**
     * With isOnlyMembers true it keeps the users of entries whose isMember flag is set and whose
     * user is linked; with false it adds every entry's user, including null for entries with no
     * linked user.
     */
    public List<ShortUser> getUsers(boolean isOnlyMembers) {
        final List<ShortUser> users = new ArrayList<>();
        for (ChannelMember channelMember : (RealmList<ChannelMember>) realmGet$channelMembers()) {
            if (isOnlyMembers) {
                if (channelMember.isMember()) {
                    if (channelMember.getUser() != null) {
                        users.add(channelMember.getUser());
                    }
                }
            } else {
                users.add(channelMember.getUser());
            }
        }
        return users;
    }

    /**
     * Same filter as getUsers but over the primitive user ids, so the false case returns exactly
     * one id per member entry.
     */
    public List<Long> getUserIds(boolean isMembersOnly) {
        final List<Long> userIds = new ArrayList<>();
        for (ChannelMember channelMember : (RealmList<ChannelMember>) realmGet$channelMembers()) {
            if (isMembersOnly) {
                if (channelMember.isMember()) {
                    userIds.add(channelMember.getUserId());
                }
            } else {
                userIds.add(channelMember.getUserId());
            }
        }
        return userIds;
    }

    public ChannelMember getMemberByIdentityOrDefault(long identity, boolean isInverse) {
        // The first member is the fallback, so a search that finds no match still returns that
        // member; only an empty list yields null.
        ChannelMember member = realmGet$channelMembers().isEmpty() ? null : (ChannelMember) realmGet$channelMembers().get(0);

        for (int i = 0; i < realmGet$channelMembers().size(); i++) {
            final ChannelMember channelMember = (ChannelMember) realmGet$channelMembers().get(i);
            if (channelMember != null) {
                // isInverse false picks the first member whose user id equals identity, and true
                // picks the first whose id differs. With members 1 then 2 and identity 1, false
                // returns member 1 and true returns member 2; with identity 3 and false nothing
                // matches, so member 1 comes back as the fallback.
                if (channelMember.getUserId() == identity && !isInverse) {
                    member = channelMember;
                    break;
                } else if (channelMember.getUserId() != identity && isInverse) {
                    member = channelMember;
                    break;
                }
            }
        }

        return member;
    }

    /**
     * Returns the first admin in list order, or null when no member has the admin flag.
     */
    public ChannelMember getCreator() {
        for (int i = 0; i < realmGet$channelMembers().size(); i++) {
            final ChannelMember channelMember = (ChannelMember) realmGet$channelMembers().get(i);
            if (channelMember != null && channelMember.isAdmin()) {
                return channelMember;
            }
        }
        return null;
    }

    /**
     * Uses getMemberByIdentityOrDefault, so the same fallback rules apply; the result is null when
     * the list is empty or the chosen member has no linked user.
     */
    public String getAvatarByIdentityOrDefault(long identity, boolean isInverse) {
        String avatar = null;

        final ChannelMember member = getMemberByIdentityOrDefault(identity, isInverse);
        if (member != null) {
            avatar = member.getUserAvatar();
        }

        return avatar;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    /**
     * Returns a raw RealmList, which is why the helpers above cast each element to ChannelMember.
     */
    public RealmList realmGet$channelMembers() {
        return channelMembers;
    }

    @Override
    public boolean realmGet$isHidden() {
        return isHidden;
    }

    public RealmList realmGet$messages() {
        return messages;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sid() {
        return sid;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$unconsumedMessagesCount() {
        return unconsumedMessagesCount;
    }

    @Override
    public Date realmGet$updatedDate() {
        return updatedDate;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public void realmSet$channelMembers(RealmList channelMembers) {
        this.channelMembers = channelMembers;
    }

    public void realmSet$isHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void realmSet$messages(RealmList messages) {
        this.messages = messages;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$sid(String sid) {
        this.sid = sid;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public void realmSet$unconsumedMessagesCount(long unconsumedMessagesCount) {
        this.unconsumedMessagesCount = unconsumedMessagesCount;
    }

    public void realmSet$updatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
