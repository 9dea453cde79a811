/*
 * Callback that passes a fetched page of channel descriptors on to ChatManager.fetchPages; errors
 * go first to the library default and then to ChatManager.handleErrorInfo.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Paginator;

final class ChatManager$27 extends CallbackListener<Paginator<ChannelDescriptor>> {
    final ChatManager chatManager;

    ChatManager$27(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(Paginator<ChannelDescriptor> channelPaginator) {
        this.chatManager.fetchPages(channelPaginator);
    }

    @Override
    public final void onError(ErrorInfo listener) {
        // Runs before the manager-specific error handling.
        super.onError(listener);
        ChatManager.handleErrorInfo(this.chatManager, listener);
    }
}
