// Stand-in for Realm Java's io.realm.RealmObject: the base class of the stored models. It holds no
// state of its own; the shared in-memory store knows which objects it manages.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Deletes this stored object; it must be called inside a write transaction. */
    public final void deleteFromRealm() {
        // An object that was never stored throws IllegalStateException here, where the library
        // throws IllegalArgumentException.
        if (!RealmStore.INSTANCE.isManaged(this)) {
            throw new IllegalStateException("Object malformed: it is not stored in a Realm.");
        }
        RealmStore.INSTANCE.delete(this);
    }

    /** True for an object that was never stored, or one that is stored and not deleted. */
    public static boolean isValid(RealmModel object) {
        return RealmStore.INSTANCE.isValid(object);
    }

    public static boolean isManaged(RealmModel object) {
        return RealmStore.INSTANCE.isManaged(object);
    }
}
