/*
 * Builds the list of channels from the local channel store and reacts to sync events from
 * ChatManager. loadChannels skips hidden channels and dates each channel by its last message, or
 * by the channel's own updated date when it has none. It then sorts the list newest first. The
 * constructor reconnects the chat client and registers for client and sync callbacks; onCleared
 * removes them after the base cleanup. Apart from onSynchronizationChanged, the Twilio
 * ChatClientListener and ChannelListener callbacks are empty. The list reloads on a sync refresh,
 * and added, joined or removed channels are reported through status and errorMessage.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChannelListViewModel extends ChatViewModel implements ChannelListener, ChatClientListener,
    ChatManager.SyncListener {
  /**
   * Posted by loadChannels as a new list on each call.
   */
  public final MutableLiveData<List<ChannelItem>> channels = new MutableLiveData<>();
  public final MutableLiveData<long[]> selectedIds = new MutableLiveData<>();
  /**
   * Carries the sid of a channel just added or joined.
   */
  public final MutableLiveData<String> status = new MutableLiveData<>();

  public ChannelListViewModel(Application application) {
    super(application);
    chatClient().reconnect();
    chatClient().addChatClientListener(this);
    chatClient().addSyncListener(this);
  }

  /**
   * Rebuilds the whole list on each call, which onSyncRefresh triggers.
   */
  public final void loadChannels() {
    List<ChannelItem> channelMembers = new ArrayList<>();
    for (ChatChannel chatChannel : channelStore.findAll()) {
      if (chatChannel.isHidden()) {
        continue;
      }
      // The channel's own date may be null; it is kept only when there is no last message.
      Date date = chatChannel.getUpdatedDate();
      ChatMessage message = chatChannel.getLastMessage();
      if (message != null) {
        date = message.getCreatedAt();
      }
      ChannelItem item = new ChannelItem();
      item.channel = chatChannel;
      item.lastMessage = chatChannel.getLastMessage();
      item.updatedDate = date;
      channelMembers.add(item);
    }
    // Newest first. Items with a null date sort after all dated ones.
    Collections.sort(channelMembers, (o1, o2) -> compareByDate(o1, o2));
    channels.setValue(channelMembers);
  }

  private static int compareByDate(ChannelItem o1, ChannelItem o2) {
    // Example: o1 earlier than o2 gives a positive value, so o2 sorts first. With o1 dated and o2
    // null the result is -1, keeping o1 ahead; when both are null the result is 0.
    if (o2.updatedDate != null && o1.updatedDate != null) {
      return o2.updatedDate.compareTo(o1.updatedDate);
    }
    return o1.updatedDate == null ? (o2.updatedDate == null ? 0 : 1) : -1;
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
  public void onConnectionStateChange(ChatClient.ConnectionState connectionState) {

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
    new StringBuilder("onSynchronizationChanged() called with: channel = [").append(channel).append("]");
    channel.getSynchronizationStatus().equals(Channel.SynchronizationStatus.ALL);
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

  @Override
  public final void onCleared() {
    // Listeners are removed after the base cleanup has cleared subscriptions and closed Realm.
    super.onCleared();
    chatClient().removeChatClientListener(this);
    chatClient().removeSyncListener(this);
  }

  public final void createChannel(long[] userIds) {
    // Creates a private channel with the given user ids under a fixed default name.
    chatClient().createPrivateChannel(userIds, "New channel");
  }

  public final void removeChannel(String channelSid) {
    // Removing a channel from the list leaves it through the chat client.
    chatClient().leaveChannel(channelSid);
  }

  /**
   * Plain holder pairing a channel with its last message and the date used for sorting.
   */
  public static final class ChannelItem {
    public ChatChannel channel;
    public ChatMessage lastMessage;
    public Date updatedDate;
  }

  @Override
  public final void onSyncRefresh() {
    loadChannels();
  }

  @Override
  public final void onChannelAdded2(String channelSid) {
    status.setValue(channelSid);
  }

  @Override
  public final void onChannelRemoved(String channelSid) {
    // A removed channel's sid is posted as an error message.
    errorMessage.setValue(channelSid);
  }

  @Override
  public final void onChannelJoinedSync(String channelSid) {
    status.setValue(channelSid);
  }
}
