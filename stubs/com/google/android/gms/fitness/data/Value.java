// Stand-in for com.google.android.gms.fitness.data.Value (play-services-fitness, not served): the
// value of one field of a data point, in the field's format.
package com.google.android.gms.fitness.data;

/**
 * Only int and float values here; the library's Value also holds strings and maps.
 */
public final class Value {
    private final int format;
    private boolean isSet;
    private int intValue;
    private float floatValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setInt(int value) {
        checkFormat(Field.FORMAT_INT32);
        this.intValue = value;
        this.isSet = true;
    }

    public void setFloat(float value) {
        checkFormat(Field.FORMAT_FLOAT);
        this.floatValue = value;
        this.isSet = true;
    }

    public int asInt() {
        checkFormat(Field.FORMAT_INT32);
        return intValue;
    }

    public float asFloat() {
        checkFormat(Field.FORMAT_FLOAT);
        return floatValue;
    }

    private void checkFormat(int expected) {
        if (format != expected) {
            throw new IllegalStateException("Value is not in " + (expected == Field.FORMAT_FLOAT ? "float" : "int") + " format");
        }
    }

    @Override
    public String toString() {
        if (!isSet) {
            return "unset";
        }
        return format == Field.FORMAT_FLOAT ? Float.toString(floatValue) : Integer.toString(intValue);
    }
}
