// In-memory stand-in for Realm Java's io.realm.RealmObject, the base of the model classes. A stored
// (managed) object is the model instance itself, marked with the store that holds it.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;
    transient boolean deleted;

    /** False once the object has been deleted from its Realm; an unmanaged object is always valid. */
    public final boolean isValid() {
        return !deleted;
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.checkWrite();
        store.delete(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot add a listener to an unmanaged RealmObject (created outside of Realm)");
        }
        store.addListener(this, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (store != null) {
            store.removeListeners(this, listener);
        }
    }

    public final <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        if (store != null) {
            store.removeListeners(this, listener);
        }
    }

    public final void removeAllChangeListeners() {
        if (store != null) {
            store.removeListeners(this, null);
        }
    }
}
