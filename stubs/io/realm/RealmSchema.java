// Stand-in for Realm Java's io.realm.RealmSchema: hands the generated proxies their column info.
package io.realm;

import io.realm.internal.ColumnInfo;

public final class RealmSchema {

    /** Column info comes from a proxy mediator, which the plain-object store has none of. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new IllegalStateException("No column info for " + clazz.getSimpleName() + ": the in-memory Realm creates no proxies.");
    }
}
