// Stand-in for Twilio Programmable Chat (com.twilio.chat.CallbackListener), which no registry serves.
package com.twilio.chat;

/** Answers an asynchronous call of the chat stand-in with a result, on the main looper. */
public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
