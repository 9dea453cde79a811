/*
 * Callback for a last-messages request on a known channel: it hands the channel and the fetched
 * list to ChatManager.onLastMessagesLoaded, and on failure it runs the base handling followed by
 * ChatManager.handleErrorInfo.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;

import java.util.List;

final class ChatManager$21 extends CallbackListener<List<Message>> {
    final ChatManager chatManager;
    /**
     * Kept so the success path can tell the manager which channel the messages came from.
     */
    final Channel channel;

    ChatManager$21(ChatManager chatManager, Channel channel) {
        this.chatManager = chatManager;
        this.channel = channel;
    }

    @Override
    public final void onSuccess(List<Message> messages) {
        this.chatManager.onLastMessagesLoaded(this.channel, messages);
    }

    @Override
    public final void onError(ErrorInfo listener) {
        super.onError(listener);
        ChatManager.handleErrorInfo(this.chatManager, listener);
    }
}
