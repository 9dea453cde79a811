/*
 * Backs a Comment object with a row in a Realm table. The static block describes a nine-property
 * schema, CommentColumnInfo resolves each property to a column index, and every getter and setter
 * reads or writes the bound row through those indices. Both construction sites here set a
 * thread-local object context (realm, row, column info) before creating an instance, and
 * realm$injectObjectContext copies that context into proxyState. copyOrUpdate is the entry point
 * for storing an object: it returns already-managed or cached objects, updates the row with a
 * matching id when asked, and otherwise copies into a new row. The cache map is passed on to
 * ShortUser copies so that each source object is turned into one managed object.
 */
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
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public final class CommentProxy extends Comment implements CommentAccessors, RealmObjectProxy {
    /**
     * Built once in the static block and handed out by getExpectedObjectSchemaInfo as the table
     * layout this proxy expects.
     */
    private static final OsObjectSchemaInfo schemaInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and every accessor dereferences it, so no
     * getter or setter can be called before binding.
     */
    private ProxyState<Comment> proxyState;
    /**
     * Column indices shared by all accessors; taken from the object context, so they must describe
     * the same table as proxyState.row.
     */
    private CommentColumnInfo columnInfo;
    /**
     * Created on the first realmGet$taggedUsers call and returned unchanged on later calls, so
     * callers of one proxy share a single list object.
     */
    private RealmList<ShortUser> taggedUsersList;

    static {
        // The builder is sized for nine persisted and no computed properties, one for each add
        // call below; CommentColumnInfo likewise passes 9 to its superclass.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Comment", 9, 0);
        // id is the only property with the first flag set, matching the primary-key message in
        // realmSet$id. text, lang and textTranslation have every flag false, and their setters
        // write null for a null argument.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("issueId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        // user is a single link and taggedUsers a list of links, both pointing into the ShortUser
        // table, so their setters store row indices of managed ShortUser objects.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "ShortUser");
        builder.addPersistedLinkProperty("taggedUsers", RealmFieldType.LIST, "ShortUser");
        builder.addPersistedProperty("textTranslation", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.build();
    }

    /**
     * proxyState is still null when this runs, so the call depends on realm$injectObjectContext having been invoked
     * first to create it.
     */
    public CommentProxy() { proxyState.setConstructionFinished(); }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public final void realm$injectObjectContext() {
        // Returning early keeps the first binding, so a repeated call cannot move the proxy to
        // another row or column info.
        if (proxyState != null) {
            return;
        }
        // The object context must have been set with objectContext.set before construction, as copyOrUpdate
        // and copy do, or the realm, row and column info read here are not those of this object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast succeeds only if the context was set with Comment column info, as copyOrUpdate
        // and copy both do.
        columnInfo = ((CommentColumnInfo) objectContext.columnInfo);
        proxyState = new ProxyState<>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public final long realmGet$id() {
        // Like every getter here, it checks the realm before the row is read, so a closed or
        // wrong-thread realm fails before any data is returned.
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(final long id) {
        // During construction the call does nothing, because id reaches the row only through the
        // builder in copy and insert. After construction any call throws, even one that passes the
        // current value.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public final long realmGet$issueId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.issueIdIndex);
    }

    @Override
    public final void realmSet$issueId(final long issueId) {
        // The first branch runs while the object is still under construction; a write is only done
        // when proxyState.acceptDefaultValue allows it, otherwise it is skipped without error.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.issueIdIndex, row.getIndex(), issueId);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.issueIdIndex, issueId);
        }
    }

    @Override
    public final String realmGet$text() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.textIndex);
    }

    @Override
    public final void realmSet$text(final String text) {
        // A null argument goes to setNull instead of setString. The construction branch writes
        // through the table with the row index, while the other branch checks the realm and writes
        // through the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            if (text == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), text);
        } else {
            proxyState.realm.checkIfValid();
            if (text == null) {
                proxyState.row.setNull(columnInfo.textIndex);
                return;
            }
            proxyState.row.setString(columnInfo.textIndex, text);
        }
    }

    @Override
    public final String realmGet$lang() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.langIndex);
    }

    @Override
    public final void realmSet$lang(final String lang) {
        // Follows the same null and construction rules as realmSet$text, only on the lang column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            if (lang == null) {
                row.getTable().setNull(columnInfo.langIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.langIndex, row.getIndex(), lang);
        } else {
            proxyState.realm.checkIfValid();
            if (lang == null) {
                proxyState.row.setNull(columnInfo.langIndex);
                return;
            }
            proxyState.row.setString(columnInfo.langIndex, lang);
        }
    }

    @Override
    public final long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    public final void realmSet$createdAt(final long createdAt) {
        // Same split as realmSet$issueId; there is no null case because the value is a primitive
        // long.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.createdAtIndex, row.getIndex(), createdAt);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.createdAtIndex, createdAt);
        }
    }

    @Override
    public final long realmGet$updatedAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.updatedAtIndex);
    }

    @Override
    public final void realmSet$updatedAt(final long updatedAt) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.updatedAtIndex, row.getIndex(), updatedAt);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.updatedAtIndex, updatedAt);
        }
    }

    @Override
    public final ShortUser realmGet$user() {
        proxyState.realm.checkIfValid();
        // An unset link yields null; otherwise the realm builds a ShortUser for the linked row
        // index, with an empty excluded-fields list.
        if (proxyState.row.isNullLink(this.columnInfo.userIndex)) { return null; }
        return proxyState.realm.get(ShortUser.class, proxyState.row.getLink(this.columnInfo.userIndex), Collections.<String>emptyList());
    }

    @Override
    public final void realmSet$user(final ShortUser user) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            // Fields named in proxyState.excludeFields are skipped while the object is under construction,
            // leaving the link as it is.
            if (!proxyState.excludeFields.contains("user")) {
                ShortUser userObj = user;
                // An unmanaged user is copied in first, because the link needs the row index of a
                // managed object, and only a RealmObjectProxy exposes one. A null or
                // already-managed user is used as it is.
                if (userObj != null && !RealmObject.isManaged(userObj)) {
                    userObj = ((Realm) proxyState.realm).copyToRealm(userObj);
                }
                final Row row = proxyState.row;
                if (userObj == null) {
                    row.nullifyLink(this.columnInfo.userIndex);
                    return;
                }
                // checkValidObject is applied to the target before its row index is read for the link.
                proxyState.checkValidObject(userObj);
                row.getTable().setLink(this.columnInfo.userIndex, row.getIndex(),
                                       ((RealmObjectProxy) userObj).realmGet$proxyState().row.getIndex());
            }
        } else {
            // After construction no copy is made, so an unmanaged user goes straight to
            // checkValidObject and the cast to RealmObjectProxy.
            proxyState.realm.checkIfValid();
            if (user == null) {
                proxyState.row.nullifyLink(this.columnInfo.userIndex);
                return;
            }
            proxyState.checkValidObject(user);
            proxyState.row.setLink(this.columnInfo.userIndex, ((RealmObjectProxy) user).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public final RealmList<ShortUser> realmGet$taggedUsers() {
        proxyState.realm.checkIfValid();
        // The cached wrapper is returned on later calls without reading the row again.
        if (taggedUsersList != null) { return ((RealmList) taggedUsersList); }
        // Wraps the row's native link list for the taggedUsers column, typed as ShortUser and tied
        // to this proxy's realm.
        taggedUsersList = new RealmList<>(ShortUser.class, proxyState.row.getModelList(this.columnInfo.taggedUsersIndex), proxyState.realm);
        return (taggedUsersList);
    }

    @Override
    public final void realmSet$taggedUsers(RealmList<ShortUser> taggedUsers) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            // As with user, a field listed in proxyState.excludeFields is left untouched during
            // construction.
            if (proxyState.excludeFields.contains("taggedUsers")) { return; }
            // During construction an unmanaged list is rebuilt in order: null and managed elements
            // are kept, and each unmanaged element is replaced by its copyToRealm result, so the
            // loops below see only managed objects or null.
            if (taggedUsers != null && !taggedUsers.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<ShortUser> original = taggedUsers;
                taggedUsers = new RealmList<>();
                for (ShortUser shortUser : original) {
                    if (shortUser == null || RealmObject.isManaged(shortUser)) {
                        taggedUsers.add(shortUser);
                    } else {
                        taggedUsers.add(realm.copyToRealm(shortUser));
                    }
                }
            }
        }
        // Both paths reach this point: calls after construction come straight here, and calls
        // during construction arrive after the list has been made managed.
        proxyState.realm.checkIfValid();
        final OsList map = proxyState.row.getModelList(this.columnInfo.taggedUsersIndex);
        // With equal sizes the stored links are overwritten in place by position; for example,
        // three stored and three given means setRow at indices 0, 1 and 2, with no removal.
        if (taggedUsers != null && taggedUsers.size() == OsList.nativeSize(map.nativePtr)) {
            for (int i = 0, size$ = taggedUsers.size(); i < size$; i++) {
                ShortUser shortUserTest = taggedUsers.get(i);
                proxyState.checkValidObject(shortUserTest);
                map.setRow(i, ((RealmObjectProxy) shortUserTest).realmGet$proxyState().row.getIndex());
            }
        } else {
            // When the sizes differ, every stored link is removed and the given elements are
            // appended in order; for example, three stored and two given leaves exactly those two.
            OsList.nativeRemoveAll(map.nativePtr);
            // A null argument therefore leaves the list emptied rather than unchanged.
            if (taggedUsers == null) { return; }
            for (int i = 0, size$ = taggedUsers.size(); i < size$; i++) {
                ShortUser shortUserTest = taggedUsers.get(i);
                proxyState.checkValidObject(shortUserTest);
                map.addRow(((RealmObjectProxy) shortUserTest).realmGet$proxyState().row.getIndex());
            }
        }
    }

    @Override
    public final String realmGet$textTranslation() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.textTranslationIndex);
    }

    @Override
    public final void realmSet$textTranslation(final String textTranslation) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) { return; }
            final Row row = proxyState.row;
            if (textTranslation == null) {
                row.getTable().setNull(columnInfo.textTranslationIndex, row.getIndex());
                return;
            }
            row.getTable().setString(columnInfo.textTranslationIndex, row.getIndex(), textTranslation);
        } else {
            proxyState.realm.checkIfValid();
            if (textTranslation == null) {
                proxyState.row.setNull(columnInfo.textTranslationIndex);
                return;
            }
            proxyState.row.setString(columnInfo.textTranslationIndex, textTranslation);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built once in the static block.
        return schemaInfo;
    }

    public static CommentColumnInfo createColumnInfo(final OsSchemaInfo schemaInfo) {
        // Builds column info by looking up the Comment object schema in the given schema info.
        return new CommentColumnInfo(schemaInfo);
    }

    /**
     * An object is returned as-is when it is already managed by a realm with the same path. An
     * object on another thread's realm throws. An earlier result in the cache is reused. Otherwise
     * the object is updated in place or copied, depending on update and on whether its id already
     * has a row.
     */
    public static Comment copyOrUpdate(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // Managed objects from realms bound to another thread are rejected before any
                // lookup or write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a realm at a different path falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) { return object; }
            }
        }
        CommentProxy realmObject = null;
        boolean canUpdate = update;
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the object made earlier in the same operation, so a source met twice
        // is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Comment) cachedRealmObject;
        }
        if (canUpdate) {
            final Table table = realm.getTable(Comment.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // Looks up the row whose primary key equals the source id; for example, id 42 with no
            // such row gives -1, which turns off updating and sends the object to copy.
            final long rowIndex = table.findFirstLong(pkColumnIndex, ((CommentAccessors) object).realmGet$id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The try/finally clears the thread-local context even if construction throws,
                    // so a later construction cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex),
                                                    columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CommentProxy();
                    // The proxy is cached before insert runs, so nested ShortUser copies sharing
                    // this cache map this source to the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return insert(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy receives the caller's update flag unchanged and passes it on to nested
            // ShortUser copies.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    private static Comment copy(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment newObject, final boolean update, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectCopy = cache.get(newObject);
        if (realmObjectCopy != null) {
            return (Comment) realmObjectCopy;
        }

        final CommentAccessors realmObjectSource = (CommentAccessors) newObject;
        final Table table = realm.getTable(Comment.class);
        // The builder collects only scalar columns for the new row; links are set afterwards
        // through the proxy's setters.
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.issueIdIndex, realmObjectSource.realmGet$issueId());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.langIndex, realmObjectSource.realmGet$lang());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        builder.addString(columnInfo.textTranslationIndex, realmObjectSource.realmGet$textTranslation());

        // Creates the row holding the id and scalar values; user and taggedUsers are filled in
        // below once the proxy exists.
        final UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Binds the proxy to the new row with column info from the realm schema, with no excluded
        // fields and default values not accepted.
        objectContext.set(
                realm,
                row,
                realm.getSchema().getColumnInfo(Comment.class),
                false,
                Collections.<String>emptyList());
        realmObjectCopy = new CommentProxy();
        // The context is cleared right after construction, so the next construction sets its own
        // row.
        objectContext.clear();
        // Cached before the links are resolved, so any nested copy that meets this same source
        // object finds this copy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        // The user link is resolved from the cache if possible; otherwise
        // ShortUserRealmProxy.copyOrUpdate runs with the same update flag and cache.
        final ShortUser userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            ((CommentProxy) realmObjectCopy).realmSet$user(null);
        } else {
            final ShortUser cachedUser = (ShortUser) cache.get(userObj);
            if (cachedUser != null) {
                ((CommentProxy) realmObjectCopy).realmSet$user(cachedUser);
            } else {
                final ShortUser user = ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, update, cache, flags);
                ((CommentProxy) realmObjectCopy).realmSet$user(user);
            }
        }

        final RealmList<ShortUser> taggedUsersList = realmObjectSource.realmGet$taggedUsers();
        if (taggedUsersList != null) {
            RealmList<ShortUser> taggedUsersRealmList = ((CommentProxy) realmObjectCopy).realmGet$taggedUsers();
            // The new row's list is emptied before appending, so its order and length match the
            // source exactly. A null source list skips this block.
            taggedUsersRealmList.clear();
            for (int i = 0; i < taggedUsersList.size(); i++) {
                final ShortUser taggedUsersItem = taggedUsersList.get(i);
                final ShortUser cacheItem = (ShortUser) cache.get(taggedUsersItem);
                if (cacheItem != null) {
                    taggedUsersRealmList.add(cacheItem);
                } else {
                    taggedUsersRealmList.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), taggedUsersItem, update, cache, flags));
                }
            }
        }

        return (Comment) realmObjectCopy;
    }

    /**
     * realmObject is already bound to the existing row found by id, and the builder below writes
     * the source's values over it.
     */
    private static Comment insert(final Realm realm, final CommentColumnInfo columnInfo,
            final Comment realmObject, final Comment newObject, final Map<RealmModel, RealmObjectProxy> cache,
            final Set<ImportFlag> flags) {
        final CommentAccessors realmObjectSource = (CommentAccessors) newObject;
        final Table table = realm.getTable(Comment.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.issueIdIndex, realmObjectSource.realmGet$issueId());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.langIndex, realmObjectSource.realmGet$lang());
        builder.addInteger(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

        final ShortUser userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userIndex);
        } else {
            final ShortUser cacheUser = (ShortUser) cache.get(userObj);
            if (cacheUser != null) {
                builder.addObject(columnInfo.userIndex, cacheUser);
            } else {
                // Nested ShortUser objects are always passed with update set to true here,
                // whatever flag the caller gave copyOrUpdate.
                builder.addObject(columnInfo.userIndex, ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), userObj, true, cache, flags));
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
                    taggedUsersManagedCopy.add(ShortUserRealmProxy.copyOrUpdate(realm, (ShortUserRealmProxy.ShortUserColumnInfo) realm.schema.getColumnInfo(ShortUser.class), taggedUsersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.taggedUsersIndex, taggedUsersManagedCopy);
        } else {
            // A null source list is written as an empty list, so updating with no tagged users
            // removes the stored ones.
            builder.addObjectList(columnInfo.taggedUsersIndex, new RealmList<ShortUser>());
        }

        builder.addString(columnInfo.textTranslationIndex, realmObjectSource.realmGet$textTranslation());

        // Applies the collected values as an update to an existing object, unlike createNewObject
        // in copy, which adds a row.
        builder.updateExistingObject();

        // Returns the proxy bound in copyOrUpdate, so the caller gets the same object that was
        // placed in the cache.
        return realmObject;
    }

    @Override
    public final String toString() {
        // A deleted or otherwise invalid object is reported by this fixed string instead of
        // reading its row.
        if (!RealmObject.isValid(this)) { return "Invalid object"; }

        // Builds text of the form "Comment = proxy[{id:1},{issueId:7},...]" with one braced entry
        // per property, in schema order.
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
        // Linked objects are not expanded: user appears only as "ShortUser" or "null", and
        // taggedUsers appears as its size, for example "RealmList<ShortUser>[2]".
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
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final int hashCode() {
        // The hash combines the realm path, table name and row index, the same three values equals
        // compares, so two proxies on one row hash alike.
        final String realmName = proxyState.realm.getPath(),
                tableName = proxyState.row.getTable().getName();

        final long rowIndex = proxyState.row.getIndex();

        // The result starts at 17 and is multiplied by 31 before each part is added: ((17*31 +
        // pathHash)*31 + tableHash)*31 + folded row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int; for example, 5 stays 5, while 4294967296 XOR 1
        // becomes 4294967297, which truncates to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // Requires exactly the same class, so a plain Comment object is never equal to a proxy.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final CommentProxy aComment = (CommentProxy) other;

        // Null paths count as equal only to each other; otherwise the strings must match.
        final String path = proxyState.realm.getPath(), otherPath = aComment.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        final String tableName = proxyState.row.getTable().getName();
        final String otherTableName = aComment.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Two proxies are equal when they sit on the same row index of the same table in a realm
        // with the same path.
        return proxyState.row.getIndex() == aComment.proxyState.row.getIndex();
    }

    /**
     * Holds the column index of each Comment property for one schema, plus the highest column
     * index, which sizes the builders in copy and insert.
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
            // The 9 matches the nine properties registered below and in the static schema block.
            super(9);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Comment");
            // Each property is registered under the same Java and internal name, and the returned
            // column index is stored in the matching field.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.issueIdIndex = addColumnDetails("issueId", "issueId", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.langIndex = addColumnDetails("lang", "lang", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.taggedUsersIndex = addColumnDetails("taggedUsers", "taggedUsers", objectSchemaInfo);
            this.textTranslationIndex = addColumnDetails("textTranslation", "textTranslation", objectSchemaInfo);
            // Read from the native object schema, so it reflects the actual table rather than the
            // count of fields above.
            this.maxColumnIndexValue = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        @Override
        public final void copy(final ColumnInfo src, final ColumnInfo dst) {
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
