// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChatClient), which no registry serves.
//
// Access token format: "chat:<identity>", e.g. "chat:42" for the user with id 42. The REST server
// stand-in issues it on POST chat/generate-token ({"data":{"token":"chat:42"}}); the client's
// identity is the text after "chat:". Any other token is refused with ErrorInfo 20101.
package com.twilio.chat;

import android.content.Context;

/**
 * A client of the in-process chat service (ChatService). All clients of the process share its
 * channels, messages and users; answers and events are delivered on the main looper.
 */
public final class ChatClient {
    static final String TOKEN_PREFIX = "chat:";
    private static int logLevel;

    private final ChatService service = ChatService.INSTANCE;
    private final String identity;
    final Channels channels = new Channels(this);
    private final Users users;
    private volatile ChatClientListener listener;
    private volatile ConnectionState connectionState = ConnectionState.CONNECTING;

    public enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR
    }

    public enum SynchronizationStatus {
        CHANNELS_COMPLETED, COMPLETED
    }

    public static final class Properties {
        private Properties() {
        }

        public static final class Builder {
            /**
             * Gives back an empty Properties, because this builder has no setters. The SDK's
             * builder also takes options such as setRegion, and create never reads the properties
             * it is given here.
             */
            public Properties createProperties() {
                return new Properties();
            }
        }
    }

    private ChatClient(String identity) {
        this.identity = identity;
        this.users = new Users(this);
    }

    public static void setLogLevel(int level) {
        // The level is stored but never read, so nothing is logged differently. In the SDK this
        // call sets how much the library logs.
        logLevel = level;
    }

    static String identityOf(String token) {
        // Only the "chat:" prefix and a non-empty rest are checked. The SDK instead takes a signed
        // Twilio access token (a JWT) that the service verifies.
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            return null;
        }
        return token.substring(TOKEN_PREFIX.length());
    }

    /**
     * Answers the new client, then connects it: CONNECTED, then the synchronization steps
     * CHANNELS_COMPLETED and COMPLETED go to the listener set in the meantime.
     */
    public static void create(Context context, String token, Properties properties, CallbackListener<ChatClient> listener) {
        ChatService service = ChatService.INSTANCE;
        String identity = identityOf(token);
        if (identity == null) {
            service.post(() -> listener.onError(new ErrorInfo(20101, "Invalid access token")));
            return;
        }
        ChatClient client = new ChatClient(identity);
        synchronized (service.lock) {
            if (!service.userAttributes.containsKey(identity)) {
                service.userAttributes.put(identity, "{}");
            }
            service.clients.add(client);
        }
        service.post(() -> listener.onSuccess(client));
        service.post(() -> {
            client.connectionState = ConnectionState.CONNECTED;
            client.dispatch((c, l) -> l.onConnectionStateChange(ConnectionState.CONNECTED));
        });
        service.post(() -> client.dispatch((c, l) -> l.onClientSynchronization(SynchronizationStatus.CHANNELS_COMPLETED)));
        service.post(() -> client.dispatch((c, l) -> l.onClientSynchronization(SynchronizationStatus.COMPLETED)));
    }

    void dispatch(ChatService.ClientEvent event) {
        ChatClientListener current = listener;
        if (current != null && connectionState != ConnectionState.DISCONNECTED) {
            event.deliver(this, current);
        }
    }

    public void setListener(ChatClientListener listener) {
        this.listener = listener;
    }

    public Users getUsers() {
        return users;
    }

    public Channels getChannels() {
        return channels;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public String getMyIdentity() {
        return identity;
    }

    /** A token for another identity is refused; the client keeps its identity. */
    public void updateToken(String token, StatusListener listener) {
        if (identity.equals(identityOf(token))) {
            service.post(listener::onSuccess);
        } else {
            service.post(() -> listener.onError(new ErrorInfo(20101, "Invalid access token")));
        }
    }

    /** Disconnects: the client leaves the service and gets no further events. */
    public void dispose() {
        synchronized (service.lock) {
            service.clients.remove(this);
        }
        connectionState = ConnectionState.DISCONNECTED;
        listener = null;
    }
}
