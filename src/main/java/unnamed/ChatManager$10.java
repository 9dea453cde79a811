/*
 * Channel-page callback for ChatManager: a fetched page of descriptors goes straight to
 * fetchPages, while an error is passed to CallbackListener's default onError and then to
 * ChatManager.handleErrorInfo.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Paginator;

final class ChatManager$10 extends CallbackListener<Paginator<ChannelDescriptor>> {
    final ChatManager chatManager;

    ChatManager$10(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(Paginator<ChannelDescriptor> channelPaginator) {
        this.chatManager.fetchPages(channelPaginator);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The library default runs before the manager reacts to the error.
        super.onError(errorInfo);
        ChatManager.handleErrorInfo(this.chatManager, errorInfo);
    }
}
