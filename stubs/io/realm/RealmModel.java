// Stand-in for Realm Java's io.realm.RealmModel (the real library needs its Android-only native core).
package io.realm;

/** Marks a class whose objects the Realm store keeps. */
public interface RealmModel {
}
