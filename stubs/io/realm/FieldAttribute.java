// In-memory stand-in for Realm Java's io.realm.FieldAttribute: attributes of a field added in a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
