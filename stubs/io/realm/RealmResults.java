// In-memory stand-in for Realm Java's io.realm.RealmResults: a live view of a query. It runs the
// query again whenever the store changed since the last access, and iterates over a snapshot.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm.Store store;
    private final Class<?> clazz;
    private final Supplier<List<E>> query;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(Realm.Store store, Class<?> clazz, Supplier<List<E>> query) {
        this.store = store;
        this.clazz = clazz;
        this.query = query;
    }

    List<E> current() {
        if (store == null) {
            return query.get();
        }
        long version = store.version;
        if (cache == null || cacheVersion != version) {
            cache = query.get();
            cacheVersion = version;
        }
        return cache;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, () -> new ArrayList<>(current()));
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(store, clazz, () -> RealmQuery.sorted(current(), fieldName, sortOrder));
    }

    @Override
    public E first() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(0);
    }

    public E first(E defaultValue) {
        List<E> list = current();
        return list.isEmpty() ? defaultValue : list.get(0);
    }

    @Override
    public E last() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(list.size() - 1);
    }

    @Override
    public Number max(String fieldName) {
        return RealmQuery.extreme(current(), fieldName, 1);
    }

    @Override
    public Number sum(String fieldName) {
        return RealmQuery.sum(current(), fieldName, clazz);
    }

    public double average(String fieldName) {
        return RealmQuery.average(current(), fieldName);
    }

    /** Deletes every object in these results from the Realm; true when there was any. */
    public boolean deleteAllFromRealm() {
        store.checkWrite();
        List<E> objects = new ArrayList<>(current());
        store.delete(objects);
        return !objects.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // Realm refuses listeners on a thread without a Looper. This stub registers them on any
        // thread.
        store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListeners(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListeners(this, null);
    }

    /** Queries run at once here, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** Emits these results now and again after every commit that changes them; never completes. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = emitter::onNext;
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
