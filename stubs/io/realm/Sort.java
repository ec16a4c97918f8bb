// In-memory stand-in for Realm Java's io.realm.Sort: the order of a sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
