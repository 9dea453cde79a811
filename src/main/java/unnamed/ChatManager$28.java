/*
 * ArrayList of channel descriptors that holds one element after construction: the descriptor given
 * to the constructor, added immediately.
 */
package unnamed;

import com.twilio.chat.ChannelDescriptor;

import java.util.ArrayList;

final class ChatManager$28 extends ArrayList<ChannelDescriptor> {
    final ChatManager chatManager;
    final ChannelDescriptor descriptor;

    ChatManager$28(ChatManager chatManager, ChannelDescriptor channelDescriptor) {
        this.chatManager = chatManager;
        this.descriptor = channelDescriptor;
        add(this.descriptor);
    }
}
