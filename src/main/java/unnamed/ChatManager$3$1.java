/*
 * Status callback for a user-attributes write: on success it passes the outer payload and
 * permanence flag to ChatManager.onAttributesUpdated and then emits SingletonHolder.INSTANCE; on
 * failure it only emits that placeholder.
 */
package unnamed;

import io.reactivex.Emitter;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.StatusListener;

final class ChatManager$3$1 extends StatusListener {
    final ChatManager$3 outer;
    final Emitter emitter;

    ChatManager$3$1(ChatManager$3 outer, Emitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess() {
        ChatManager.onAttributesUpdated(this.outer.chatManager, this.outer.updatePayload, this.outer.isPermanent);
        this.emitter.onNext(SingletonHolder.INSTANCE);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        this.emitter.onNext(SingletonHolder.INSTANCE);
    }
}
