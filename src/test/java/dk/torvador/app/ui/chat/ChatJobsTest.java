/*
 * Drives the chat screens end to end. Bo's own ChatClient sets up rooms and messages, Anna logs in
 * through JobTestSupport, and the test waits for the app's Realm store, its views or Bo's view of
 * the channel to catch up. Almost every check runs through await, since chat callbacks and sync
 * land on other threads or later looper turns; idle follows clicks so dialogs and lists can
 * settle. Helpers find views by exact text, climb to the row that takes the click, answer the last
 * dialog and read a channel's messages through callbacks. Room names carry System.nanoTime(), so a
 * room from an earlier test never matches.
 */
package dk.torvador.app.ui.chat;

import static dk.torvador.app.JobTestSupport.app;
import static dk.torvador.app.JobTestSupport.await;
import static dk.torvador.app.JobTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.Paginator;
import com.twilio.chat.StatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dk.torvador.app.JobTestSupport;
import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.chat.adapters.GroupChatHeaderItem;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import unnamed.AlertDialog2;
import unnamed.ChannelDto;
import unnamed.ChatChannel;
import unnamed.KeyUtils;
import unnamed.MainViewModel;
import unnamed.MenuAction;

/**
 * The chat jobs against the REST server stand-in and the in-process chat stand-in: Anna (user 1) uses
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

    @After
    public void disconnect() {
        // The app's chat client is disposed after each test so the next one connects afresh; the
        // callback does nothing.
        app().syncManager.disposeClient(() -> { });
    }

    @Test
    public void syncStoresRoomsAndTheBadgeFollowsUnreadMessages() {
        ChatClient bo = chatClient("2");
        // Bo makes the room and adds Anna (identity "1"), so the room is waiting for her before
        // she logs in.
        Channel group = group(bo, "Site crew " + System.nanoTime(), "1");
        send(group, "Gate 3 is blocked");

        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = openChats();
        ChatRoomsFragment rooms = chatRooms(main);
        // The members (user/get-bulk) are stored after the channel itself.
        await(() -> stored(group.getSid()) != null && stored(group.getSid()).getUnconsumedMessagesCount() == 1
                && stored(group.getSid()).getUsers(true).size() == 2
                && findText(rooms.getView(), group.getFriendlyName()) != null);
        // The stored room holds one unconsumed message from Bo and two users, Anna and Bo.
        ChatChannel room = stored(group.getSid());
        assertEquals(2, room.getUsers(true).size());
        // Bo's user data is stored after the channel and supplies the name checked here.
        assertEquals("Bo Lund", room.getMemberByIdentityOrDefault(2, false).getUser().getName());
        assertNotNull(findText(rooms.getView(), group.getFriendlyName()));

        MainViewModel model = (MainViewModel) main.viewModel;
        await(() -> model.unconsumedCount.getValue() != null);
        // The count is read once it exists, and it must then rise by exactly one for Bo's second
        // message.
        long before = model.unconsumedCount.getValue();
        send(group, "Fixed now");
        await(() -> model.unconsumedCount.getValue() == before + 1);
        // The chat menu entry is tagged with its resId as a long; findViewWithTag compares with
        // equals, so an int key would not match.
        TextView chats = main.getWindow().getDecorView().findViewWithTag((long) MenuAction.CHAT.resId);
        // The trimmed badge text must end with the new count: a count of 1 before means a badge
        // ending in "2".
        assertTrue(chats.getText().toString().trim().endsWith(String.valueOf(before + 1)));
    }

    @Test
    public void leavingAGroupLeavesItAndHidingAOneToOneRoomHidesIt() throws Exception {
        ChatClient bo = chatClient("2");
        Channel group = group(bo, "Night shift " + System.nanoTime(), "1");
        // Bo's one-to-one room with Anna; its row in her list shows Bo's name rather than the
        // room's name.
        Channel direct = oneToOne(bo, "1");

        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = openChats();
        View list = chatRooms(main).getView();
        await(() -> findText(list, group.getFriendlyName()) != null && stored(direct.getSid()) != null
                && findText(list, "Bo Lund") != null);

        longPress(findText(list, group.getFriendlyName()));
        // On a group, option 0 leaves the group once it is confirmed.
        chooseOption(0);
        confirm();
        // Checked from Bo's side: Anna's membership disappears from the channel.
        await(() -> group.getMembers().getMember("1") == null);
        assertNull(group.getMembers().getMember("1"));

        longPress(findText(list, "Bo Lund"));
        // On a one-to-one room, option 0 hides the room instead of leaving it.
        chooseOption(0);
        confirm();
        await(() -> stored(direct.getSid()).isHidden());
        assertTrue(stored(direct.getSid()).isHidden());
        // The hidden room is recorded as the first entry of hiddenChannels in Anna's user
        // attributes.
        assertEquals(direct.getSid(), new JSONObject(app().syncManager.chatClient.getUsers().getMyUser().getAttributes()
                .toString()).getJSONArray("hiddenChannels").getString(0));
        // Hiding keeps Anna a member of the room.
        assertNotNull(direct.getMembers().getMember("1"));
    }

    @Test
    public void startingAChatWithSelectedUsersOpensTheNewRoom() {
        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = openChats();
        // Waits until the app's chat client is ready before starting a chat.
        await(() -> app().syncManager.isClientReady());
        main.findViewById(R.id.forward_action_text_view).performClick();
        // The forward button opens SelectUsersActivity for a result; the same intent is used to
        // build that screen and to return its answer.
        Intent select = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectUsersActivity.class.getName(), select.getComponent().getClassName());

        // The search lists the users but Anna (excluded); Bo and Carla are picked.
        SelectUsersActivity selection = Robolectric.buildActivity(SelectUsersActivity.class, select).setup().get();
        View users = selection.findViewById(R.id.recycler_view);
        await(() -> findText(users, "Carla Holm") != null);
        assertNull(findText(users, "Anna Berg"));
        clickRow(findText(users, "Bo Lund"));
        clickRow(findText(users, "Carla Holm"));
        selection.findViewById(R.id.forward_action_text_view).performClick();
        Intent picked = shadowOf(selection).getResultIntent();
        // Sorted before comparing, so the order in which the rows were tapped does not matter.
        assertArrayEquals(new long[] {2, 3}, sorted(SelectUsersActivity.getSelectedUserIds(picked.getExtras())));

        // The selection goes back to main, which must then start the new ChatRoomActivity.
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, picked);
        Intent room = nextStarted(ChatRoomActivity.class);
        // The room's sid is read from the intent's only extra, whatever its key is.
        String sid = room.getExtras().getString(room.getExtras().keySet().iterator().next());
        // Three users (Anna, Bo and Carla), and the room's type must be GROUP.
        await(() -> stored(sid) != null && stored(sid).getUsers(true).size() == 3);
        assertEquals(ChannelDto.ChannelType.GROUP, stored(sid).getTypeEnum());
    }

    @Test
    public void aRoomShowsItsHistoryAndSendsTextThatTheOtherUserSees() {
        ChatClient bo = chatClient("2");
        Channel group = group(bo, "Pump room " + System.nanoTime(), "1");
        send(group, "Valve 4 leaks");
        // -1 means Bo's count has not arrived yet; the callback replaces it.
        long[] boUnread = new long[] {-1};
        List<String> typing = new ArrayList<>();
        // A listener on Bo's copy of the channel records who starts typing.
        group.addListener(new TypingListener(typing));
        // Bo marks all his messages consumed, so his later unread count covers only Anna's
        // messages.
        group.getMessages().setAllMessagesConsumedWithResult(new CallbackListener<Long>() {
            @Override
            public void onSuccess(Long count) {
            }
        });

        JobTestSupport.logIn("anna", "anna-pass");
        MainActivityImpl main = openChats();
        View list = chatRooms(main).getView();
        await(() -> findText(list, group.getFriendlyName()) != null);
        clickRow(findText(list, group.getFriendlyName()));
        Intent open = nextStarted(ChatRoomActivity.class);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        View messages = room.findViewById(R.id.recyclerView);
        await(() -> findText(messages, "Valve 4 leaks") != null);
        assertNotNull(findText(messages, "Valve 4 leaks"));
        assertEquals(group.getFriendlyName(), ((TextView) room.findViewById(R.id.nameTextView)).getText().toString());
        // The state line shows the member count: 2, for Anna and Bo.
        assertEquals(room.getString(R.string.chat_state_group_count, 2),
                ((TextView) room.findViewById(R.id.stateTextView)).getText().toString());

        EditText input = room.findViewById(R.id.editText);
        input.setText("   ");
        // Blank text is not sent; the room later holds only two messages, Bo's and Anna's "On my
        // way".
        room.findViewById(R.id.sendImageView).performClick();
        input.setText("On my way");
        idle();
        // Typing is reported to Bo exactly once, under identity "1".
        await(() -> typing.contains("1"));
        assertEquals(Arrays.asList("1"), typing);
        room.findViewById(R.id.sendImageView).performClick();
        await(() -> "On my way".equals(lastBody(group)));

        // The input is emptied after a send.
        assertEquals("", input.getText().toString());
        assertEquals(2, messageCount(group));
        group.getUnconsumedMessagesCount(new CallbackListener<Long>() {
            @Override
            public void onSuccess(Long count) {
                boUnread[0] = count;
            }
        });
        await(() -> boUnread[0] >= 0);
        // Bo has one unconsumed message, Anna's, since he had consumed his own beforehand.
        assertEquals(1, boUnread[0]);
        await(() -> findText(messages, "On my way") != null);
        assertNotNull(findText(messages, "On my way"));
    }

    @Test
    public void aRoomSendsACameraImageAndCopiesSharesAndDeletesAMessage() throws Exception {
        ChatClient bo = chatClient("2");
        Channel group = group(bo, "Yard " + System.nanoTime(), "1");
        JobTestSupport.logIn("anna", "anna-pass");
        openChats();
        await(() -> stored(group.getSid()) != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                ChatRoomActivity.createIntent(app(), group.getSid())).setup().get();
        View messages = room.findViewById(R.id.recyclerView);
        // Waits for a CONNECTED client before attaching.
        await(() -> app().syncManager.chatClient.getConnectionState() == ChatClient.ConnectionState.CONNECTED);

        room.findViewById(R.id.attachImageView).performClick();
        idle();
        // Option 0 of the attach menu opens the camera for a result.
        chooseOption(0);
        Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera's answer is a blue PNG; the room uploads it and sends a message whose
        // attributes hold the upload's urls.
        shadowOf(room).receiveResult(camera, Activity.RESULT_OK, picture());
        await(() -> lastAttributes(group).has("content"));
        JSONObject content = lastAttributes(group).getJSONObject("content");
        // Both urls point to paths under /files/ on the server.
        assertTrue(content.getString("original_url").contains("/files/"));
        assertTrue(content.getString("thumb_url").contains("/files/"));

        ((EditText) room.findViewById(R.id.editText)).setText("Crane is free");
        room.findViewById(R.id.sendImageView).performClick();
        await(() -> "Crane is free".equals(lastBody(group)) && findText(messages, "Crane is free") != null);
        longPress(findText(messages, "Crane is free"));
        // Option 0 copies the message text to the clipboard.
        chooseOption(0);
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Crane is free", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPress(findText(messages, "Crane is free"));
        // Option 1 shares the text through a chooser that wraps a text intent.
        chooseOption(1);
        Intent share = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Crane is free", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        longPress(findText(messages, "Crane is free"));
        // Option 2 deletes the message once confirmed; both Bo's copy of the channel and the list
        // must lose it.
        chooseOption(2);
        confirm();
        await(() -> !bodies(group).contains("Crane is free") && findText(messages, "Crane is free") == null);
        // Only the image message remains.
        assertEquals(1, messageCount(group));
        assertNull(findText(messages, "Crane is free"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's colour
    public void groupInfoRenamesAddsMembersSetsTheAvatarAndLeaves() throws Exception {
        ChatClient bo = chatClient("2");
        Channel group = group(bo, "Dock " + System.nanoTime(), "1");
        JobTestSupport.logIn("anna", "anna-pass");
        openChats();
        await(() -> stored(group.getSid()) != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                ChatRoomActivity.createIntent(app(), group.getSid())).setup().get();
        await(() -> ((TextView) room.findViewById(R.id.nameTextView)).getText().toString().equals(group.getFriendlyName()));
        room.findViewById(R.id.headerContainerConstraintLayout).performClick();
        Intent info = nextStarted(GroupChatActivity.class);
        GroupChatActivity details = Robolectric.buildActivity(GroupChatActivity.class, info).setup().get();
        View list = details.findViewById(R.id.recycler_view);
        await(() -> findText(list, "Bo Lund") != null);

        // An empty name is refused with a toast; the second attempt renames the room as Bo sees
        // it.
        header(details).nameTextView.performClick();
        AlertDialog2 rename = (AlertDialog2) ShadowDialog.getLatestDialog();
        rename.inputView.setText("");
        confirm();
        assertEquals(details.getString(R.string.enter_group_name), ShadowToast.getTextOfLatestToast());
        header(details).nameTextView.performClick();
        rename = (AlertDialog2) ShadowDialog.getLatestDialog();
        rename.inputView.setText("Dock crew");
        confirm();
        await(() -> group.getFriendlyName().equals("Dock crew"));
        assertEquals("Dock crew", group.getFriendlyName());

        header(details).addParticipantsConstraintLayout.performClick();
        idle();
        Intent select = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(SelectUsersActivity.class.getName(), select.getComponent().getClassName());
        // The selection screen's answer is built directly: an id array holding user 3, under the
        // key from KeyUtils.buildKeyName.
        Intent picked = new Intent().putExtra(KeyUtils.buildKeyName("SelectUsersActivity", "IDS"), new long[] {3});
        shadowOf(details).receiveResult(select, Activity.RESULT_OK, picked);
        await(() -> group.getMembers().getMember("3") != null);
        assertNotNull(group.getMembers().getMember("3"));

        header(details).avatarImageView.performClick();
        Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
        // The avatar picture is the blue PNG, and its upload url ends up in the channel's avatar
        // attribute.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, picture());
        await(() -> avatar(group) != null);
        assertTrue(avatar(group).contains("/files/"));
        // the header shows the uploaded (blue) picture, not the placeholder
        await(() -> blue(JobTestSupport.centreColour(header(details).avatarImageView)));
        assertTrue(blue(JobTestSupport.centreColour(header(details).avatarImageView)));
        // so does the room's header behind it
        await(() -> blue(JobTestSupport.centreColour(room.findViewById(R.id.avatarImageView))));
        assertTrue(blue(JobTestSupport.centreColour(room.findViewById(R.id.avatarImageView))));

        // Leaving, once confirmed, removes Anna from the channel.
        header(details).leaveAndDeleteTextView.performClick();
        confirm();
        await(() -> group.getMembers().getMember("1") == null);
        assertNull(group.getMembers().getMember("1"));
    }

    @Test
    public void creatingANamedGroupMakesItWithTheChosenUsers() {
        JobTestSupport.logIn("anna", "anna-pass");
        openChats();
        await(() -> app().syncManager.isClientReady());
        CreateGroupChannelActivity create = Robolectric.buildActivity(CreateGroupChannelActivity.class,
                CreateGroupChannelActivity.createIntent(app(), new long[] {2, 3})).setup().get();
        ((EditText) create.findViewById(R.id.select_users_title)).setText("Safety team");
        // Pressing forward with a title finishes the screen at once; the room turns up afterwards.
        create.findViewById(R.id.forward_action_text_view).performClick();
        assertTrue(create.isFinishing());

        ChatClient bo = chatClient("2");
        Channel[] joined = new Channel[1];
        // Each await round asks Bo's client afresh for his rooms and checks every channel it
        // returns.
        await(() -> {
            bo.getChannels().getUserChannelsList(new CallbackListener<Paginator<ChannelDescriptor>>() {
                @Override
                public void onSuccess(Paginator<ChannelDescriptor> page) {
                    for (ChannelDescriptor descriptor : page.getItems()) {
                        bo.getChannels().getChannel(descriptor.getSid(), new CallbackListener<Channel>() {
                            @Override
                            public void onSuccess(Channel channel) {
                                // Three members and created by "1"; joined[0] is set only once, so
                                // later callbacks can't replace the first match.
                                if (channel.getMembers().getMembersList().size() == 3
                                        && "1".equals(channel.getCreatedBy()) && joined[0] == null) {
                                    joined[0] = channel;
                                }
                            }
                        });
                    }
                }
            });
            return joined[0] != null;
        });
        assertNotNull(joined[0]);
        assertNotNull(joined[0].getMembers().getMember("3"));
    }

    @Test
    public void searchingUsersInlineFiltersThemAndOpensAProfile() {
        JobTestSupport.logIn("anna", "anna-pass");
        // The VIDEO tab shows the inline user search, with its own list and edit_text.
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntentForTab(app(), false, MenuAction.VIDEO)).setup().get();
        idle();
        View users = main.findViewById(R.id.recycler_view);
        await(() -> findText(users, "Carla Holm") != null);
        assertNotNull(findText(users, "Bo Lund"));

        ((EditText) main.findViewById(R.id.edit_text)).setText("carla");
        // The lower-case "carla" still keeps Carla Holm and drops Bo Lund.
        await(() -> findText(users, "Bo Lund") == null);
        assertNotNull(findText(users, "Carla Holm"));
        clickRow(findText(users, "Carla Holm"));
        Intent profile = nextStarted(ProfileActivityImpl.class);
        // The profile receives the user's id as its first extra: 3 for Carla.
        assertEquals(3L, profile.getLongExtra(profile.getExtras().keySet().iterator().next(), 0));
    }

    // ---- helpers


    private static MainActivityImpl openChats() {
        // Opens main on the CHAT tab, whose fragment is ChatRoomsFragment, and idles so the
        // fragment is in place.
        MainActivityImpl main = Robolectric.buildActivity(MainActivityImpl.class,
                MainActivityImpl.createIntentForTab(app(), false, MenuAction.CHAT)).setup().get();
        idle();
        return main;
    }

    /** Waits for the next start of the activity; activities the app started before it are passed over. */
    private static Intent nextStarted(Class<?> activity) {
        ShadowApplication started = shadowOf(app());
        Intent[] found = new Intent[1];
        await(() -> {
            // Every intent looked at is taken off the queue, so non-matching starts are gone for
            // later calls as well.
            for (Intent next = started.getNextStartedActivity(); next != null && found[0] == null;
                    next = started.getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(activity.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    private static ChatRoomsFragment chatRooms(MainActivityImpl main) {
        // The chat tab's fragment sits in container_frame_layout.
        return (ChatRoomsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
    }

    private static long[] sorted(long[] ids) {
        // Sorts a copy, so the caller's array keeps its order.
        long[] copy = ids.clone();
        java.util.Arrays.sort(copy);
        return copy;
    }

    /** Long-presses the row that shows the view. */
    private static void longPress(View view) {
        // Climbs from the text view to the first ancestor that takes long clicks.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /** Taps the nearest part of the row showing the view that reacts to taps. */
    private static void clickRow(View view) {
        // Starts at the view's parent, tries each level's children before the level itself, then
        // goes up one level.
        for (ViewGroup row = (ViewGroup) view.getParent(); ; row = (ViewGroup) row.getParent()) {
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).hasOnClickListeners()) {
                    row.getChildAt(i).performClick();
                    idle();
                    return;
                }
            }
            if (row.hasOnClickListeners()) {
                row.performClick();
                idle();
                return;
            }
        }
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirm() {
        ((AlertDialog2) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a choice of the options dialog shown last. */
    private static void chooseOption(int index) {
        AlertDialog2 dialog = (AlertDialog2) ShadowDialog.getLatestDialog();
        RecyclerView options = findRecycler(dialog.getWindow().getDecorView());
        // Idles before findViewHolderForAdapterPosition, which returns null until the list has
        // laid out its rows.
        idle();
        options.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    private static RecyclerView findRecycler(View root) {
        // Depth first; the first RecyclerView found wins.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The one-to-one room of the client's user with the other user, made when it doesn't exist yet. */
    private static Channel oneToOne(ChatClient client, String other) {
        Channel[] room = new Channel[1];
        long a = Long.parseLong(client.getMyIdentity()), b = Long.parseLong(other);
        // The same name for either order of identities: 2 and 1 give "u1u2".
        String uniqueName = "u" + Math.min(a, b) + "u" + Math.max(a, b);
        // An existing room is reused; an error on the lookup leads to building the room.
        client.getChannels().getChannel(uniqueName, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                room[0] = channel;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Built with the app's ONE_TO_ONE attribute; the client's user joins it and adds
                // the other user.
                client.getChannels().channelBuilder().withFriendlyName("Private channel").withUniqueName(uniqueName)
                        .withType(Channel.ChannelType.PRIVATE).withAttributes(attributes(ChannelDto.ChannelType.ONE_TO_ONE))
                        .build(new CallbackListener<Channel>() {
                            @Override
                            public void onSuccess(Channel channel) {
                                channel.join(DONE);
                                channel.getMembers().addByIdentity(other, DONE);
                                room[0] = channel;
                            }
                        });
            }
        });
        // Waits for both members, so callers get a complete room.
        await(() -> room[0] != null && room[0].getMembers().getMembersList().size() == 2);
        return room[0];
    }

    private static JSONObject attributes(ChannelDto.ChannelType type) {
        try {
            // The type is stored as the enum's ordinal, so the number depends on the order of
            // ChannelDto.ChannelType's constants.
            return new JSONObject().put("type", type.ordinal());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Notes who starts typing. */
    private static final class TypingListener implements ChannelListener {
        private final List<String> typing;

        TypingListener(List<String> typing) {
            this.typing = typing;
        }

        @Override
        public void onTypingStarted(Channel channel, Member member) {
            // Only starts are recorded, in order and with duplicates kept, so a list holding a
            // single "1" proves a single start.
            typing.add(member.getIdentity());
        }

        @Override public void onMessageAdded(Message message) { }
        @Override public void onMessageUpdated(Message message, Message.UpdateReason reason) { }
        @Override public void onMessageDeleted(Message message) { }
        @Override public void onMemberAdded(Member member) { }
        @Override public void onMemberUpdated(Member member, Member.UpdateReason reason) { }
        @Override public void onMemberDeleted(Member member) { }
        @Override public void onTypingEnded(Channel channel, Member member) { }
        @Override public void onSynchronizationChanged(Channel channel) { }
    }

    private static String lastBody(Channel channel) {
        List<String> bodies = bodies(channel);
        // null when the channel has no messages.
        return bodies.isEmpty() ? null : bodies.get(bodies.size() - 1);
    }

    private static int messageCount(Channel channel) {
        return bodies(channel).size();
    }

    private static List<String> bodies(Channel channel) {
        List<String> bodies = new ArrayList<>();
        boolean[] done = new boolean[1];
        // Reads up to the last 100 messages; lastBody takes the list's final entry as the newest.
        channel.getMessages().getLastMessages(100, new CallbackListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message message : messages) {
                    bodies.add(message.getMessageBody());
                }
                done[0] = true;
            }
        });
        // The callback fills the list while the looper idles; the list is returned right after.
        idle();
        return bodies;
    }

    private static GroupChatHeaderItem.ViewHolder header(GroupChatActivity details) {
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // Only laid-out rows are searched, so the header must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof GroupChatHeaderItem.ViewHolder) {
                return (GroupChatHeaderItem.ViewHolder) holder;
            }
        }
        throw new AssertionError("no header");
    }

    /** The camera's answer: a PNG picture in the cache folder. */
    private static Intent picture() throws Exception {
        File file = new File(app().getCacheDir(), "picture-" + System.nanoTime() + ".png");
        // 64 × 64 pure blue, written lossless at quality 100, so blue() can recognise it where the
        // picture is shown.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HashMap<Uri, Uri> uris = new HashMap<>();
        // The uri maps to itself, so the original and the kept image are the same file.
        uris.put(Uri.fromFile(file), Uri.fromFile(file));
        Intent data = new Intent();
        CameraActivity.putImageUris(data, uris);
        return data;
    }

    public static boolean blue(Integer colour) {
        // Allows for scaling and blending: blue above 240, red and green below 16; a null colour
        // is never blue.
        return colour != null && Color.blue(colour) > 240 && Color.red(colour) < 16 && Color.green(colour) < 16;
    }

    private static String avatar(Channel channel) {
        try {
            // null when the channel has no avatar attribute.
            return channel.getAttributes().optString("avatar", null);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject lastAttributes(Channel channel) {
        Message[] last = new Message[1];
        channel.getMessages().getLastMessages(1, new CallbackListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                last[0] = messages.isEmpty() ? null : messages.get(0);
            }
        });
        idle();
        try {
            // An empty object when there are no messages, so callers' has() checks return false.
            return last[0] == null ? new JSONObject() : last[0].getAttributes();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static ChatChannel stored(String sid) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // refresh updates this thread's Realm with writes made elsewhere; without it, the await
        // loops could keep seeing an old state.
        realm.refresh();
        return realm.where(ChatChannel.class).equalTo("sid", sid).findFirst();
    }

    /** A client of the chat stand-in for the given user id, with the token the server issues. */
    private static ChatClient chatClient(String identity) {
        ChatClient[] client = new ChatClient[1];
        // The token is "chat:" followed by the identity, for example "chat:2" for Bo.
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
        client.getChannels().channelBuilder().withFriendlyName(name).withType(Channel.ChannelType.PRIVATE)
                .withAttributes(attributes(ChannelDto.ChannelType.GROUP)).build(new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel channel) {
                        channel.join(DONE);
                        for (String member : members) {
                            channel.getMembers().addByIdentity(member, DONE);
                        }
                        made[0] = channel;
                    }
                });
        // Waits for the creator plus the listed members: 2 for group(bo, name, "1").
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
        // Returns only after the send has been confirmed.
        await(() -> sent[0] != null);
    }

    /**
     * Used for joins and member adds whose outcome is not checked.
     */
    private static final StatusListener DONE = new StatusListener() {
        @Override
        public void onSuccess() {
        }
    };

    /** The first view under root showing exactly the text, or null. */
    static TextView findText(View root, String text) {
        // Compares the text as a plain string and searches children in order.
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
