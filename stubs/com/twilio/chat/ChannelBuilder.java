// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChannelBuilder), which no registry serves.
package com.twilio.chat;

import org.json.JSONObject;

import java.util.Collections;

/** Creates a channel in the in-process chat service; a taken unique name answers ErrorInfo 50307. */
public final class ChannelBuilder {
    private final Channels channels;
    private String friendlyName;
    private String uniqueName;
    private Channel.ChannelType type = Channel.ChannelType.PUBLIC;
    private JSONObject attributes;

    ChannelBuilder(Channels channels) {
        this.channels = channels;
    }

    public ChannelBuilder withFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
        return this;
    }

    public ChannelBuilder withUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
        return this;
    }

    public ChannelBuilder withType(Channel.ChannelType type) {
        this.type = type;
        return this;
    }

    public ChannelBuilder withAttributes(JSONObject attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * The creator is not made a member. The creator's clients (every client for a public channel)
     * get onChannelAdded.
     */
    public void build(CallbackListener<Channel> listener) {
        ChatService service = ChatService.INSTANCE;
        String creator = channels.client.getMyIdentity();
        ChatService.ChannelData data;
        // The unique-name check and the insert run together under one lock on in-process data, so
        // the outcome is known at once and only the callback is posted; Twilio's own SDK sends the
        // creation to Twilio's servers and learns the outcome from their reply.
        synchronized (service.lock) {
            if (uniqueName != null && service.find(uniqueName) != null) {
                data = null;
            } else {
                data = new ChatService.ChannelData(uniqueName, type, creator, friendlyName,
                        attributes != null ? attributes.toString() : "{}");
                service.channels.put(data.sid, data);
            }
        }
        if (data == null) {
            service.post(() -> listener.onError(
                    new ErrorInfo(50307, "Channel with provided unique name already exists")));
            return;
        }
        Channel channel = channels.view(data);
        service.post(() -> listener.onSuccess(channel));
        service.toClients(type == Channel.ChannelType.PUBLIC ? null : Collections.singletonList(creator),
                (c, l) -> l.onChannelAdded(c.channels.view(data)));
    }
}
