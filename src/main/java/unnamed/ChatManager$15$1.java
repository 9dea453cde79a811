/*
 * Bridges the Twilio unconsumed-message-count callback into an RxJava emitter: success emits the
 * Long count, and failure reports to ChatManager.handleErrorInfo and then emits
 * SingletonHolder.INSTANCE, so the observable gets a value rather than onError.
 */
package unnamed;

import io.reactivex.Emitter;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.ErrorInfo;

final class ChatManager$15$1 extends CallbackListener<Long> {
    final ChatManager$15 outer;
    final Emitter emitter;

    ChatManager$15$1(ChatManager$15 outer, Emitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Long aLong) {
        new StringBuilder("createFetchUnconsumedMessagesCountObservable() onSuccess() called with: aLong = [").append(aLong)
                .append("]");
        this.emitter.onNext(aLong);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        ChatManager.handleErrorInfo(this.outer.chatManager, errorInfo);
        new StringBuilder("createFetchUnconsumedMessagesCountObservable() onError() called with: errorInfo = [")
                .append(errorInfo).append("]");
        // Emitted after the manager has handled the error, so subscribers receive a placeholder
        // instead of a stream error.
        this.emitter.onNext(SingletonHolder.INSTANCE);
    }
}
