// Stand-in for Twilio Programmable Chat (com.twilio.chat.Channels), which no registry serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A client's access to the channels of the in-process chat service; one Channel object per sid. */
public final class Channels {
    static final int PAGE_SIZE = 50;

    final ChatClient client;
    private final ChatService service = ChatService.INSTANCE;
    private final Map<String, Channel> views = new HashMap<>();

    Channels(ChatClient client) {
        this.client = client;
    }

    Channel view(ChatService.ChannelData data) {
        synchronized (views) {
            Channel channel = views.get(data.sid);
            if (channel == null) {
                channel = new Channel(client, data);
                views.put(data.sid, channel);
            }
            return channel;
        }
    }

    Channel cachedView(String sid) {
        synchronized (views) {
            return views.get(sid);
        }
    }

    public ChannelBuilder channelBuilder() {
        return new ChannelBuilder(this);
    }

    /** Finds a channel this user may see by its sid or unique name. */
    public void getChannel(String sidOrUniqueName, CallbackListener<Channel> listener) {
        ChatService.ChannelData data;
        synchronized (service.lock) {
            data = service.find(sidOrUniqueName);
            if (data != null && !data.visibleTo(client.getMyIdentity())) {
                data = null;
            }
        }
        if (data == null) {
            service.post(() -> listener.onError(new ErrorInfo(50300, "Channel not found")));
            return;
        }
        Channel channel = view(data);
        service.post(() -> listener.onSuccess(channel));
    }

    /** Descriptors of all public channels. */
    public void getPublicChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
        // Public channels are collected from process memory in a single pass and handed to one
        // Paginator with PAGE_SIZE, whereas Twilio's own SDK fetches this list from Twilio's
        // servers.
        List<ChannelDescriptor> descriptors = new ArrayList<>();
        synchronized (service.lock) {
            for (ChatService.ChannelData data : service.channels.values()) {
                if (data.type == Channel.ChannelType.PUBLIC) {
                    descriptors.add(new ChannelDescriptor(this, data.sid));
                }
            }
        }
        Paginator<ChannelDescriptor> paginator = new Paginator<>(descriptors, 0, PAGE_SIZE);
        service.post(() -> listener.onSuccess(paginator));
    }

    /** Descriptors of the channels this user is a member of. */
    public void getUserChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
        List<ChannelDescriptor> descriptors = new ArrayList<>();
        synchronized (service.lock) {
            for (ChatService.ChannelData data : service.channels.values()) {
                if (data.members.containsKey(client.getMyIdentity())) {
                    descriptors.add(new ChannelDescriptor(this, data.sid));
                }
            }
        }
        Paginator<ChannelDescriptor> paginator = new Paginator<>(descriptors, 0, PAGE_SIZE);
        service.post(() -> listener.onSuccess(paginator));
    }
}
