// Stand-in for Twilio Programmable Chat (com.twilio.chat.Channel), which no registry serves.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client's view of one channel of the in-process chat service. It synchronizes when its first
 * listener is added: the status becomes ALL and the listeners get onSynchronizationChanged.
 */
public final class Channel {
    static final long TYPING_TIMEOUT_MILLIS = 5000;

    final ChatClient client;
    final ChatService.ChannelData data;
    private final ChatService service = ChatService.INSTANCE;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Messages messages;
    private final Members members;
    private volatile SynchronizationStatus synchronizationStatus = SynchronizationStatus.NONE;
    private Runnable typingEnd;

    /**
     * This enum lacks INVITED, which the library's ChannelStatus has for a user who is invited but
     * has not joined, so getStatus here never reports an invitation.
     */
    public enum ChannelStatus {
        JOINED, NOT_PARTICIPATING
    }

    public enum ChannelType {
        PUBLIC, PRIVATE
    }

    public enum SynchronizationStatus {
        NONE, ALL
    }

    /**
     * These are only part of the library's update reasons, which also include UNIQUE_NAME.
     */
    public enum UpdateReason {
        ATTRIBUTES, FRIENDLY_NAME, LAST_MESSAGE, MESSAGES_COUNT
    }

    Channel(ChatClient client, ChatService.ChannelData data) {
        this.client = client;
        this.data = data;
        this.messages = new Messages(this);
        this.members = new Members(this);
    }

    void dispatch(ChatService.ChannelEvent event) {
        if (client.getConnectionState() == ChatClient.ConnectionState.DISCONNECTED) {
            return;
        }
        for (ChannelListener listener : listeners) {
            event.deliver(this, listener);
        }
    }

    /** Member identities of this channel, for client-wide events. */
    List<String> memberIdentities() {
        synchronized (service.lock) {
            return new ArrayList<>(data.members.keySet());
        }
    }

    public String getSid() {
        return data.sid;
    }

    public String getUniqueName() {
        return data.uniqueName;
    }

    public String getFriendlyName() {
        synchronized (service.lock) {
            return data.friendlyName;
        }
    }

    public String getCreatedBy() {
        return data.createdBy;
    }

    public Date getDateCreatedAsDate() {
        return data.dateCreated;
    }

    public JSONObject getAttributes() throws JSONException {
        String json;
        synchronized (service.lock) {
            json = data.attributes;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public Messages getMessages() {
        return messages;
    }

    public Members getMembers() {
        return members;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        return synchronizationStatus;
    }

    public ChannelStatus getStatus() {
        synchronized (service.lock) {
            return data.members.containsKey(client.getMyIdentity()) ? ChannelStatus.JOINED : ChannelStatus.NOT_PARTICIPATING;
        }
    }

    /**
     * Synchronization here is only a flag, set when the first listener arrives, with nothing
     * loaded. The library's status also passes through IDENTIFIER and METADATA and can end in
     * FAILED, while this enum has only NONE and ALL.
     */
    public void addListener(ChannelListener listener) {
        listeners.add(listener);
        if (synchronizationStatus != SynchronizationStatus.ALL) {
            synchronizationStatus = SynchronizationStatus.ALL;
            service.post(() -> dispatch((c, l) -> l.onSynchronizationChanged(c)));
        }
    }

    /** Counts the messages after this user's last consumed index (all of them if none is set). */
    public void getUnconsumedMessagesCount(CallbackListener<Long> listener) {
        long count = 0;
        synchronized (service.lock) {
            ChatService.MemberData me = data.members.get(client.getMyIdentity());
            if (me != null) {
                for (ChatService.MessageData message : data.messages) {
                    if (me.lastConsumedIndex == null || message.index > me.lastConsumedIndex) {
                        count++;
                    }
                }
            }
        }
        long result = count;
        service.post(() -> listener.onSuccess(result));
    }

    public void join(StatusListener listener) {
        members.add(client.getMyIdentity(), listener);
    }

    /** Removes this user from the members; every view of the channel gets onMemberDeleted. */
    public void leave(StatusListener listener) {
        ChatService.MemberData removed;
        synchronized (service.lock) {
            removed = data.members.remove(client.getMyIdentity());
        }
        if (removed == null) {
            service.post(() -> listener.onError(new ErrorInfo(50403, "User not member of channel")));
            return;
        }
        service.post(listener::onSuccess);
        service.toChannelViews(data.sid, (c, l) -> l.onMemberDeleted(new Member(c, removed)));
    }

    public void setFriendlyName(String friendlyName, StatusListener listener) {
        synchronized (service.lock) {
            data.friendlyName = friendlyName;
        }
        service.post(listener::onSuccess);
        notifyUpdated(UpdateReason.FRIENDLY_NAME);
    }

    public void setAttributes(JSONObject attributes, StatusListener listener) {
        synchronized (service.lock) {
            data.attributes = attributes != null ? attributes.toString() : "{}";
        }
        service.post(listener::onSuccess);
        notifyUpdated(UpdateReason.ATTRIBUTES);
    }

    void notifyUpdated(UpdateReason reason) {
        ChatService.ChannelData channel = data;
        service.toClients(memberIdentities(), (c, l) -> l.onChannelUpdated(c.channels.view(channel), reason));
    }

    /**
     * Tells the other views of the channel that this member types; onTypingEnded follows five
     * seconds after the last call.
     */
    public void typing() {
        ChatService.MemberData me;
        synchronized (service.lock) {
            me = data.members.get(client.getMyIdentity());
        }
        if (me == null) {
            return;
        }
        List<ChatClient> others = new ArrayList<>(service.liveClients());
        others.remove(client);
        synchronized (this) {
            if (typingEnd != null) {
                service.removeCallbacks(typingEnd);
            } else {
                toViews(others, (c, l) -> l.onTypingStarted(c, new Member(c, me)));
            }
            typingEnd = () -> {
                synchronized (this) {
                    typingEnd = null;
                }
                toViews(others, (c, l) -> l.onTypingEnded(c, new Member(c, me)));
            };
            service.postDelayed(typingEnd, TYPING_TIMEOUT_MILLIS);
        }
    }

    private void toViews(List<ChatClient> clients, ChatService.ChannelEvent event) {
        for (ChatClient other : clients) {
            Channel view = other.channels.cachedView(data.sid);
            if (view != null) {
                service.post(() -> view.dispatch(event));
            }
        }
    }

    @Override
    public String toString() {
        return "Channel{sid=" + data.sid + ", uniqueName=" + data.uniqueName + "}";
    }
}
