// Stand-in for Realm Java's io.realm.exceptions.RealmException.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
