package dk.torvador.app.ui.chat;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.main.MainActivityImpl;
import unnamed.ChannelDto;
import unnamed.ChatChannel;
import unnamed.MainViewModel;
import unnamed.MenuAction;

/**
 * The chat jobs (J56-J62) against the REST server stand-in and the in-process chat stand-in: Anna (user 1) uses
 * the app, Bo (user 2) the chat service through a client of his own. The chat stand-in lives as long as the
 * process, so the tests look only at the rooms they make.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @BeforeClass
    public static void startServer() {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() {
        JobTestSupport.forgetEarlierApplication();
    }

    @Test
    public void syncStoresRoomsAndTheBadgeFollowsUnreadMessages() {
        ChatClient bo = chatClient("2");
        Channel group = group(bo, "Site crew " + System.nanoTime(), "1");
        send(group, "Gate 3 is blocked");

        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = openChats();
        ChatRoomsFragment rooms = (ChatRoomsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container_frame_layout);
        await(() -> stored(group.getSid()) != null && stored(group.getSid()).getUnconsumedMessagesCount() == 1
                && findText(rooms.getView(), group.getFriendlyName()) != null);
        ChatChannel room = stored(group.getSid());
        assertEquals(2, room.getUsers(true).size());
        assertEquals("Bo Lund", room.getMemberByIdentityOrDefault(2, false).getUser().getName());
        assertNotNull(findText(rooms.getView(), group.getFriendlyName()));

        MainViewModel model = (MainViewModel) main.viewModel;
        await(() -> model.unconsumedCount.getValue() != null);
        long before = model.unconsumedCount.getValue();
        send(group, "Fixed now");
        await(() -> model.unconsumedCount.getValue() == before + 1);
        TextView chats = main.getWindow().getDecorView().findViewWithTag((long) MenuAction.GALLERY.resId);
        assertTrue(chats.getText().toString().trim().endsWith(String.valueOf(before + 1)));
    }

    // ---- helpers

    private static MainActivityImpl openChats() {
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntentForTab(app(), false, MenuAction.GALLERY)).setup().get();
        idle();
        return main;
    }

    private static ChatChannel stored(String sid) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.refresh();
        return realm.where(ChatChannel.class).equalTo("sid", sid).findFirst();
    }

    /** A client of the chat stand-in for the given user id, with the token the server issues. */
    private static ChatClient chatClient(String identity) {
        ChatClient[] client = new ChatClient[1];
        ChatClient.create(app(), "chat:" + identity, new ChatClient.Properties.Builder().createProperties(),
                new CallbackListener<ChatClient>() {
                    @Override
                    public void onSuccess(ChatClient created) {
                        client[0] = created;
                    }
                });
        await(() -> client[0] != null);
        return client[0];
    }

    /** A group room that the client's user makes and joins, with the given members. */
    private static Channel group(ChatClient client, String name, String... members) {
        Channel[] made = new Channel[1];
        JSONObject attributes;
        try {
            attributes = new JSONObject().put("type", ChannelDto.ChannelType.GROUP.ordinal());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        client.getChannels().channelBuilder().withFriendlyName(name).withType(Channel.ChannelType.PRIVATE)
                .withAttributes(attributes).build(new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel channel) {
                        channel.join(DONE);
                        for (String member : members) {
                            channel.getMembers().addByIdentity(member, DONE);
                        }
                        made[0] = channel;
                    }
                });
        await(() -> made[0] != null && made[0].getMembers().getMembersList().size() == members.length + 1);
        return made[0];
    }

    private static void send(Channel channel, String body) {
        Message[] sent = new Message[1];
        channel.getMessages().sendMessage(Message.options().withBody(body), new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                sent[0] = message;
            }
        });
        await(() -> sent[0] != null);
    }

    private static final StatusListener DONE = new StatusListener() {
        @Override
        public void onSuccess() {
        }
    };

    /** The first view under root showing exactly the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
