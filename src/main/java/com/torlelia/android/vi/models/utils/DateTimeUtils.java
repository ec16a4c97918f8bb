/*
 * Static helpers that report the default time zone's offset in hours and parse ISO date strings,
 * returning null when parsing fails.
 */
package com.torlelia.android.vi.models.utils;

import android.util.Log;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.Instant;

public class DateTimeUtils {

    public static final String TAG = "DateTimeUtils";

    /**
     * Divides the offset in milliseconds, including daylight saving at time t, by 3,600,000: for
     * example, 19,800,000 ms gives 5.5.
     */
    public static double timeZoneAsDouble(long t) {
        return TimeZone.getDefault().getOffset(t) / 3600000D;
    }

    public static double timeZoneAsDouble(Instant dt) {
        return TimeZone.getDefault().getOffset(dt.getMillis()) / 3600000D;
    }


    /**
     * Accepts an ISO date with an optional time part; a malformed string is logged and returns
     * null.
     */
    public static DateTime unifiedDateOptionalTimeOrNull(String date) {
        try {
            return ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(date);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Error parsing date string: " + date, e);
            return null;
        }
    }
}
