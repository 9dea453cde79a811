/*
 * Bridges a Twilio channel fetch to an RxJava emitter: the fetched Channel is emitted with onNext,
 * while a failure ends the stream with a RuntimeException that carries the error message.
 */
package unnamed;

import io.reactivex.Emitter;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;

final class ChatManager$29$1 extends CallbackListener<Channel> {
    final ChatManager$29 outer;
    final Emitter emitter;

    ChatManager$29$1(ChatManager$29 outer, Emitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Channel channel) {
        this.emitter.onNext(channel);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        // Unlike the message and count bridges, this one signals a real stream error.
        this.emitter.onError(new RuntimeException(errorInfo.getMessage()));
    }
}
