// In-memory stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of Realm's
// generated proxy classes. The stand-in stores the model objects themselves, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
