/*
 * Observable source that, for each subscription, asks the channel for its unconsumed message count
 * and routes the answer through ChatManager$15$1, which emits either the count or
 * SingletonHolder.INSTANCE.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.twilio.chat.Channel;

final class ChatManager$15 implements ObservableOnSubscribe<Object> {
    final ChatManager chatManager;
    final Channel channel;

    ChatManager$15(ChatManager chatManager, Channel channel) {
        this.chatManager = chatManager;
        this.channel = channel;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> _e) {
        this.channel.getUnconsumedMessagesCount(new ChatManager$15$1(this, _e));
    }
}
