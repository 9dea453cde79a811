/*
 * Delegates straight to NotificationHelper, so every chat push that reaches it is shown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Handles a chat push while the chat list is in front: the list updates from the chat service
 * itself, and the message is still posted as a notification.
 */
public final class ChatIntentHandler {
    /**
     * A private constructor, because only the static handle is used.
     */
    private ChatIntentHandler() {
    }

    public static void handle(Context context, Intent intent) {
        NotificationHelper.showNotification(context, intent);
    }
}
