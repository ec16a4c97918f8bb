// In-memory stand-in for Realm Java's io.realm.DynamicRealm, the string-keyed view a RealmMigration
// works on: a schema of class names and objects held as field maps. An in-memory Realm starts empty
// at its current schema version, so no migration runs on the app's own data.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {
    final Map<String, List<DynamicRealmObject>> objects = new LinkedHashMap<>();
    private final RealmSchema schema = new RealmSchema(this);

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema type = schema.get(className);
        if (type == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        DynamicRealmObject object = new DynamicRealmObject();
        type.fill(object);
        objects(className).add(object);
        return object;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, null, () -> new ArrayList<>(objects(className)));
    }

    List<DynamicRealmObject> objects(String className) {
        return objects.computeIfAbsent(className, name -> new ArrayList<>());
    }
}
