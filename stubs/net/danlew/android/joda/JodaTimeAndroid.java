// Stand-in for net.danlew.android.joda.JodaTimeAndroid (joda-time-android, whose AAR needs its own
// resources): joda-time's own jar supplies the zone data here, so init only keeps joda-time's
// default zone in step with the device's when the time zone changes.
package net.danlew.android.joda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public final class JodaTimeAndroid {
    private static boolean initialized;

    private JodaTimeAndroid() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }
}
