// In-memory stand-in for Realm Java's io.realm.ObjectChangeSet, passed to object change listeners
// (the app reads nothing from it).
package io.realm;

public interface ObjectChangeSet {
}
