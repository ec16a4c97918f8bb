// In-memory stand-in for Realm Java's io.realm.RealmObjectSchema: the fields of one class of a
// DynamicRealm. Adding, removing and renaming a field changes every object of the class alike.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final DynamicRealm realm;
    String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private String primaryKey;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> attributeList = Arrays.asList(attributes);
        boolean isRequired = fieldType.isPrimitive() || attributeList.contains(FieldAttribute.REQUIRED);
        add(fieldName, fieldType, isRequired);
        if (attributeList.contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) {
                throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
            }
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        // This stub ignores the linked schema argument, so the field records no target class.
        // Realm links the field to that class.
        add(fieldName, DynamicRealmObject.class, false);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, RealmList.class, true);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        // This stub ignores the element type, so every list field is stored alike. Realm keeps the
        // primitive type of the elements.
        add(fieldName, RealmList.class, true);
        return this;
    }

    private void add(String fieldName, Class<?> type, boolean isRequired) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
        if (isRequired) {
            required.add(fieldName);
        }
        for (DynamicRealmObject object : realm.objects(className)) {
            object.values.put(fieldName, defaultValue(fieldName));
        }
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject object : realm.objects(className)) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        fields.put(newFieldName, fields.remove(currentFieldName));
        if (required.remove(currentFieldName)) {
            required.add(newFieldName);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject object : realm.objects(className)) {
            object.values.put(newFieldName, object.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isNullable(String fieldName) {
        checkField(fieldName);
        return !required.contains(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return !isNullable(fieldName);
    }

    /** Making a field required turns its stored nulls into the type's default value. */
    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        checkField(fieldName);
        if (nullable) {
            required.remove(fieldName);
        } else {
            required.add(fieldName);
            for (DynamicRealmObject object : realm.objects(className)) {
                if (object.values.get(fieldName) == null) {
                    object.values.put(fieldName, defaultValue(fieldName));
                }
            }
        }
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        return setNullable(fieldName, !isRequired);
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    /** Runs the function on every object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(realm.objects(className))) {
            function.apply(object);
        }
        return this;
    }

    void fill(DynamicRealmObject object) {
        for (String fieldName : fields.keySet()) {
            object.values.put(fieldName, defaultValue(fieldName));
        }
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
    }

    /** Zero, false, "" or an empty list for a required field; null for a nullable one. */
    private Object defaultValue(String fieldName) {
        Class<?> type = fields.get(fieldName);
        if (type == RealmList.class) {
            return new RealmList<>();
        }
        if (!required.contains(fieldName)) {
            return null;
        }
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == String.class) {
            return "";
        }
        if (type == Date.class) {
            return new Date(0);
        }
        if (type == float.class || type == Float.class) {
            return 0f;
        }
        if (type == double.class || type == Double.class) {
            return 0d;
        }
        if (type == long.class || type == Long.class) {
            return 0L;
        }
        return type == DynamicRealmObject.class ? null : (Object) 0;
    }
}
