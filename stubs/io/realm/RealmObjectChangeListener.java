// In-memory stand-in for Realm Java's io.realm.RealmObjectChangeListener: told after a commit that
// changed (or deleted) the watched object.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
