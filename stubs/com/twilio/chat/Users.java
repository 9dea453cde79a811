// Stand-in for Twilio Programmable Chat (com.twilio.chat.Users), which no registry serves.
package com.twilio.chat;

/** The users a client knows: here only its own user. */
public final class Users {
    private final User myUser;

    Users(ChatClient client) {
        myUser = new User(client, client.getMyIdentity());
    }

    public User getMyUser() {
        return myUser;
    }
}
