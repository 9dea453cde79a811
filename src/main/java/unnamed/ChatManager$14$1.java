/*
 * Bridges a Twilio message-list callback to an RxJava emitter: success emits the list of messages,
 * and failure emits SingletonHolder.INSTANCE instead of an error, so the stream keeps going.
 */
package unnamed;

import io.reactivex.Emitter;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;

import java.util.List;

final class ChatManager$14$1 extends CallbackListener<List<Message>> {
    final ChatManager$14 outer;
    final Emitter emitter;

    ChatManager$14$1(ChatManager$14 outer, Emitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(List<Message> messages) {
        this.emitter.onNext(messages);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        // The error becomes an ordinary onNext value, so this listener never calls the emitter's
        // onError.
        this.emitter.onNext(SingletonHolder.INSTANCE);
    }
}
