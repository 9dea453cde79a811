package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Proxy backing a Comment with a row in a Realm table; every accessor reads or writes the row
 * through proxyState instead of Java fields.
 */
public final class CommentProxy extends Comment implements CommentAccessors, RealmObjectProxy {
    private static final OsObjectSchemaInfo schemaInfo;
    private ProxyState<Comment> proxyState;
    private CommentColumnInfo columnInfo;
    private RealmList<ShortUser> taggedUsersList;

    static {
        // Schema for "Comment" with 9 properties; the count must match the property calls below
        // and the super(9) in CommentColumnInfo.
        final OsObjectSchemaInfo.aux builder = new OsObjectSchemaInfo.aux("Comment", 9, 0);
        // id is the primary key, so it is both indexed and required.
        builder.do__2("id", RealmFieldType.INTEGER, true, true, true);
        builder.do__2("issueId", RealmFieldType.INTEGER, false, true, true);
        builder.do__2("text", RealmFieldType.STRING, false, false, false);
        builder.do__2("lang", RealmFieldType.STRING, false, false, false);
        builder.do__2("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.do__2("updatedAt", RealmFieldType.INTEGER, false, false, true);
        // user is a single link to a ShortUser row and may be null.
        builder.do__3("user", RealmFieldType.OBJECT, "ShortUser");
        // taggedUsers is a list of links to ShortUser rows.
        builder.do__3("taggedUsers", RealmFieldType.LIST, "ShortUser");
        builder.do__2("textTranslation", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.do__5();
    }

    /**
     * proxyState is still null when this runs, so the call depends on if__2 having been invoked
     * first to create it.
     */
    public CommentProxy() { proxyState.do__3(); }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public final void if__2() {
        // Binding happens once; later calls keep the existing state.
        if (proxyState != null) {
            return;
        }
        // The object context must have been set with do__2 before construction, as copyOrUpdate
        // and copy do, or the realm, row and column info read here are not those of this object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        columnInfo = ((CommentColumnInfo) objectContext.for_);
        proxyState = new ProxyState<>(this);
        proxyState.new_ = objectContext.do__2;
        proxyState.for_ = objectContext.if__2;
        proxyState.try_ = objectContext.int_;
        proxyState.byte_ = objectContext.new_;
    }

    @Override
    public final long realmGet$id() {
        proxyState.new_.try_();
        return proxyState.for_.byte_(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(final long id) {
        // While the object is being created the id is written by the builder, so this setter does
        // nothing; afterwards any attempt to change the primary key throws.
        if (!proxyState.if__2) {
            proxyState.new_.try_();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public final long realmGet$issueId() {
        proxyState.new_.try_();
        return proxyState.for_.byte_(columnInfo.issueIdIndex);
    }

    @Override
    public final void realmSet$issueId(final long issueId) {
        // The first branch runs while the object is still under construction; a write is only done
        // when proxyState.try_ allows it, otherwise it is skipped without error.
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            // During construction the value is written through the table at the row index instead
            // of through the row accessor.
            row.if__3().do__6(columnInfo.issueIdIndex, row.for__2(), issueId);
        } else {
            // Outside construction the realm check runs before the write.
            proxyState.new_.try_();
            proxyState.for_.do__7(columnInfo.issueIdIndex, issueId);
        }
    }

    @Override
    public final String realmGet$text() {
        proxyState.new_.try_();
        return proxyState.for_.long_(columnInfo.textIndex);
    }

    @Override
    public final void realmSet$text(final String text) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            // A null string is stored as a null cell rather than as text.
            if (text == null) {
                row.if__3().do__10(columnInfo.textIndex, row.for__2());
                return;
            }
            row.if__3().do__9(columnInfo.textIndex, row.for__2(), text);
        } else {
            proxyState.new_.try_();
            if (text == null) {
                proxyState.for_.for_(columnInfo.textIndex);
                return;
            }
            proxyState.for_.do__2(columnInfo.textIndex, text);
        }
    }

    @Override
    public final String realmGet$lang() {
        proxyState.new_.try_();
        return proxyState.for_.long_(columnInfo.langIndex);
    }

    @Override
    public final void realmSet$lang(final String lang) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            if (lang == null) {
                row.if__3().do__10(columnInfo.langIndex, row.for__2());
                return;
            }
            row.if__3().do__9(columnInfo.langIndex, row.for__2(), lang);
        } else {
            proxyState.new_.try_();
            if (lang == null) {
                proxyState.for_.for_(columnInfo.langIndex);
                return;
            }
            proxyState.for_.do__2(columnInfo.langIndex, lang);
        }
    }

    @Override
    public final long realmGet$createdAt() {
        proxyState.new_.try_();
        return proxyState.for_.byte_(columnInfo.createdAtIndex);
    }

    @Override
    public final void realmSet$createdAt(final long createdAt) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            row.if__3().do__6(columnInfo.createdAtIndex, row.for__2(), createdAt);
        } else {
            proxyState.new_.try_();
            proxyState.for_.do__7(columnInfo.createdAtIndex, createdAt);
        }
    }

    @Override
    public final long realmGet$updatedAt() {
        proxyState.new_.try_();
        return proxyState.for_.byte_(columnInfo.updatedAtIndex);
    }

    @Override
    public final void realmSet$updatedAt(final long updatedAt) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            row.if__3().do__6(columnInfo.updatedAtIndex, row.for__2(), updatedAt);
        } else {
            proxyState.new_.try_();
            proxyState.for_.do__7(columnInfo.updatedAtIndex, updatedAt);
        }
    }

    @Override
    public final ShortUser realmGet$user() {
        proxyState.new_.try_();
        if (proxyState.for_.do__5(this.columnInfo.userIndex)) { return null; }
        return proxyState.new_.do__4(ShortUser.class, proxyState.for_.void_(this.columnInfo.userIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$user(final ShortUser user) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            // Fields named in proxyState.byte_ are skipped while the object is under construction,
            // leaving the link as it is.
            if (!proxyState.byte_.contains("user")) {
                ShortUser userObj = user;
                // An unmanaged user is copied into this realm first, because only a managed object
                // has a row to link to.
                if (userObj != null && !RealmObjectUtils.isManaged(userObj)) {
                    userObj = ((Realm) proxyState.new_).do__10(userObj);
                }
                final Row row = proxyState.for_;
                if (userObj == null) {
                    // A null user clears the link.
                    row.break_(this.columnInfo.userIndex);
                    return;
                }
                // do__4 is applied to the target before its row index is read for the link.
                proxyState.do__4(userObj);
                row.if__3().if__3(this.columnInfo.userIndex, row.for__2(),
                                       ((RealmObjectProxy) userObj).for_().for_.for__2());
            }
        } else {
            proxyState.new_.try_();
            if (user == null) {
                proxyState.for_.break_(this.columnInfo.userIndex);
                return;
            }
            proxyState.do__4(user);
            proxyState.for_.if__4(this.columnInfo.userIndex, ((RealmObjectProxy) user).for_().for_.for__2());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public final RealmList<ShortUser> realmGet$taggedUsers() {
        proxyState.new_.try_();
        // The list wrapper is created once and then reused, so repeated calls return the same
        // instance.
        if (taggedUsersList != null) { return ((RealmList) taggedUsersList); }
        taggedUsersList = new RealmList<>(ShortUser.class, proxyState.for_.int__2(this.columnInfo.taggedUsersIndex), proxyState.new_);
        return (taggedUsersList);
    }

    @Override
    public final void realmSet$taggedUsers(RealmList<ShortUser> taggedUsers) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            // As with user, a field listed in proxyState.byte_ is left untouched during
            // construction.
            if (proxyState.byte_.contains("taggedUsers")) { return; }
            // Elements are copied into a fresh list, so the caller's list is never changed;
            // unmanaged items are copied into the realm and nulls and managed items are kept as
            // they are.
            if (taggedUsers != null && !taggedUsers.do__2()) {
                final Realm realm = (Realm) proxyState.new_;
                final RealmList<ShortUser> original = taggedUsers;
                taggedUsers = new RealmList<>();
                for (ShortUser shortUser : original) {
                    if (shortUser == null || RealmObjectUtils.isManaged(shortUser)) {
                        taggedUsers.add(shortUser);
                    } else {
                        taggedUsers.add(realm.do__10(shortUser));
                    }
                }
            }
        }
        proxyState.new_.try_();
        final OsList map = proxyState.for_.int__2(this.columnInfo.taggedUsersIndex);
        // When the sizes match, each slot is overwritten in place; a list of 3 replacing a list of
        // 3 sets indices 0 to 2 without removing anything.
        if (taggedUsers != null && taggedUsers.size() == OsList.nativeSize(map.do__2)) {
            for (int i = 0, size$ = taggedUsers.size(); i < size$; i++) {
                ShortUser shortUserTest = taggedUsers.get(i);
                proxyState.do__4(shortUserTest);
                map.do__3(i, ((RealmObjectProxy) shortUserTest).for_().for_.for__2());
            }
        } else {
            // Otherwise the native list is emptied first and then refilled; passing null leaves it
            // empty.
            OsList.nativeRemoveAll(map.do__2);
            if (taggedUsers == null) { return; }
            for (int i = 0, size$ = taggedUsers.size(); i < size$; i++) {
                ShortUser shortUserTest = taggedUsers.get(i);
                proxyState.do__4(shortUserTest);
                map.do__2(((RealmObjectProxy) shortUserTest).for_().for_.for__2());
            }
        }
    }

    @Override
    public final String realmGet$textTranslation() {
        proxyState.new_.try_();
        return proxyState.for_.long_(columnInfo.textTranslationIndex);
    }

    @Override
    public final void realmSet$textTranslation(final String textTranslation) {
        if (proxyState.if__2) {
            if (!proxyState.try_) { return; }
            final Row row = proxyState.for_;
            if (textTranslation == null) {
                row.if__3().do__10(columnInfo.textTranslationIndex, row.for__2());
                return;
            }
            row.if__3().do__9(columnInfo.textTranslationIndex, row.for__2(), textTranslation);
        } else {
            proxyState.new_.try_();
            if (textTranslation == null) {
                proxyState.for_.for_(columnInfo.textTranslationIndex);
                return;
            }
            proxyState.for_.do__2(columnInfo.textTranslationIndex, textTranslation);
        }
    }

    /**
     * Schema this proxy expects, built once in the static block.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static CommentColumnInfo createColumnInfo(final OsSchemaInfo schemaInfo) {
        return new CommentColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Comment for the given object. An object already in this same realm is
     * returned as is; one from a realm owned by another thread causes an exception.
     */
    public static Comment copyOrUpdate(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.for_().new_ != null) {
                final BaseRealm otherRealm = objectProxy.for_().new_;
                // Realm objects are confined to one thread, so copying across threads is refused
                // before anything is written.
                if (otherRealm.for_ != realm.for_) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.byte_().equals(realm.byte_())) { return object; }
            }
        }
        CommentProxy realmObject = null;
        boolean canUpdate = update;
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        // The cache maps source objects to their managed copies, so an object reached twice in the
        // graph is written only once and cycles stop here.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Comment) cachedRealmObject;
        }
        if (canUpdate) {
            final Table table = realm.for__3(Comment.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // With update set, an existing row with the same id is bound and overwritten; rowIndex
            // -1 means no such row exists, and the object is inserted as a new one instead.
            final long rowIndex = table.if__5(pkColumnIndex, ((CommentAccessors) object).realmGet$id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    objectContext.do__2(realm, table.int_(rowIndex),
                                                    columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CommentProxy();
                    // The proxy is cached before its fields are written, so any link back to this
                    // object resolves to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The object context is cleared even when binding fails, so it cannot leak
                    // into the next proxy created on this thread.
                    objectContext.do__3();
                }
            }
        }
        if (canUpdate) {
            return insert(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from the scalar fields, caches the proxy, and only then sets the links,
     * because linked objects may refer back to this one.
     */
    private static Comment copy(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment newObject, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectCopy = cache.get(newObject);
        if (realmObjectCopy != null) {
            return (Comment) realmObjectCopy;
        }

        final CommentAccessors realmObjectSource = (CommentAccessors) newObject;
        final Table table = realm.for__3(Comment.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.do__3(columnInfo.issueIdIndex, realmObjectSource.realmGet$issueId());
        builder.do__4(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.do__4(columnInfo.langIndex, realmObjectSource.realmGet$lang());
        builder.do__3(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.do__3(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        builder.do__4(columnInfo.textTranslationIndex, realmObjectSource.realmGet$textTranslation());

        final UncheckedRow row = builder.if__2();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.try_.get();
        objectContext.do__2(
                realm,
                row,
                realm.goto_().for_(Comment.class),
                false,
                Collections.<String>emptyList());
        realmObjectCopy = new CommentProxy();
        // The context is reset straight after the constructor, since binding only needs it during
        // construction.
        objectContext.do__3();
        // The proxy is cached before any links are followed, so a cycle through user or
        // taggedUsers reaches this copy rather than copying again.
        cache.put(newObject, realmObjectCopy);

        final ShortUser userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            ((CommentProxy) realmObjectCopy).realmSet$user(null);
        } else {
            final ShortUser cachedUser = (ShortUser) cache.get(userObj);
            if (cachedUser != null) {
                ((CommentProxy) realmObjectCopy).realmSet$user(cachedUser);
            } else {
                final ShortUser user = ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.byte__2.for_(ShortUser.class), userObj, update, cache, flags);
                ((CommentProxy) realmObjectCopy).realmSet$user(user);
            }
        }

        final RealmList<ShortUser> taggedUsersList = realmObjectSource.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<ShortUser> taggedUsersRealmList = ((CommentProxy) realmObjectCopy).realmGet$taggedUsers();
            // The list on a new row is cleared before the source items are appended in order.
            taggedUsersRealmList.clear();
            for (int i = 0; i < taggedUsersList.size(); i++) {
                final ShortUser taggedUsersItem = taggedUsersList.get(i);
                final ShortUser cacheItem = (ShortUser) cache.get(taggedUsersItem);
                if (cacheItem != null) {
                    taggedUsersRealmList.add(cacheItem);
                } else {
                    taggedUsersRealmList.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.byte__2.for_(ShortUser.class), taggedUsersItem, update, cache, flags));
                }
            }
        }

        return (Comment) realmObjectCopy;
    }

    /**
     * Overwrites every field of the existing row bound to realmObject and returns that object; the
     * ShortUsers it links to are copied or updated with update set to true.
     */
    private static Comment insert(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment realmObject, final Comment newObject, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        final CommentAccessors realmObjectSource = (CommentAccessors) newObject;
        final Table table = realm.for__3(Comment.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.do__3(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.do__3(columnInfo.issueIdIndex, realmObjectSource.realmGet$issueId());
        builder.do__4(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.do__4(columnInfo.langIndex, realmObjectSource.realmGet$lang());
        builder.do__3(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.do__3(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

        final ShortUser userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            // A null user clears the link on the existing row.
            builder.do__7(columnInfo.userIndex);
        } else {
            final ShortUser cacheUser = (ShortUser) cache.get(userObj);
            if (cacheUser != null) {
                builder.do__8(columnInfo.userIndex, cacheUser);
            } else {
                builder.do__8(columnInfo.userIndex, ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.byte__2.for_(ShortUser.class), userObj, true, cache, flags));
            }
        }

        final RealmList<ShortUser> taggedUsersList = realmObjectSource.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            final RealmList<ShortUser> taggedUsersManagedCopy = new RealmList<>();
            for (int i = 0; i < taggedUsersList.size(); i++) {
                final ShortUser taggedUsersItem = taggedUsersList.get(i);
                final ShortUser cachetaggedUsers = (ShortUser) cache.get(taggedUsersItem);
                if (cachetaggedUsers != null) {
                    taggedUsersManagedCopy.add(cachetaggedUsers);
                } else {
                    taggedUsersManagedCopy.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.byte__2.for_(ShortUser.class), taggedUsersItem, true, cache, flags));
                }
            }
            builder.do__9(columnInfo.taggedUsersIndex, taggedUsersManagedCopy);
        } else {
            // A null source list is written as an empty list, so old entries are removed.
            builder.do__9(columnInfo.taggedUsersIndex, new RealmList<ShortUser>());
        }

        builder.do__4(columnInfo.textTranslationIndex, realmObjectSource.realmGet$textTranslation());

        // The collected values are applied in a single call at the end.
        builder.do__10();

        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted or closed object is reported instead of having its fields read, since reading
        // them would fail.
        if (!RealmObjectUtils.isValid(this)) { return "Invalid object"; }

        StringBuilder stringBuilder = new StringBuilder("Comment = proxy[");

        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{issueId:");
        stringBuilder.append(realmGet$issueId());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{lang:");
        stringBuilder.append(realmGet$lang() != null ? realmGet$lang() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{user:");
        // Only whether a user is present is printed, not its contents, so a cycle of links cannot
        // recurse.
        stringBuilder.append(realmGet$user() != null ? "ShortUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{taggedUsers:");
        stringBuilder.append("RealmList<ShortUser>[").append(realmGet$taggedUsers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{textTranslation:");
        stringBuilder.append(realmGet$textTranslation() != null ? realmGet$textTranslation() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");

        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> for_() {
        return proxyState;
    }

    /**
     * The hash is built from the realm path, table name and row index, the same values equals
     * compares, so two proxies for the same row hash alike.
     */
    @Override
    public final int hashCode() {
        final String realmName = proxyState.new_.byte_(),
                tableName = proxyState.for_.if__3().for__2();

        final long rowIndex = proxyState.for_.for__2();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final CommentProxy aComment = (CommentProxy) other;

        // Two proxies are equal only when they share the realm path, the table and the row index.
        final String path = proxyState.new_.byte_(), otherPath = aComment.proxyState.new_.byte_();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        final String tableName = proxyState.for_.if__3().for__2();
        final String otherTableName = aComment.proxyState.for_.if__3().for__2();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.for_.for__2() == aComment.proxyState.for_.for__2();
    }

    /**
     * Column indexes for Comment, looked up by property name from the live schema.
     */
    public static final class CommentColumnInfo extends ColumnInfo {
        long idIndex;
        long issueIdIndex;
        long textIndex;
        long langIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long userIndex;
        long taggedUsersIndex;
        long textTranslationIndex;
        long maxColumnIndexValue;

        CommentColumnInfo(final OsSchemaInfo schemaInfo) {
            super(9);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.do__3("Comment");
            this.idIndex = do__2("id", "id", objectSchemaInfo);
            this.issueIdIndex = do__2("issueId", "issueId", objectSchemaInfo);
            this.textIndex = do__2("text", "text", objectSchemaInfo);
            this.langIndex = do__2("lang", "lang", objectSchemaInfo);
            this.createdAtIndex = do__2("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = do__2("updatedAt", "updatedAt", objectSchemaInfo);
            this.userIndex = do__2("user", "user", objectSchemaInfo);
            this.taggedUsersIndex = do__2("taggedUsers", "taggedUsers", objectSchemaInfo);
            this.textTranslationIndex = do__2("textTranslation", "textTranslation", objectSchemaInfo);
            // The largest column index is read from the native schema and used to size the
            // OsObjectBuilder.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.do__2);
        }

        @Override
        public final void do__6(final ColumnInfo src, final ColumnInfo dst) {
            final CommentColumnInfo srcInfo = (CommentColumnInfo) src;
            final CommentColumnInfo dstInfo = (CommentColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.issueIdIndex = srcInfo.issueIdIndex;
            dstInfo.textIndex = srcInfo.textIndex;
            dstInfo.langIndex = srcInfo.langIndex;
            dstInfo.createdAtIndex = srcInfo.createdAtIndex;
            dstInfo.updatedAtIndex = srcInfo.updatedAtIndex;
            dstInfo.userIndex = srcInfo.userIndex;
            dstInfo.taggedUsersIndex = srcInfo.taggedUsersIndex;
            dstInfo.textTranslationIndex = srcInfo.textTranslationIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }
}
