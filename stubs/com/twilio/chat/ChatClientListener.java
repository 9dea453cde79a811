// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChatClientListener), which no registry serves.
package com.twilio.chat;

/** Client-wide events, delivered on the main looper to the listener set with ChatClient.setListener. */
public interface ChatClientListener {
    void onChannelJoined(Channel channel);

    void onChannelInvited(Channel channel);

    void onChannelAdded(Channel channel);

    void onChannelUpdated(Channel channel, Channel.UpdateReason reason);

    void onChannelDeleted(Channel channel);

    void onChannelSynchronizationChange(Channel channel);

    void onError(ErrorInfo errorInfo);

    void onUserUpdated(User user, User.UpdateReason reason);

    void onUserSubscribed(User user);

    void onUserUnsubscribed(User user);

    void onClientSynchronization(ChatClient.SynchronizationStatus status);

    void onNewMessageNotification(String channelSid, String messageSid, long messageIndex);

    void onAddedToChannelNotification(String channelSid);

    void onInvitedToChannelNotification(String channelSid);

    void onRemovedFromChannelNotification(String channelSid);

    void onNotificationSubscribed();

    void onNotificationFailed(ErrorInfo errorInfo);

    void onConnectionStateChange(ChatClient.ConnectionState state);

    void onTokenExpired();

    void onTokenAboutToExpire();
}
