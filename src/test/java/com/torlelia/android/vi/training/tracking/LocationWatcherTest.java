/*
 * Checks LocationWatcher's fan-out: fixes from the shadowed LocationManager are posted to the
 * EventBus as GPS LocationReadings, with the test object itself registered as the subscriber. A
 * long-lived listener keeps updates flowing, a one-shot listener hears only the first fix, and
 * after the last listener is removed a later fix does not reach the bus.
 */
package com.torlelia.android.vi.training.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.sensors.LocationReading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** GPS fixes reach the training bus while anyone listens; a one-shot listener hears only the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationWatcherTest {
    /**
     * Latitudes seen on the bus, in the order they arrived.
     */
    private final List<Double> readings = new ArrayList<>();

    @Subscribe
    public void onReading(LocationReading reading) {
        // Only the GPS provider is fed, so every reading must say GPS.
        assertEquals(LocationReading.Source.GPS, reading.source);
        readings.add(reading.location.getLatitude());
    }

    private static void fix(LocationManager locationManager, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(4.89);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // One second of looper time, so the watcher's handler delivers this fix before the next
        // one is sent.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void fixesGoOutWhileListenedToAndStopWithTheLastListener() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        EventBus eventBus = new EventBus();
        eventBus.register(this);
        LocationWatcher watcher = new LocationWatcher(locationManager, new WatcherLocationListenerFactory(), eventBus,
                new Handler(Looper.getMainLooper()));
        List<Double> oneShot = new ArrayList<>();
        // A no-op listener whose only job is to keep the watcher listening until it is removed.
        LocationWatcher.LocationListener2 run = location -> { };

        watcher.addListener(run);
        // The one-shot listener records latitudes, so any fix after the first would show up in the
        // list.
        watcher.addOneShotListener(location -> oneShot.add(location.getLatitude()));
        fix(locationManager, 1);
        fix(locationManager, 2);
        watcher.removeListener(run);
        // Fix 3 arrives after the last listener is gone.
        fix(locationManager, 3);

        // The one-shot listener saw only fix 1, while the bus saw fixes 1 and 2 and not 3.
        assertEquals(List.of(1.0), oneShot);
        assertEquals(List.of(1.0, 2.0), readings);
    }
}
