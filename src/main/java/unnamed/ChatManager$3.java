/*
 * Observable that pushes updated user attributes to Twilio: each subscription builds a JSON object
 * through ChatManager.updateUserAttributes and, if one is produced, sets it on the current user,
 * with ChatManager$3$1 reporting back; otherwise it emits SingletonHolder.INSTANCE directly.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.twilio.chat.User;

import org.json.JSONObject;

final class ChatManager$3 implements ObservableOnSubscribe<SingletonHolder> {
    final ChatManager chatManager;
    final String updatePayload;
    final boolean isPermanent;

    ChatManager$3(ChatManager chatManager, String str) {
        this.chatManager = chatManager;
        this.updatePayload = str;
        // Always true for instances built by this constructor.
        this.isPermanent = true;
    }

    @Override
    public final void subscribe(ObservableEmitter<SingletonHolder> _e) {
        User user = this.chatManager.chatClient.getUsers().getMyUser();
        JSONObject jUser = this.chatManager.updateUserAttributes(this.updatePayload, this.isPermanent);
        if (jUser != null) {
            user.setAttributes(jUser, new ChatManager$3$1(this, _e));
        } else {
            _e.onNext(SingletonHolder.INSTANCE);
        }
    }
}
