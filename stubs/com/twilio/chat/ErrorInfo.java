// Stand-in for Twilio Programmable Chat (com.twilio.chat.ErrorInfo), which no registry serves.
package com.twilio.chat;

/** An error code and message of the chat stand-in (50307: a channel with that unique name exists). */
public final class ErrorInfo {
    private final int code;
    private final String message;

    ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
