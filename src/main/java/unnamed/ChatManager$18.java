/*
 * Channel callback that sends a typing indicator on the channel once it is fetched; errors use
 * CallbackListener's default handling.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;

public final class ChatManager$18 extends CallbackListener<Channel> {
    final ChatManager chatManager;

    public ChatManager$18(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(Channel channel) {
        channel.typing();
    }
}
