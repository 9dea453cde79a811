/*
 * Builds chat row items from in-memory ChatMessage objects and checks two rules of the row types:
 * how a mixed list sorts by its natural order, and when two status rows count as equal. No Realm
 * or view is involved, and each message carries only a sid, a creation time and a body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat room's rows sort newest first, and the unread divider stays above its message. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {

    private static ChatMessage message(String sid, long time) {
        ChatMessage message = new ChatMessage();
        message.setSid(sid);
        message.setCreatedAt(new Date(time));
        message.setBody("body " + sid);
        return message;
    }

    @Test
    public void rowsSortNewestFirstWithDividerAboveItsMessage() {
        ChatMessage older = message("a", 1000L);
        ChatMessage unread = message("b", 2000L);
        ChatMessage newest = message("c", 3000L);
        // The list is raw because it mixes several row classes; Collections.sort then relies on
        // their shared natural order.
        List items = new ArrayList<>();
        items.add(new StatusMessageItem(1, older, false, MessageStatus.READ));
        items.add(new DateHeaderItem(9, unread.getCreatedAt()));
        items.add(new IncomingTextItem(2, unread, false, true));
        items.add(new IncomingTextItem(3, newest, true, true));

        Collections.sort(items);

        // Expected order: the newest message (3000) first, then the date header, whose date equals
        // the unread message's 2000, ahead of that message, and the 1000 message last.
        assertEquals(3L, ((AdapterRow) items.get(0)).getIdentifier());
        assertEquals(9L, ((AdapterRow) items.get(1)).getIdentifier());
        assertEquals(2L, ((AdapterRow) items.get(2)).getIdentifier());
        assertEquals(1L, ((AdapterRow) items.get(3)).getIdentifier());
    }

    @Test
    public void ownMessageChangesWhenItIsRead() {
        ChatMessage own = message("a", 1000L);
        StatusMessageItem delivered = new StatusMessageItem(1, own, true, MessageStatus.DELIVERED);
        StatusMessageItem read = new StatusMessageItem(1, own, true, MessageStatus.READ);

        // Status is part of equality: a delivered row and a read row for the same message differ,
        // while rows built from identical arguments are equal.
        assertNotEquals(delivered, read);
        assertEquals(delivered, new StatusMessageItem(1, own, true, MessageStatus.DELIVERED));
    }
}
