// Stand-in for Twilio Programmable Chat (com.twilio.chat.Member), which no registry serves.
package com.twilio.chat;

/** A member of a channel of the in-process chat service, with its last consumed message index. */
public final class Member {
    private final Channel channel;
    private final ChatService.MemberData data;

    public enum UpdateReason {
        LAST_CONSUMED_MESSAGE_INDEX
    }

    Member(Channel channel, ChatService.MemberData data) {
        this.channel = channel;
        this.data = data;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getIdentity() {
        return data.identity;
    }

    public String getSid() {
        return data.sid;
    }

    public Long getLastConsumedMessageIndex() {
        synchronized (ChatService.INSTANCE.lock) {
            return data.lastConsumedIndex;
        }
    }

    @Override
    public String toString() {
        return "Member{identity=" + data.identity + "}";
    }
}
