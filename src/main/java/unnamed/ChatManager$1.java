/*
 * Twilio chat callback that passes a page of channel descriptors to ChatManager.fetchPages; on
 * failure it runs the base listener's error handling and then ChatManager.handleErrorInfo with the
 * same ErrorInfo.
 */
package unnamed;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Paginator;

final class ChatManager$1 extends CallbackListener<Paginator<ChannelDescriptor>> {
    final ChatManager chatManager;

    ChatManager$1(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(Paginator<ChannelDescriptor> channelPaginator) {
        this.chatManager.fetchPages(channelPaginator);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The base handler runs first, before the manager's own error handling.
        super.onError(errorInfo);
        ChatManager.handleErrorInfo(this.chatManager, errorInfo);
    }
}
