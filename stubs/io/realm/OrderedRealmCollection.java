// In-memory stand-in for Realm Java's io.realm.OrderedRealmCollection: what RealmResults and
// RealmList share (Realm's RealmCollection members the app calls through it are declared here).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    E first();

    E last();

    RealmResults<E> sort(String fieldName, Sort sortOrder);

    Number max(String fieldName);

    Number sum(String fieldName);
}
