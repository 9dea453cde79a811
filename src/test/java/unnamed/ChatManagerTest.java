/*
 * Runs the chat manager end to end against a local REST server and the Twilio chat client classes
 * inside Robolectric. setUp resets the application, gives Realm a fresh default database and
 * publishes the started server's address in the api.baseUrl system property; tearDown disposes the
 * chat client and undoes those steps. connectAs logs in through the user service client, feeds the
 * returned token back into that client, then connects the manager and waits until its client is
 * ready. Results arrive asynchronously, so every check goes through await, which pumps the main
 * looper until a condition holds or fifteen seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.torvador.server.RestServer;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The chat manager against the REST server stand-in (its chat token, users) and the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    /**
     * Channel sids reported through the sync listener's onChannelAdded2 callback, in arrival
     * order.
     */
    private final List<String> added = new ArrayList<>();
    /**
     * Channel sids reported through onChannelJoinedSync; the reuse test compares these with added.
     */
    private final List<String> joined = new ArrayList<>();
    private Application app;
    private Realm realm;
    private ChatManager chat;

    @Before
    public void setUp() {
        dk.torvador.app.JobTestSupport.forgetEarlierApplication();
        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        // deleteRealmIfMigrationNeeded keeps a schema change from failing the run, and the
        // deleteAll below then empties whatever the database already held.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        System.setProperty("api.baseUrl", RestServer.start());
    }

    @After
    public void tearDown() {
        if (chat != null) {
            // Disposal takes a completion callback; an empty one is enough because the test does
            // not wait for it.
            chat.disposeClient(() -> { });
        }
        realm.close();
        System.clearProperty("api.baseUrl");
        RestServer.stop();
    }

    /** Anna's chat manager, signed in on the REST server stand-in. */
    private void connectAs(String username, String password) {
        // A one-element array lets the token lambda below read a value that is known only after
        // login returns.
        String[] token = new String[1];
        UserServiceClient api = new UserServiceClient((provider, builder) -> { }, e -> { }, () -> token[0],
                new BaseApiClient.ClientOptions() { });
        LoginRequest login = new LoginRequest();
        login.username = username;
        login.password = password;
        // Results arrive on the main looper.
        TestObserver<ApiResult<UserSessionResponse>> session = api.login(login).test();
        // Counting errors as well ends the wait on a failed login, so assertNoErrors reports the
        // real error instead of a timeout.
        await(() -> session.valueCount() + session.errorCount() > 0);
        session.assertNoErrors();
        // From here on, the client's token supplier returns the session token, so later requests
        // made through api, including the chat manager's, carry it.
        token[0] = session.values().get(0).data.token;
        chat = new ChatManager(app, api);
        chat.addSyncListener(new ChatManager.SyncListener() {
            @Override public void onSyncRefresh() { }
            @Override public void onChannelRemoved(String reason) { }
            @Override public void onChannelJoinedSync(String sid) { joined.add(sid); }
            @Override public void onChannelAdded2(String sid) { added.add(sid); }
        });
        // connect is given null, so readiness is polled through isClientReady rather than
        // signalled to the test.
        chat.connect(null);
        await(chat::isClientReady);
    }

    /**
     * Polls done and idles the main looper between checks so posted callbacks run, sleeping 20 ms
     * each round so work on other threads can progress. It fails with "timed out" once 15000 ms
     * have passed.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void syncStoresTheChannelItsMessagesMembersAndUnreadCount() throws Exception {
        // Bo (user 2) opens a group with Anna (user 1) and writes twice before Anna connects.
        Channel[] group = new Channel[1];
        // A second chat client under another identity builds the private group channel, stores
        // GROUP in its attributes, joins it and adds user 1, all before the manager under test
        // connects.
        ChatClient.create(app, "chat:2", new ChatClient.Properties.Builder().createProperties(),
                new CallbackListener<ChatClient>() {
                    @Override
                    public void onSuccess(ChatClient bo) {
                        bo.getChannels().channelBuilder().withFriendlyName("Site crew").withType(Channel.ChannelType.PRIVATE)
                                .withAttributes(attributes(ChannelDto.ChannelType.GROUP)).build(new CallbackListener<Channel>() {
                                    @Override
                                    public void onSuccess(Channel channel) {
                                        channel.join(done());
                                        channel.getMembers().addByIdentity("1", done());
                                        group[0] = channel;
                                    }
                                });
                    }
                });
        // Two members on the channel means both the join and the add have finished; only then are
        // the messages sent.
        await(() -> group[0] != null && group[0].getMembers().getMembersList().size() == 2);
        int[] sent = new int[1];
        for (String body : new String[] {"Gate 3 is blocked", "Fixed now"}) {
            group[0].getMessages().sendMessage(Message.options().withBody(body), new CallbackListener<Message>() {
                @Override
                public void onSuccess(Message message) {
                    sent[0]++;
                }
            });
        }
        // Both sends are asynchronous, and the counter makes sure both messages exist on the
        // channel before the manager connects and syncs.
        await(() -> sent[0] == 2);
        String sid = group[0].getSid();

        connectAs("anna", "anna-pass");
        SidRecordRepository channels = new SidRecordRepository(realm);
        // refresh() moves this Realm instance to the latest version so writes committed by the
        // manager become visible; without it the wait could keep seeing old data and time out.
        await(() -> {
            realm.refresh();
            ChatChannel stored = channels.findById(sid);
            // Sync counts as done only when the unread count, both stored messages and both users
            // are all present; checking one of them alone could end the wait too early.
            return stored != null && stored.getUnconsumedMessagesCount() == 2 && stored.getMessages().size() == 2
                    && stored.getUsers(true).size() == 2;
        });

        ChatChannel stored = channels.findById(sid);
        assertEquals("Site crew", stored.getName());
        assertEquals(ChannelDto.ChannelType.GROUP, stored.getTypeEnum());
        List<String> bodies = new ArrayList<>();
        for (ChatMessage message : stored.getMessages()) {
            bodies.add(message.getBody());
        }
        assertTrue(bodies.contains("Gate 3 is blocked") && bodies.contains("Fixed now"));
        // The members' users come from the REST server's users by id.
        ChannelMember bo = stored.getMemberByIdentityOrDefault(2, false);
        assertNotNull(bo);
        assertEquals("Bo Lund", bo.getUser().getName());
        // isMine is expected to accept the member whose identity is the signed-in user's id, 1.
        assertTrue(chat.isMine(stored.getMemberByIdentityOrDefault(1, false)));
    }

    @Test
    public void aSecondOneToOneRoomWithTheSamePersonReusesTheFirst() {
        connectAs("anna", "anna-pass");

        // Both calls ask for a one-to-one room with user 3; the title argument plays no part in
        // what is checked.
        chat.createPrivateChannel(new long[] {3}, "ignored");
        await(() -> added.size() == 1);
        chat.createPrivateChannel(new long[] {3}, "ignored");
        // The second request should not add a channel but join the existing one, so it is reported
        // through the joined callback with the same sid as the first.
        await(() -> joined.size() == 1);

        assertEquals(added.get(0), joined.get(0));
        String[] uniqueName = new String[1];
        chat.chatClient.getChannels().getChannel(added.get(0), new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                uniqueName[0] = channel.getUniqueName();
            }
        });
        await(() -> uniqueName[0] != null);
        // The room's unique name is expected to be built from the ids of users 1 and 3.
        assertEquals("u1u3", uniqueName[0]);
    }

    private static JSONObject attributes(ChannelDto.ChannelType type) {
        try {
            // The channel type is stored as its enum ordinal under "type", and the synced
            // channel's type is later expected to read back as GROUP.
            return new JSONObject().put("type", type.ordinal());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A status listener that ignores success; the test waits on channel state instead of these
     * callbacks.
     */
    private static StatusListener done() {
        return new StatusListener() {
            @Override
            public void onSuccess() {
            }
        };
    }
}
