/*
 * Backs a single chat channel screen. It exposes the channel's messages with their drafts, the
 * channel record, its users, who is typing and the client connection state, reading from the Realm
 * stores set up in ChatViewModel. The constructor connects to the channel, seeds the connection
 * state, registers for typing and Twilio client callbacks and runs the first loads.
 * onChannelChanged maps each change type to the reloads it needs. Once joinChannel has set
 * resendPending, it also fetches the channel again on read, message-update and members-added
 * changes. Typing start and end events keep a map of typing users keyed by id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.User;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatChannelViewModel extends ChatViewModel implements ChannelListener, ChatClientListener,
    ChatManager.ChannelListener2 {
  private final String channelSid;
  /**
   * Messages newest first plus this channel's drafts, replaced on each loadMessages call.
   */
  public final MutableLiveData<MessagesState> messageState = new MutableLiveData<>();
  /**
   * Holds the channel's users as returned by getUsers(true); loadMembers fills it.
   */
  public final MutableLiveData<List<ShortUser>> messages = new MutableLiveData<>();
  /**
   * This class only sets it true, on read and members-added changes.
   */
  public final MutableLiveData<Boolean> typing = new MutableLiveData<>();
  public final MutableLiveData<Boolean> scrollToBottom = new MutableLiveData<>();
  public final MutableLiveData<ChatChannel> channel = new MutableLiveData<>();
  public final MutableLiveData<ChatClient.ConnectionState> connectionState = new MutableLiveData<>();
  /**
   * Typing users, rebuilt from membersById on each typing event; HashMap order makes the list
   * order unstable.
   */
  public final MutableLiveData<List<ShortUser>> members = new MutableLiveData<>();
  public final MutableLiveData<Boolean> subscribed = new MutableLiveData<>();
  /**
   * Keyed by user id, so a repeated start event replaces the entry instead of adding a second one.
   */
  @SuppressLint("UseSparseArrays") private final Map<Long, ShortUser> membersById = new HashMap<>();
  /**
   * Set by joinChannel; while true, read, message-update and members-added changes trigger another
   * fetchChannelById.
   */
  public boolean resendPending;

  public ChatChannelViewModel(Application application, String channelSid) {
    super(application);
    chatClient().connect(channelSid);
    this.channelSid = channelSid;
    ChatManager client = chatClient();
    // client.chatClient is read only when isClientReady is true; otherwise the state starts as
    // DISCONNECTED.
    connectionState.setValue(client.isClientReady() ? client.chatClient.getConnectionState()
        : ChatClient.ConnectionState.DISCONNECTED);
    chatClient().addTypingListener(channelSid, this);
    chatClient().addChatClientListener(this);
    // The first load scrolls to the bottom and is flagged as not from cache.
    loadMessages(true, false);
    loadMembers();
    loadChannel();
  }

  private void loadMembers() {
    ChatChannel chatChannel = channelStore.findById(channelSid);
    if (chatChannel != null) {
      messages.setValue(chatChannel.getUsers(true));
    }
  }

  private void loadChannel() {
    // Posts null when the channel is not stored, unlike loadMembers, which then leaves its value
    // untouched.
    channel.setValue(channelStore.findById(channelSid));
  }

  public final void leaveChannel() {
    chatClient().fetchChannel(channelSid);
  }

  private void loadMessages(boolean scroll, boolean fromCache) {
    // Live Realm query of this channel's messages, newest first, matched through the
    // chatChannel.sid link.
    RealmResults<ChatMessage> chatMessages =
        sessionStore.query().equalTo("chatChannel.sid", channelSid).sort("createdAt", Sort.DESCENDING).findAll();
    RealmResults<DraftMessage> drafts = memberStore.query().equalTo("chatChannel.sid", channelSid).findAll();
    // fromCache is false for the constructor's load and true for every reload driven by a change
    // event.
    messageState.setValue(new MessagesState(chatMessages, drafts, fromCache));
    if (scroll) {
      scrollToBottom.setValue(true);
    }
  }

  public final void updateName(String name) {
    // Null or empty names are dropped before reaching the chat client.
    if (TextUtils.isEmpty(name)) {
      return;
    }
    // The name goes as the text argument with no Uri; updateAvatar sends the Uri with null text.
    chatClient().sendMessage2(channelSid, name, null);
  }

  public final void updateAvatar(Uri imageUri) {
    chatClient().sendMessage2(channelSid, null, imageUri);
  }

  @Override
  public final void onCleared() {
    super.onCleared();
    chatClient().removeTypingListener(channelSid, this);
    chatClient().removeChatClientListener(this);
  }

  @Override
  public final void onChannelChanged(String channelSid, int channelChange) {
    // Example: MEMBERS_ADDED sets typing and reloads messages, channel and users, then fetches the
    // channel again if resendPending is set. An unknown change type reloads nothing.
    boolean reloadMessages = false;
    boolean reloadChannel = false;
    boolean reloadMembers = false;
    boolean reconnect = false;
    switch (channelChange) {
      case ChangeType.CHANNEL_READ:
        typing.setValue(true);
        reloadMessages = true;
        reconnect = true;
        break;
      case ChangeType.CREATED:
        break;
      case ChangeType.UPDATED_ATTRIBUTES:
        reloadMessages = true;
        reloadChannel = true;
        break;
      case ChangeType.CHANNEL_SYNCHRONIZED:
        reloadChannel = true;
        break;
      case ChangeType.UPDATED_NAME:
        reloadChannel = true;
        break;
      case ChangeType.MESSAGE_ADDED:
        reloadMessages = true;
        break;
      case ChangeType.MESSAGE_UPDATED:
        reloadMessages = true;
        reconnect = true;
        break;
      case ChangeType.MESSAGE_DELETED:
        reloadMessages = true;
        break;
      case ChangeType.MEMBERS_ADDED:
        typing.setValue(true);
        reloadMessages = true;
        reloadChannel = true;
        reloadMembers = true;
        reconnect = true;
        break;
      case ChangeType.MEMBER_UPDATED:
        reloadMembers = true;
        break;
      case ChangeType.MEMBER_DELETED:
        reloadMembers = true;
        break;
    }
    if (reloadMessages) {
      loadMessages(false, true);
    }
    // Channel changes reload the channel (its name and avatar in the header), member changes the
    // members, as in group info.
    if (reloadChannel) {
      loadChannel();
    }
    if (reloadMembers) {
      loadMembers();
    }
    // Refetches only for change types that set reconnect, and only after joinChannel.
    if (reconnect && resendPending) {
      chatClient().fetchChannelById(channelSid);
    }
  }

  @Override
  public final void onTypingStarted2(ShortUser member) {
    // Posts a fresh copy so observers receive a new list instance each time.
    membersById.put(member.getId(), member);
    members.setValue(new ArrayList<>(membersById.values()));
  }

  @Override
  public final void onTypingEnded2(ShortUser member) {
    membersById.remove(member.getId());
    members.setValue(new ArrayList<>(membersById.values()));
  }

  @Override
  public final void onChannelDeleted2() {
    subscribed.setValue(true);
  }

  @Override
  public void onConnectionStateChange(ChatClient.ConnectionState connectionState) {
    this.connectionState.setValue(connectionState);
  }

  public final void sendMessage3(String action, String value) {
    // Forwards action and value unchanged to ChatManager.deleteMessage.
    chatClient().deleteMessage(action, value);
  }

  public final void joinChannel() {
    // The flag is set before the fetch so change events raised by it already see it.
    resendPending = true;
    chatClient().fetchChannelById(channelSid);
  }

  @Override
  public void onAddedToChannelNotification(String s) {

  }

  @Override
  public void onChannelAdded(Channel channel) {

  }

  @Override
  public void onChannelDeleted(Channel channel) {

  }

  @Override
  public void onChannelInvited(Channel channel) {

  }

  @Override
  public void onChannelJoined(Channel channel) {

  }

  @Override
  public void onChannelSynchronizationChange(Channel channel) {

  }

  @Override
  public void onChannelUpdated(Channel channel, Channel.UpdateReason updateReason) {

  }

  @Override
  public void onClientSynchronization(ChatClient.SynchronizationStatus synchronizationStatus) {

  }

  @Override
  public void onError(ErrorInfo errorInfo) {

  }

  @Override
  public void onInvitedToChannelNotification(String s) {

  }

  @Override
  public void onMemberAdded(Member member) {

  }

  @Override
  public void onMemberDeleted(Member member) {

  }

  @Override
  public void onMemberUpdated(Member member, Member.UpdateReason updateReason) {

  }

  @Override
  public void onMessageAdded(Message message) {

  }

  @Override
  public void onMessageDeleted(Message message) {

  }

  @Override
  public void onMessageUpdated(Message message, Message.UpdateReason updateReason) {

  }

  @Override
  public void onNewMessageNotification(String s, String s1, long l) {

  }

  @Override
  public void onNotificationFailed(ErrorInfo errorInfo) {

  }

  @Override
  public void onNotificationSubscribed() {

  }

  @Override
  public void onRemovedFromChannelNotification(String s) {

  }

  @Override
  public void onSynchronizationChanged(Channel channel) {

  }

  @Override
  public void onTokenAboutToExpire() {

  }

  @Override
  public void onTokenExpired() {

  }

  @Override
  public void onTypingEnded(Channel channel, Member member) {

  }

  @Override
  public void onTypingStarted(Channel channel, Member member) {

  }

  @Override
  public void onUserSubscribed(User user) {

  }

  @Override
  public void onUserUnsubscribed(User user) {

  }

  @Override
  public void onUserUpdated(User user, User.UpdateReason updateReason) {

  }

  /**
   * Snapshot posted to messageState. It holds the Realm results passed in, not copies, and members
   * carries the drafts.
   */
  public static final class MessagesState {
    public final List<ChatMessage> messages;
    public final List<DraftMessage> members;

    public final boolean fromCache;

    MessagesState(List<ChatMessage> messages, List<DraftMessage> members, boolean fromCache) {
      this.messages = messages;
      this.members = members;

      this.fromCache = fromCache;
    }
  }
}
