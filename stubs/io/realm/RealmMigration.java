// In-memory stand-in for Realm Java's io.realm.RealmMigration: upgrades an older schema and its data.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
