// Stand-in for Twilio Programmable Chat (com.twilio.chat.StatusListener), which no registry serves.
package com.twilio.chat;

/** Answers an asynchronous call of the chat stand-in that has no result, on the main looper. */
public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
