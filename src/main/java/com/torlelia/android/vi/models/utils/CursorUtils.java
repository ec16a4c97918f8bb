/*
 * Reads columns by name; getColumnIndexOrThrow throws IllegalArgumentException when the cursor
 * lacks that column.
 */
package com.torlelia.android.vi.models.utils;

import android.database.Cursor;

public class CursorUtils {

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
