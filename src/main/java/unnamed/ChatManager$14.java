/*
 * Observable source that, on each subscription, asks the channel for its last 20 messages and
 * forwards the result through ChatManager$14$1; if the channel has no Messages object, it emits
 * SingletonHolder.INSTANCE at once.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.twilio.chat.Channel;
import com.twilio.chat.Messages;

final class ChatManager$14 implements ObservableOnSubscribe<Object> {
    final ChatManager chatManager;
    final Channel channel;

    ChatManager$14(ChatManager chatManager, Channel channel) {
        this.chatManager = chatManager;
        this.channel = channel;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> _e) {
        Messages m = this.channel.getMessages();
        if (m != null) {
            m.getLastMessages(20, new ChatManager$14$1(this, _e));
        } else {
            _e.onNext(SingletonHolder.INSTANCE);
        }
    }
}
