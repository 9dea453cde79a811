/*
 * Status listener for ChatManager whose success handler does nothing; errors fall to
 * StatusListener's default handling.
 */
package unnamed;

import com.twilio.chat.StatusListener;

final class ChatManager$17 extends StatusListener {
    final ChatManager chatManager;

    ChatManager$17(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess() {
    }
}
