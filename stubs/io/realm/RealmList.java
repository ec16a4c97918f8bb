// In-memory stand-in for Realm Java's io.realm.RealmList: a list backed by an ArrayList. A managed
// list (a field of a stored object) copies unmanaged objects into the Realm as they are added.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final List<E> items = new ArrayList<>();
    Realm.Store store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        Collections.addAll(items, objects);
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        // This stub always returns true. In Realm, a managed list becomes invalid once its Realm
        // is closed or its parent object is deleted.
        return true;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, managed(object));
    }

    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkWrite();
            store.version++;
        }
        return items.remove(location);
    }

    private E managed(E object) {
        if (store == null) {
            return object;
        }
        store.checkWrite();
        store.version++;
        return object instanceof RealmModel
                ? store.manage(object, Realm.primaryKey(object.getClass()) != null, new IdentityHashMap<>()) : object;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, null, () -> new ArrayList<>(items));
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(store, null, () -> RealmQuery.sorted(items, fieldName, sortOrder));
    }

    @Override
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    @Override
    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    @Override
    public Number max(String fieldName) {
        return RealmQuery.extreme(items, fieldName, 1);
    }

    @Override
    public Number sum(String fieldName) {
        return RealmQuery.sum(items, fieldName, null);
    }

    public double average(String fieldName) {
        return RealmQuery.average(items, fieldName);
    }

    /** Deletes the listed objects from the Realm (a list of plain values is just emptied). */
    public boolean deleteAllFromRealm() {
        // On an unmanaged list, Realm throws UnsupportedOperationException. This stub just clears
        // the list and reports whether it had elements.
        if (store != null) {
            store.checkWrite();
            store.delete(new ArrayList<>(items));
            store.version++;
        }
        boolean had = !items.isEmpty();
        items.clear();
        return had;
    }
}
