// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChannelDescriptor), which no registry serves.
package com.twilio.chat;

/** A channel in a list page, resolved to the Channel with getChannel. */
public final class ChannelDescriptor {
    /**
     * Only the SID is kept here. The library's descriptor also carries the channel's names,
     * attributes and counts.
     */
    private final Channels channels;
    private final String sid;

    ChannelDescriptor(Channels channels, String sid) {
        this.channels = channels;
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void getChannel(CallbackListener<Channel> listener) {
        channels.getChannel(sid, listener);
    }
}
