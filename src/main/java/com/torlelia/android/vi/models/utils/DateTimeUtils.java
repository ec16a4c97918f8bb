package com.torlelia.android.vi.models.utils;

import android.util.Log;

import java.util.TimeZone;

import org.joda.time.b_2;
import org.joda.time.e.j;
import org.joda.time.k;

public class DateTimeUtils {

    public static final String TAG = "DateTimeUtils";

    /**
     * The offset is in milliseconds, and dividing by 3,600,000 gives hours. For example,
     * 19,800,000 ms gives 5.5. The default zone is used, so the result depends on the instant and
     * daylight saving.
     */
    public static double timeZoneAsDouble(long t) {
        return TimeZone.getDefault().getOffset(t) / 3600000D;
    }

    public static double timeZoneAsDouble(k dt) {
        return TimeZone.getDefault().getOffset(dt.c()) / 3600000D;
    }


    public static b_2 unifiedDateOptionalTimeOrNull(String date) {
        try {
            return j.d().b(date);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Error parsing date string: " + date, e);
            // Bad input is logged and turned into null, so callers must handle null.
            return null;
        }
    }
}
