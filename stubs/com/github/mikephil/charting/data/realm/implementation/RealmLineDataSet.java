// Stand-in for MPAndroidChart-Realm's
// com.github.mikephil.charting.data.realm.implementation.RealmLineDataSet (MPAndroidChart Realm
// add-on, not served): a line data set read from Realm query results. Each result's numeric field
// named yValuesField gives an entry's y value; its x value is the result's index.
package com.github.mikephil.charting.data.realm.implementation;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmModel;
import io.realm.RealmResults;

public class RealmLineDataSet<T extends RealmModel> extends LineDataSet {

    public RealmLineDataSet(RealmResults<T> result, String yValuesField) {
        super(readEntries(result, yValuesField), yValuesField);
    }

    private static <T extends RealmModel> List<Entry> readEntries(RealmResults<T> result, String fieldName) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            entries.add(new Entry(i, readNumber(result.get(i), fieldName)));
        }
        return entries;
    }

    private static float readNumber(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return ((Number) field.get(object)).floatValue();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' not found in " + object.getClass().getName());
    }
}
