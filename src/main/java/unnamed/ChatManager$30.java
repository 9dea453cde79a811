/*
 * Callback for ChatClient creation: on success it stores the client on ChatManager and registers
 * the manager as its listener; a failure goes to the base handling and then to
 * ChatManager.handleErrorInfo.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;

final class ChatManager$30 extends CallbackListener<ChatClient> {
    final ChatManager chatManager;

    ChatManager$30(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(ChatClient chatClient) {
        // Stored before setListener, so manager code reached from listener events can already read
        // chatClient.
        this.chatManager.chatClient = chatClient;
        chatClient.setListener(this.chatManager);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        ChatManager.handleErrorInfo(this.chatManager, errorInfo);
    }
}
