// Part of the in-memory stand-in for Realm Java: the one store that every Realm instance and thread
// of the process shares. It keeps the plain model objects themselves, one table per model class,
// keyed by the field marked @PrimaryKey; queries and links work on the objects' fields by
// reflection.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /** The store of the app's data directory (Realm.init names it); a new directory starts empty. */
    static RealmStore INSTANCE = new RealmStore();

    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    /** Every object the store ever managed: true while it is stored, false once deleted. */
    private final Map<Object, Boolean> managed = new IdentityHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, LinkedHashMap<Object, Object>> rollback;

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    // ---- transactions

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            rollback = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
                rollback.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            rollback = null;
            fillBacklinks();
        }
        writeLock.unlock();
    }

    /** Restores which objects are stored; edits made to stored objects' fields stay. */
    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (Map<Object, Object> table : tables.values()) {
                for (Object o : table.values()) {
                    managed.put(o, false);
                }
            }
            tables.clear();
            tables.putAll(rollback);
            for (Map<Object, Object> table : tables.values()) {
                for (Object o : table.values()) {
                    managed.put(o, true);
                }
            }
            rollback = null;
            fillBacklinks();
        }
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- objects

    synchronized boolean isManaged(Object o) {
        return managed.containsKey(o);
    }

    synchronized boolean isValid(Object o) {
        return managed.getOrDefault(o, true);
    }

    /** Stores a copy of object and of every object it links to, and returns the stored copy. */
    synchronized <E> E copy(E object, boolean update) {
        checkInTransaction();
        E result = copy(object, update, new IdentityHashMap<>());
        fillBacklinks();
        return result;
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> done) {
        Boolean stored = object == null ? null : managed.get(object);
        if (stored != null && !stored) {
            throw new IllegalStateException("A deleted object cannot be copied into the Realm.");
        }
        if (object == null || stored != null) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> type = object.getClass();
        LinkedHashMap<Object, Object> table = tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
        Field pk = primaryKey(type);
        Object key = pk == null ? new Object() : keyOf(get(pk, object));
        Object target = pk == null ? null : table.get(key);
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
        }
        if (target == null) {
            target = newInstance(type);
            table.put(key, target);
            managed.put(target, true);
        }
        done.put(object, target);
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            set(f, target, copyValue(get(f, object), f.getType(), update, done));
        }
        return (E) target;
    }

    private Object copyValue(Object value, Class<?> type, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, update, done);
        }
        if (value instanceof RealmList || value == null && RealmList.class.isAssignableFrom(type)) {
            // A stored object's list is never null: a null list is stored empty.
            RealmList<Object> list = new RealmList<>();
            for (Object element : value == null ? new RealmList<>() : (RealmList<?>) value) {
                list.addUnchecked(element instanceof RealmModel ? copy(element, update, done) : element);
            }
            list.managed = true;
            return list;
        }
        return value;
    }

    /** Adds an element to a stored list: a model object is stored first (updating one with its key). */
    synchronized Object adopt(Object element) {
        checkInTransaction();
        if (!(element instanceof RealmModel)) {
            return element;
        }
        return copy(element, true, new IdentityHashMap<>());
    }

    synchronized <E> List<E> all(Class<E> type) {
        List<E> result = new ArrayList<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            if (type.isAssignableFrom(e.getKey())) {
                for (Object o : e.getValue().values()) {
                    result.add(type.cast(o));
                }
            }
        }
        return result;
    }

    synchronized void delete(Object object) {
        checkInTransaction();
        if (!Boolean.TRUE.equals(managed.get(object))) {
            throw new IllegalStateException("Object is not stored in this Realm or was already deleted.");
        }
        tables.get(object.getClass()).values().removeIf(o -> o == object);
        managed.put(object, false);
        unlink(java.util.Collections.singleton(object));
    }

    synchronized void deleteAll(Class<?> type) {
        checkInTransaction();
        List<Object> gone = new ArrayList<>(all(type));
        for (Object o : gone) {
            tables.get(o.getClass()).values().removeIf(x -> x == o);
            managed.put(o, false);
        }
        unlink(gone);
    }

    /** Clears links and list entries of the stored objects that point at deleted objects. */
    private void unlink(Collection<Object> deleted) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object o : deleted) {
            gone.put(o, true);
        }
        for (Map<Object, Object> table : tables.values()) {
            for (Object o : table.values()) {
                for (Field f : fields(o.getClass())) {
                    Object v = get(f, o);
                    if (v instanceof RealmModel && gone.containsKey(v)) {
                        set(f, o, null);
                    } else if (v instanceof RealmList && !f.isAnnotationPresent(LinkingObjects.class)) {
                        ((RealmList<?>) v).removeUnchecked(gone);
                    }
                }
            }
        }
        fillBacklinks();
    }

    /** Sets each @LinkingObjects field to the stored objects whose named link points at its owner. */
    private void fillBacklinks() {
        // Backlinks are rebuilt only when this runs, that is after copy, adopt, delete, deleteAll,
        // commit and cancel. So a link set directly on a stored object's field shows in the
        // owner's @LinkingObjects results only after the next of those calls. In Realm,
        // @LinkingObjects results on a managed object update live.
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            for (Field f : fields(e.getKey())) {
                LinkingObjects link = f.getAnnotation(LinkingObjects.class);
                if (link == null) {
                    continue;
                }
                Class<?> source = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                for (Object owner : e.getValue().values()) {
                    RealmResults<Object> results = new RealmResults<>();
                    for (Object candidate : all(source)) {
                        if (read(candidate, link.value()) == owner) {
                            results.addUnchecked(candidate);
                        }
                    }
                    results.managed = true;
                    set(f, owner, results);
                }
            }
        }
    }

    // ---- reflection

    static synchronized List<Field> fields(Class<?> type) {
        List<Field> result = FIELDS.get(type);
        if (result == null) {
            result = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        f.setAccessible(true);
                        result.add(f);
                    }
                }
            }
            FIELDS.put(type, result);
        }
        return result;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of " + type.getSimpleName() + ".");
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** Reads a field or a dotted link path such as "chatChannel.sid"; null when a link is null. */
    static Object read(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = get(field(value.getClass(), name), value);
        }
        return value;
    }

    static Object keyOf(Object value) {
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(type.getName() + " needs a constructor without arguments: " + e);
        }
    }
}
