// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChannelListener), which no registry serves.
package com.twilio.chat;

/** Events of one channel, delivered on the main looper to listeners added with Channel.addListener. */
public interface ChannelListener {
    void onMessageAdded(Message message);

    void onMessageUpdated(Message message, Message.UpdateReason reason);

    void onMessageDeleted(Message message);

    void onMemberAdded(Member member);

    void onMemberUpdated(Member member, Member.UpdateReason reason);

    void onMemberDeleted(Member member);

    void onTypingStarted(Channel channel, Member member);

    void onTypingEnded(Channel channel, Member member);

    void onSynchronizationChanged(Channel channel);
}
