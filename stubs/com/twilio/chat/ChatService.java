// Stand-in for the Twilio Programmable Chat service, which no registry serves: the in-process store
// that every ChatClient of this process shares.
package com.twilio.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps channels, members, messages, consumed indexes, unique names and user attributes in memory.
 * State changes happen at once under the lock; answers and events go out on the main looper.
 */
final class ChatService {
    static final ChatService INSTANCE = new ChatService();

    final Object lock = new Object();
    final Map<String, ChannelData> channels = new LinkedHashMap<>();
    final Map<String, String> userAttributes = new LinkedHashMap<>();
    final List<ChatClient> clients = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static final class ChannelData {
        final String sid = newSid("CH");
        final String uniqueName;
        final Channel.ChannelType type;
        final String createdBy;
        final Date dateCreated = new Date();
        String friendlyName;
        String attributes;
        final Map<String, MemberData> members = new LinkedHashMap<>();
        final List<MessageData> messages = new ArrayList<>();
        long nextIndex;

        ChannelData(String uniqueName, Channel.ChannelType type, String createdBy, String friendlyName, String attributes) {
            this.uniqueName = uniqueName;
            this.type = type;
            this.createdBy = createdBy;
            this.friendlyName = friendlyName;
            this.attributes = attributes;
        }

        boolean visibleTo(String identity) {
            return type == Channel.ChannelType.PUBLIC || members.containsKey(identity) || identity.equals(createdBy);
        }

        MessageData findMessage(long index) {
            for (MessageData message : messages) {
                if (message.index == index) {
                    return message;
                }
            }
            return null;
        }
    }

    static final class MemberData {
        final String sid = newSid("MB");
        final String identity;
        Long lastConsumedIndex;

        MemberData(String identity) {
            this.identity = identity;
        }
    }

    static final class MessageData {
        final String sid = newSid("IM");
        final long index;
        final String author;
        final String body;
        final String attributes;
        final Date dateCreated = new Date();

        MessageData(long index, String author, String body, String attributes) {
            this.index = index;
            this.author = author;
            this.body = body;
            this.attributes = attributes;
        }
    }

    static String newSid(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** Finds a channel by sid or unique name; callers hold the lock. */
    ChannelData find(String sidOrUniqueName) {
        ChannelData channel = channels.get(sidOrUniqueName);
        if (channel != null) {
            return channel;
        }
        for (ChannelData candidate : channels.values()) {
            if (sidOrUniqueName != null && sidOrUniqueName.equals(candidate.uniqueName)) {
                return candidate;
            }
        }
        return null;
    }

    List<ChatClient> liveClients() {
        synchronized (lock) {
            return new ArrayList<>(clients);
        }
    }

    /** Hands an event to each client's view of the channel, on the main looper. */
    void toChannelViews(String channelSid, ChannelEvent event) {
        for (ChatClient client : liveClients()) {
            Channel view = client.channels.cachedView(channelSid);
            if (view != null) {
                post(() -> view.dispatch(event));
            }
        }
    }

    /** Hands a client-wide event to the clients of the given identities (all when null). */
    void toClients(List<String> identities, ClientEvent event) {
        for (ChatClient client : liveClients()) {
            if (identities == null || identities.contains(client.getMyIdentity())) {
                post(() -> client.dispatch(event));
            }
        }
    }

    interface ChannelEvent {
        void deliver(Channel channel, ChannelListener listener);
    }

    interface ClientEvent {
        void deliver(ChatClient client, ChatClientListener listener);
    }
}
