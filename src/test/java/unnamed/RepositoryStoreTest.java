/*
 * Exercises the Realm repositories the app builds on: lookup by key, insert versus upsert, bulk
 * replacement and deletion, ordered queries, and the rule that a repository write opens its own
 * transaction. It also runs the queries the feed and the chat rely on, including link queries
 * through wins, chat channels and members, and checks what deleting a linked record does. Every
 * test starts from an emptied default Realm and closes it afterwards, and all records are built in
 * memory with fluent setters before the repositories store them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/** The app's repositories over the stored models, and the queries the feed and the chat run on them. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryStoreTest {

    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    private static IssueLike like(long id, long issueId, long createdAt) {
        return new IssueLike().withId(id).withIssueId(issueId).withCreatedAt(createdAt);
    }

    @Test
    public void insertStoresACopyFoundByKeyAndRefusesADuplicateKey() {
        LikeBox likes = new LikeBox(realm);
        IssueLike item = like(1, 10, 100);
        // insert copies the object into Realm and returns the stored copy, so changing the
        // original afterwards leaves the stored issue id at 10.
        IssueLike stored = likes.insert(item);
        item.setIssueId(99);

        // findById is expected to hand back the very object that insert returned.
        assertSame(stored, likes.findById(1L));
        assertEquals(10, likes.findById(1L).getIssueId());
        assertNull(likes.findById(2L));
        try {
            likes.insert(like(1, 11, 200));
            fail("a second insert under the same key must fail");
        } catch (RealmPrimaryKeyConstraintException expected) {
            // insert cancels its transaction when the copy fails
            assertFalse(realm.isInTransaction());
        }
    }

    @Test
    public void upsertOverwritesTheRecordWithTheSameKey() {
        LikeBox likes = new LikeBox(realm);
        likes.insert(like(1, 10, 100));
        // upsert overwrites every field of the record with key 1 and adds key 2 as a new record.
        likes.upsert(like(1, 20, 200));
        likes.upsert(like(2, 20, 300));

        assertEquals(2, likes.findAll().size());
        assertEquals(20, likes.findById(1L).getIssueId());
        assertEquals(200, likes.findById(1L).getCreatedAt());
    }

    @Test
    public void replaceAllAndDeleteByIdChangeOnlyTheirRecords() {
        LikeBox likes = new LikeBox(realm);
        likes.insertAll(Arrays.asList(like(1, 10, 100), like(2, 10, 200)));
        // replaceAll drops records 1 and 2 and keeps only the new list.
        likes.replaceAll(Arrays.asList(like(3, 10, 300), like(4, 11, 400)));

        assertNull(likes.findById(1L));
        assertEquals(2, likes.findAll().size());

        likes.deleteById(3L);
        // Deleting a key that does not exist is allowed and changes nothing.
        likes.deleteById(42L);
        assertNull(likes.findById(3L));
        assertEquals(1, likes.findAll().size());
    }

    @Test
    public void anIssuesLikesComeNewestFirst() {
        LikeBox likes = new LikeBox(realm);
        likes.insertAll(Arrays.asList(like(1, 10, 100), like(2, 11, 500), like(3, 10, 300), like(4, 10, 200)));

        // Only issue 10's likes are listed, by createdAt descending: 300, 200 and 100 give ids 3,
        // 4 and 1.
        List<IssueLike> forIssue = likes.listByPostId(10);
        assertEquals(Arrays.asList(3L, 4L, 1L), Arrays.asList(forIssue.get(0).getId(), forIssue.get(1).getId(), forIssue.get(2).getId()));
    }

    @Test
    public void aWriteInsideAnOpenTransactionIsRefused() {
        LikeBox likes = new LikeBox(realm);
        // An outer transaction is already open, so insert fails with IllegalStateException instead
        // of joining it; committing the outer transaction afterwards shows that nothing was
        // written.
        realm.beginTransaction();
        try {
            likes.insert(like(1, 10, 100));
            fail("repository writes open their own transaction");
        } catch (IllegalStateException expected) {
            // the outer transaction stays open
        } finally {
            realm.commitTransaction();
        }
        assertNull(likes.findById(1L));
    }

    private static Comment comment(long id, long issueId) {
        return new Comment().withId(id).withIssueId(issueId);
    }

    @Test
    public void theFeedListsCommentsByIssueAndRemovesThemFromTheFeedOnly() {
        FeedManager feed = new FeedManager(realm);
        // Comments 1 and 3 belong to issue 10 and comment 2 to issue 11.
        feed.addComments(Arrays.asList(comment(1, 10), comment(2, 11), comment(3, 10)));
        assertEquals(2, feed.getCommentsForIssue(10).size());

        // removeComments takes only issue 10's comments out of the current user's feed list. The
        // comment records stay stored, and exactly one reminder record exists afterwards.
        feed.removeComments(10);
        assertTrue(feed.getCommentsForIssue(10).isEmpty());
        assertEquals(1, feed.getCurrentUser().getCommentsFeed().size());
        assertEquals(10, new CommentBox(realm).findById(1L).getIssueId());
        assertEquals(1, new ReminderRepository(realm).findAll().size());
    }

    private static Challenge mission(long id, Contest win) {
        Challenge mission = new Challenge().withId(id);
        mission.setWin(win);
        return mission;
    }

    @Test
    public void winsOfTheFeedComeStickyFirstThenNewestAfterTheOldestLoadedPost() {
        FolderRepository missions = new FolderRepository(realm);
        missions.insertAll(Arrays.asList(
                mission(1, new Contest().id(11).createdAt(300)),
                mission(2, new Contest().id(12).sticky(true).createdAt(200)),
                mission(3, new Contest().id(13).createdAt(500)),
                mission(4, null),
                mission(5, new Contest().id(15).sticky(true).createdAt(50))));

        // Worked case: mission 4 has no win and is dropped, and mission 5's win at 50 is not above
        // 100. Sticky wins come first (mission 2), then the rest by createdAt descending (mission
        // 3 at 500, then mission 1 at 300).
        List<Challenge> wins = missions.query().isNotNull("win")
                .sort("win.isSticky", Sort.DESCENDING, "win.createdAt", Sort.DESCENDING)
                .greaterThan("win.createdAt", 100).findAll();
        assertEquals(Arrays.asList(2L, 3L, 1L), Arrays.asList(wins.get(0).getId(), wins.get(1).getId(), wins.get(2).getId()));
        assertEquals(3, wins.size());
    }

    private ChatMessage message(String sid, ChatChannel channel, long time) {
        ChatMessage message = new ChatMessage().sid(sid);
        message.setChatChannel(channel);
        message.setCreatedAt(new Date(time));
        return message;
    }

    @Test
    public void aChannelsMessagesAreFoundThroughTheLinkNewestFirst() {
        SidRecordRepository channels = new SidRecordRepository(realm);
        SidItemRepository messages = new SidItemRepository(realm);
        ChatChannel general = channels.insert(new ChatChannel().sid("CH1"));
        ChatChannel other = channels.insert(new ChatChannel().sid("CH2"));
        // Each message links to its channel object, and querying on chatChannel.sid follows that
        // link.
        messages.insertAll(Arrays.asList(message("M1", general, 100), message("M2", other, 300), message("M3", general, 200)));

        RealmResults<ChatMessage> found = messages.query().equalTo("chatChannel.sid", "CH1").sort("createdAt", Sort.DESCENDING).findAll();
        assertEquals(2, found.size());
        assertEquals("M3", found.get(0).getSid());
        // The channel's last message is its newest linked message, here M3 at 200.
        assertEquals("M3", channels.findById("CH1").getLastMessage().getSid());

        messages.deleteById("M3");
        // Once M3 is deleted, the last message falls back to M1.
        assertEquals("M1", channels.findById("CH1").getLastMessage().getSid());
    }

    @Test
    public void membersMatchBySidOrUserAndListMembersOnlyAdminsFirst() {
        SidRecordRepository channels = new SidRecordRepository(realm);
        CompositeRecordRepository members = new CompositeRecordRepository(realm);
        ChatChannel channel = channels.insert(new ChatChannel().sid("CH1"));
        members.insertAll(Arrays.asList(
                new ChannelMember().compositeId("a").sid("MB1").userId(1).chatChannel(channel).member(true),
                new ChannelMember().compositeId("b").sid("MB2").userId(2).chatChannel(channel).member(true).admin(true),
                new ChannelMember().compositeId("c").sid("MB3").userId(3).chatChannel(channel).member(false),
                new ChannelMember().compositeId("d").sid("mb4").userId(4)));

        // The sid match is case-sensitive, so "mb4" does not match "MB4"; MB1 and user 3 give
        // members a and c.
        List<ChannelMember> matched = members.query()
                .in("sid", new String[] {"MB1", "MB4"}, Case.SENSITIVE).or().equalTo("userId", 3L).findAll();
        assertEquals(2, matched.size());
        assertTrue(matched.contains(members.findById("a")) && matched.contains(members.findById("c")));

        // The channel's member list is filtered to members only: c is excluded, d has no channel,
        // and the admin b sorts ahead of a.
        List<ChannelMember> shown = channels.findById("CH1").getChannelMembers().where().equalTo("isMember", true)
                .sort("isAdmin", Sort.DESCENDING).findAll();
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(shown.get(0).getCompositeId(), shown.get(1).getCompositeId()));

        channels.deleteById("CH1");
        // Deleting the channel leaves the member record in place with its channel link cleared.
        assertNull(members.findById("a").getChatChannel());
    }
}
