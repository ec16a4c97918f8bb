// In-memory stand-in for Realm Java's io.realm.RealmSchema: the classes of a DynamicRealm by name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {
    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The class's schema, or null when there is no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * Null or empty class names are accepted here, unlike Realm, which throws
     * IllegalArgumentException for them.
     */
    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }

    public void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        realm.objects.remove(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        if (classes.containsKey(newClassName)) {
            throw new IllegalArgumentException(newClassName + " cannot be used as a new class name: it already exists.");
        }
        RealmObjectSchema schema = classes.remove(oldClassName);
        if (schema == null) {
            throw new IllegalArgumentException(oldClassName + " cannot be renamed because it does not exist.");
        }
        schema.className = newClassName;
        classes.put(newClassName, schema);
        List<DynamicRealmObject> objects = realm.objects.remove(oldClassName);
        if (objects != null) {
            realm.objects.put(newClassName, objects);
        }
        return schema;
    }
}
