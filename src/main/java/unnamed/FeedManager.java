/*
 * Keeps feeds of posts, trophies, missions, home missions and comments in Realm, all attached to
 * one Feeds record with id 0. Each public write runs one Realm transaction that calls a private
 * helper. The helpers fetch or create the record through getUserInTransaction and skip items that
 * the list already contains. getCurrentUser is the read-side counterpart and creates the record
 * through the repository when it is missing. All paths use the Realm given at construction, which
 * ties a manager to that Realm's thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public final class FeedManager {
    private final Realm                  store;
    private final ReminderRepository     repository;

    public FeedManager() {
        // Opens Realm's default instance on the calling thread.
        this(Realm.getDefaultInstance());
    }

    public FeedManager(final Realm store) {
        this.store = store;
        this.repository = new ReminderRepository(this.store);
    }

    public final Feeds getCurrentUser() {
        // Id 0 is the single record that all these feed lists hang off.
        Feeds user = repository.findById(0L);
        if (user == null) {
            user = new Feeds(0L);
            // Runs outside any transaction opened here; the copy returned by upsert replaces the
            // new object.
            user = repository.upsert(user);
        }
        return user;
    }

    /**
     * Must run inside a transaction, because copyToRealm is a write and Realm allows writes only
     * there.
     */
    private Feeds getUserInTransaction() {
        Feeds user = repository.findById(0L);
        if (user == null) {
            final Feeds feeds = new Feeds(0L);
            user = repository.realm.copyToRealm(feeds);
        }
        return user;
    }

    public final void addPost(final Post post) {
        // Wraps the single post in a one-element list so the same duplicate check applies.
        addPosts(new ArrayList<Post>() {{
            add(post);
        }});
    }

    public final void addPosts(final List<Post> posts) {
        store.executeTransaction(realm -> insertPosts(posts, realm));
    }

    private void insertPosts(final List<Post> posts, final Realm realm) {
        for (final Post post : posts) {
            // The record is looked up for each item; for input [a, a] only the first a is added,
            // because the second finds it already in the list.
            if (!getUserInTransaction().getPostsFeed().contains(post)) {
                getUserInTransaction().getPostsFeed().add(post);
            }
        }
    }

    public final void addTrophies(final List<Level> levels) {
        store.executeTransaction(realm -> insertTrophies(levels, realm));
    }

    private void insertTrophies(final List<Level> levels, final Realm realm) {
        for (final Level level : levels) {
            if (!getUserInTransaction().getTrophyFeed().contains(level)) {
                getUserInTransaction().getTrophyFeed().add(level);
            }
        }
    }

    private void clearTrophiesInTransaction(final Realm realm) {
        getUserInTransaction().getTrophyFeed().clear();
    }

    public final void clearTrophies() {
        // Empties only the trophy list; the Level objects themselves stay in Realm.
        store.executeTransaction(realm -> clearTrophiesInTransaction(realm));
    }

    public final void addMissions(final List<Challenge> missions) {
        store.executeTransaction(realm -> insertMissions(missions, realm));
    }

    private void insertMissions(final List<Challenge> missions, final Realm realm) {
        for (final Challenge mission : missions) {
            if (!getUserInTransaction().getMissionsFeed().contains(mission)) {
                getUserInTransaction().getMissionsFeed().add(mission);
            }
        }
    }

    public final void addHomeMissions(final List<Challenge> missions) {
        store.executeTransaction(realm -> insertHomeMissions(missions, realm));
    }

    /**
     * Uses a list separate from addMissions, so one challenge can appear in both feeds.
     */
    private void insertHomeMissions(final List<Challenge> missions, final Realm realm) {
        for (final Challenge mission : missions) {
            if (!getUserInTransaction().getMissionsHomeFeed().contains(mission)) {
                getUserInTransaction().getMissionsHomeFeed().add(mission);
            }
        }
    }

    public final void addComments(final List<Comment> comments) {
        store.executeTransaction(realm -> insertComments(comments, realm));
    }

    private void insertComments(final List<Comment> comments, final Realm realm) {
        for (final Comment comment : comments) {
            if (!getUserInTransaction().getCommentsFeed().contains(comment)) {
                getUserInTransaction().getCommentsFeed().add(comment);
            }
        }
    }

    public final void removeComments(final long issueId) {
        store.executeTransaction(realm -> removeCommentsForIssue(issueId, realm));
    }

    private void removeCommentsForIssue(final long issueId, final Realm realm) {
        final RealmList<Comment> comments = getUserInTransaction().getCommentsFeed();
        // Removes the comments that match issueId from the list, but the Comment objects stay
        // stored.
        comments.removeAll(comments.where().equalTo("issueId", issueId).findAll());
    }

    /**
     * Goes through getCurrentUser, so it may create the Feeds record; returns a live query
     * filtered by issueId.
     */
    public final RealmResults<Comment> getCommentsForIssue(final long issueId) {
        return getCurrentUser().getCommentsFeed().where().equalTo("issueId", issueId).findAll();
    }
}
