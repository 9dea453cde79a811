/*
 * Observable source that turns a ChannelDescriptor into a full Channel: each subscription calls
 * getChannel on the descriptor, and ChatManager$29$1 then emits the channel or errors the stream.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelDescriptor;

final class ChatManager$29 implements ObservableOnSubscribe<Channel> {
    final ChatManager chatManager;
    final ChannelDescriptor descriptor;

    ChatManager$29(ChatManager chatManager, ChannelDescriptor channelDescriptor) {
        this.chatManager = chatManager;
        this.descriptor = channelDescriptor;
    }

    @Override
    public final void subscribe(ObservableEmitter<Channel> _e) {
        this.descriptor.getChannel(new ChatManager$29$1(this, _e));
    }
}
