// In-memory stand-in for Realm Java's io.realm.RealmChangeListener: told after a commit that
// changed the watched object or results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
