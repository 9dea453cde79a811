// Stand-in for Twilio Programmable Chat (com.twilio.chat.Members), which no registry serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The members of a channel of the in-process chat service. */
public final class Members {
    private final Channel channel;
    private final ChatService service = ChatService.INSTANCE;

    Members(Channel channel) {
        this.channel = channel;
    }

    public List<Member> getMembersList() {
        List<Member> list = new ArrayList<>();
        synchronized (service.lock) {
            for (ChatService.MemberData data : channel.data.members.values()) {
                list.add(new Member(channel, data));
            }
        }
        return list;
    }

    public Member getMember(String identity) {
        synchronized (service.lock) {
            ChatService.MemberData data = channel.data.members.get(identity);
            return data != null ? new Member(channel, data) : null;
        }
    }

    public void addByIdentity(String identity, StatusListener listener) {
        add(identity, listener);
    }

    /**
     * Adds a member: its clients get onChannelJoined, every view of the channel onMemberAdded.
     * An identity that is already a member answers an error.
     */
    void add(String identity, StatusListener listener) {
        ChatService.MemberData added = new ChatService.MemberData(identity);
        boolean exists;
        synchronized (service.lock) {
            exists = channel.data.members.containsKey(identity);
            if (!exists) {
                channel.data.members.put(identity, added);
                if (!service.userAttributes.containsKey(identity)) {
                    service.userAttributes.put(identity, "{}");
                }
            }
        }
        if (exists) {
            service.post(() -> listener.onError(new ErrorInfo(50404, "Member already exists")));
            return;
        }
        service.post(listener::onSuccess);
        ChatService.ChannelData data = channel.data;
        service.toClients(Collections.singletonList(identity), (c, l) -> l.onChannelJoined(c.channels.view(data)));
        service.toChannelViews(data.sid, (c, l) -> l.onMemberAdded(new Member(c, added)));
    }
}
