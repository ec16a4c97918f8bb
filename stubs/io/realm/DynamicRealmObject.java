// In-memory stand-in for Realm Java's io.realm.DynamicRealmObject: an object of a DynamicRealm,
// its fields held by name.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields are untyped map entries, so reading one as another type converts numbers and otherwise
 * throws ClassCastException, where Realm throws IllegalArgumentException; setters also overwrite a
 * primary key field, which Realm refuses once the object exists.
 */
public class DynamicRealmObject extends RealmObject {
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject() {
    }

    Object value(String fieldName) {
        if (!values.containsKey(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return values.get(fieldName);
    }

    private void put(String fieldName, Object value) {
        value(fieldName);
        values.put(fieldName, value);
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) value(fieldName);
    }

    public String getString(String fieldName) {
        return (String) value(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) value(fieldName)).intValue();
    }

    public double getDouble(String fieldName) {
        return ((Number) value(fieldName)).doubleValue();
    }

    public float getFloat(String fieldName) {
        return ((Number) value(fieldName)).floatValue();
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) value(fieldName);
    }

    @SuppressWarnings("unchecked")
    public <E> RealmList<E> getList(String fieldName, Class<E> primitiveType) {
        return (RealmList<E>) value(fieldName);
    }

    public boolean hasField(String fieldName) {
        return values.containsKey(fieldName);
    }

    public void setBoolean(String fieldName, boolean value) {
        put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        put(fieldName, value);
    }

    public void setDouble(String fieldName, double value) {
        put(fieldName, value);
    }

    public void setFloat(String fieldName, float value) {
        put(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        put(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        put(fieldName, value);
    }
}
