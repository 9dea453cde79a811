// Stand-in for Twilio Programmable Chat (com.twilio.chat.Messages), which no registry serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages of a channel of the in-process chat service, indexed from 0 in sending order. */
public final class Messages {
    private final Channel channel;
    private final ChatService service = ChatService.INSTANCE;

    Messages(Channel channel) {
        this.channel = channel;
    }

    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> list = new ArrayList<>();
        synchronized (service.lock) {
            List<ChatService.MessageData> all = channel.data.messages;
            for (ChatService.MessageData data : all.subList(Math.max(0, all.size() - count), all.size())) {
                list.add(new Message(channel, data));
            }
        }
        service.post(() -> listener.onSuccess(list));
    }

    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
        ChatService.MessageData data;
        synchronized (service.lock) {
            data = channel.data.findMessage(index);
        }
        if (data == null) {
            service.post(() -> listener.onError(new ErrorInfo(50500, "Message not found")));
            return;
        }
        Message message = new Message(channel, data);
        service.post(() -> listener.onSuccess(message));
    }

    /**
     * Only members may send. Every view of the channel gets onMessageAdded, the members' clients
     * onChannelUpdated(LAST_MESSAGE).
     */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        String author = channel.client.getMyIdentity();
        ChatService.MessageData data;
        synchronized (service.lock) {
            if (!channel.data.members.containsKey(author)) {
                data = null;
            } else {
                data = new ChatService.MessageData(channel.data.nextIndex++, author, options.body,
                        options.attributes != null ? options.attributes.toString() : "{}");
                channel.data.messages.add(data);
            }
        }
        if (data == null) {
            service.post(() -> listener.onError(new ErrorInfo(50403, "User not member of channel")));
            return;
        }
        Message message = new Message(channel, data);
        service.post(() -> listener.onSuccess(message));
        service.toChannelViews(channel.getSid(), (c, l) -> l.onMessageAdded(new Message(c, data)));
        channel.notifyUpdated(Channel.UpdateReason.LAST_MESSAGE);
    }

    /** Only the author may remove a message; every view of the channel gets onMessageDeleted. */
    public void removeMessage(Message message, StatusListener listener) {
        ChatService.MessageData data = message.data;
        boolean removed = false;
        synchronized (service.lock) {
            // In this stub, only the message's author may remove it. In Twilio, a role with the
            // deleteAnyMessage permission can also remove other members' messages.
            if (data.author.equals(channel.client.getMyIdentity())) {
                removed = channel.data.messages.remove(data);
            }
        }
        if (!removed) {
            service.post(() -> listener.onError(new ErrorInfo(50501, "Message not removable")));
            return;
        }
        service.post(listener::onSuccess);
        service.toChannelViews(channel.getSid(), (c, l) -> l.onMessageDeleted(new Message(c, data)));
    }

    /**
     * Sets this member's consumed index to the last message and answers the unconsumed count (0).
     * When the index moves, every view of the channel gets onMemberUpdated.
     */
    public void setAllMessagesConsumedWithResult(CallbackListener<Long> listener) {
        String identity = channel.client.getMyIdentity();
        ChatService.MemberData member;
        boolean moved = false;
        synchronized (service.lock) {
            member = channel.data.members.get(identity);
            List<ChatService.MessageData> all = channel.data.messages;
            if (member != null && !all.isEmpty()) {
                Long last = all.get(all.size() - 1).index;
                moved = !last.equals(member.lastConsumedIndex);
                member.lastConsumedIndex = last;
            }
        }
        if (member == null) {
            service.post(() -> listener.onError(new ErrorInfo(50403, "User not member of channel")));
            return;
        }
        service.post(() -> listener.onSuccess(0L));
        if (moved) {
            service.toChannelViews(channel.getSid(),
                    (c, l) -> l.onMemberUpdated(new Member(c, member), Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX));
        }
    }
}
