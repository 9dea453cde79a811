// Stand-in for Realm Java's io.realm.RealmFieldType.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DATE,
    OBJECT,
    LIST,
    LINKING_OBJECTS
}
