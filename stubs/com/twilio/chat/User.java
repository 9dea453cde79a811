// Stand-in for Twilio Programmable Chat (com.twilio.chat.User), which no registry serves.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** A chat user with JSON attributes kept by the in-process chat service. */
public final class User {
    private final ChatClient client;
    private final String identity;
    private final ChatService service = ChatService.INSTANCE;

    public enum UpdateReason {
        ATTRIBUTES
    }

    User(ChatClient client, String identity) {
        this.client = client;
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public JSONObject getAttributes() {
        String json;
        synchronized (service.lock) {
            json = service.userAttributes.get(identity);
        }
        try {
            return new JSONObject(json != null ? json : "{}");
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Stores the attributes; every client of this user then gets onUserUpdated(ATTRIBUTES). */
    public void setAttributes(JSONObject attributes, StatusListener listener) {
        synchronized (service.lock) {
            service.userAttributes.put(identity, attributes != null ? attributes.toString() : "{}");
        }
        service.post(listener::onSuccess);
        service.toClients(Collections.singletonList(identity),
                (c, l) -> l.onUserUpdated(c.getUsers().getMyUser(), UpdateReason.ATTRIBUTES));
    }
}
