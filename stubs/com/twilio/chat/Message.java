// Stand-in for Twilio Programmable Chat (com.twilio.chat.Message), which no registry serves.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** A message of a channel of the in-process chat service. */
public final class Message {
    private final Channel channel;
    final ChatService.MessageData data;

    public enum UpdateReason {
        BODY, ATTRIBUTES
    }

    /** What a message to send holds. */
    public static final class Options {
        /**
         * Only a body and attributes can be set, unlike the SDK's Options, which can also carry
         * media through withMedia.
         */
        String body;
        JSONObject attributes;

        private Options() {
        }

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(JSONObject attributes) {
            this.attributes = attributes;
            return this;
        }
    }

    Message(Channel channel, ChatService.MessageData data) {
        this.channel = channel;
        this.data = data;
    }

    public static Options options() {
        return new Options();
    }

    public Channel getChannel() {
        return channel;
    }

    public String getSid() {
        return data.sid;
    }

    public String getChannelSid() {
        return channel.getSid();
    }

    public JSONObject getAttributes() throws JSONException {
        try {
            return new JSONObject(data.attributes);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getMessageBody() {
        return data.body;
    }

    public Date getDateCreatedAsDate() {
        return data.dateCreated;
    }

    public long getMessageIndex() {
        return data.index;
    }

    public String getAuthor() {
        return data.author;
    }

    @Override
    public String toString() {
        return "Message{sid=" + data.sid + ", index=" + data.index + "}";
    }
}
