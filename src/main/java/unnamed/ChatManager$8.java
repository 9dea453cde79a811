/*
 * Callback on a Long result for a channel: success ignores the value and calls
 * ChatManager.fetchUnconsumedMessagesCount2 for the same channel, while failure gets only the base
 * listener's handling.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;

final class ChatManager$8 extends CallbackListener<Long> {
    final ChatManager chatManager;
    final Channel channel;

    ChatManager$8(ChatManager chatManager, Channel channel) {
        this.chatManager = chatManager;
        this.channel = channel;
    }

    @Override
    public final void onSuccess(Long aLong) {
        this.chatManager.fetchUnconsumedMessagesCount2(this.channel);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
    }
}
