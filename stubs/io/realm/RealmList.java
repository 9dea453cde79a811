// Stand-in for Realm Java's io.realm.RealmList: an ArrayList. A list stored in a model is managed:
// it is changed only inside a write transaction, and a model object added to it is stored too.
package io.realm;

import io.realm.internal.OsList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class RealmList<E> extends java.util.ArrayList<E> {

    boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** A managed list over the rows of an OsList; the in-memory store keeps plain objects instead. */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        managed = true;
    }

    public boolean isManaged() {
        return managed;
    }

    /**
     * This is always true here; the library's managed list turns invalid once its Realm is closed
     * or the object that owns it is deleted.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * This also works on an unmanaged list, where the library throws
     * UnsupportedOperationException.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** The first element, or defaultValue when the list is empty. */
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    @Override
    public boolean add(E object) {
        return super.add(adopt(object));
    }

    @Override
    public void add(int location, E object) {
        super.add(location, adopt(object));
    }

    @Override
    public E set(int location, E object) {
        return super.set(location, adopt(object));
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        for (E e : objects) {
            add(e);
        }
        return !objects.isEmpty();
    }

    @Override
    public boolean remove(Object object) {
        checkWrite();
        return super.remove(object);
    }

    @Override
    public E remove(int location) {
        checkWrite();
        return super.remove(location);
    }

    @Override
    public boolean removeAll(Collection<?> objects) {
        checkWrite();
        return super.removeAll(objects);
    }

    @Override
    public void clear() {
        checkWrite();
        super.clear();
    }

    @SuppressWarnings("unchecked")
    private E adopt(E object) {
        return managed ? (E) RealmStore.INSTANCE.adopt(object) : object;
    }

    private void checkWrite() {
        if (managed) {
            RealmStore.INSTANCE.checkInTransaction();
        }
    }

    void addUnchecked(E object) {
        super.add(object);
    }

    void removeUnchecked(Map<Object, Boolean> gone) {
        super.removeIf(gone::containsKey);
    }
}
