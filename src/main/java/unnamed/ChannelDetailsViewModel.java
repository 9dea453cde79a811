/*
 * Backs a channel details screen: exposes the stored channel, its current members with admins
 * first, and whether the current user created it, and forwards rename, invite, leave and avatar
 * changes to ChatManager. The constructor connects to the channel and registers as typing and sync
 * listener before the first loads; onCleared removes both after the base cleanup. onChannelChanged
 * reloads only what a change touches. An avatar upload goes through prepareUpload before its URL
 * is written to the channel attributes.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import io.realm.Sort;

import java.util.List;

public class ChannelDetailsViewModel extends ChatViewModel implements ChatManager.ChannelListener2,
    ChatManager.SyncListener {

  public final String channelSid;
  public final MutableLiveData<ChatChannel> channel = new MutableLiveData<>();
  public final MutableLiveData<List<ChannelMember>> members = new MutableLiveData<>();
  public final MutableLiveData<long[]> selectedIds = new MutableLiveData<>();
  /**
   * Set true when the channel is deleted.
   */
  public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
  /**
   * Starts false; updated only when loadMembers finds the channel.
   */
  public final MutableLiveData<Boolean> isCreator = new MutableLiveData<>();
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  public ChannelDetailsViewModel(Application application, String channelSid) {
    super(application);
    chatClient().connect(channelSid);
    this.channelSid = channelSid;
    isCreator.setValue(false);
    chatClient().addTypingListener(channelSid, this);
    chatClient().addSyncListener(this);
    // Both loads leave their LiveData unset when the channel is not yet in the store.
    loadMembers();
    loadChannel();
  }

  private void loadChannel() {
    ChatChannel chatChannel = channelStore.findById(channelSid);
    if (chatChannel != null) {
      channel.setValue(chatChannel);
    }
  }

  private void loadMembers() {
    ChatChannel chatChannel = channelStore.findById(channelSid);
    if (chatChannel != null) {
      // Keeps rows flagged isMember and puts admins first; findAll gives a live Realm result over
      // the shared instance.
      members.setValue(chatChannel.getChannelMembers().where().equalTo("isMember", true)
          .sort("isAdmin", Sort.DESCENDING).findAll());
      // Asks ChatManager.isMine whether the channel creator is the current user.
      isCreator.setValue(chatClient().isMine(chatChannel.getCreator()));
    }
  }

  // Asks for the user picker, leaving out the channel's current members.
  public final void selectUsers() {
    ChatChannel chatChannel = channelStore.findById(channelSid);
    if (chatChannel != null) {
      selectedIds.setValue(chatChannel.getChannelMemberIds());
    }
  }

  public final void addMembers(long[] userIds) {
    // Invites the given user ids to this channel through the chat client.
    chatClient().inviteMembers(channelSid, userIds);
  }

  public final void leaveChannel() {
   chatClient().leaveChannel(channelSid);
  }

  public final void renameChannel(String name) {
    chatClient().renameChannel(channelSid, name);
  }

  @Override
  public final void onCleared() {
    super.onCleared();
    chatClient().removeTypingListener(channelSid, this);
    chatClient().removeSyncListener(this);
  }

  /**
   * As in the chat screen, channel changes reload the channel (its name and avatar in the header)
   * and member changes reload the members.
   */
  @Override
  public final void onChannelChanged(String s, int changeType) {
    boolean reloadChannel = false;
    boolean reloadMembers = false;
    // Read, create and message changes need no reload on this screen.
    switch (changeType) {
      case ChangeType.CHANNEL_READ:
      case ChangeType.CREATED:
        break;
      case ChangeType.UPDATED_ATTRIBUTES:
      case ChangeType.CHANNEL_SYNCHRONIZED:
      case ChangeType.UPDATED_NAME:
        reloadChannel = true;
        break;
      case ChangeType.MESSAGE_ADDED:
      case ChangeType.MESSAGE_UPDATED:
      case ChangeType.MESSAGE_DELETED:
        break;
      case ChangeType.MEMBERS_ADDED:
      case ChangeType.MEMBER_UPDATED:
      case ChangeType.MEMBER_DELETED:
        reloadMembers = true;
        break;
    }
    if (reloadChannel) {
      loadChannel();
    }
    if (reloadMembers) {
      loadMembers();
    }
  }

  @Override
  public final void onChannelDeleted2() {
    loaded.setValue(true);
  }

  public final void uploadAvatar(Uri imageUri) {
    // loading is reset on success, error and empty completion, so the spinner never stays on after
    // an upload ends.
    loading.setValue(true);
    // An empty upload result, which happens for non-image types, calls only the completion
    // callback, which resets loading.
    addDisposable(prepareUpload(imageUri)
        .subscribe(response -> saveAvatarUrl(response), t -> onUploadError(t),
            () -> loading.setValue(false))
    );
  }

  private void saveAvatarUrl(ApiResult<MediaItem> response) throws Exception {
    // Writes the uploaded file's URL as the channel's attributes, then clears the spinner.
    chatClient().updateChannelAttributes(channelSid, response.data.getUrl());
    loading.setValue(false);
  }

  private void onUploadError(Throwable t) throws Exception {
    // Clears the spinner before handleError posts the message.
    loading.setValue(false);
    handleError(t);
  }

  /**
   * Typing events need no action on this screen.
   */
  @Override
  public final void onTypingStarted2(ShortUser member) {

  }

  @Override
  public final void onTypingEnded2(ShortUser member) {

  }

  @Override
  public final void onChannelRemoved(String name) {
    // A removed channel's name is posted as an error message.
    errorMessage.setValue(name);
  }

  /**
   * Sync refresh, join and add events need no action here.
   */
  @Override
  public final void onSyncRefresh() {

  }

  @Override
  public final void onChannelJoinedSync(String channelSid) {

  }

  @Override
  public final void onChannelAdded2(String channelSid) {

  }
}
