/*
 * Bridges the platform LocationListener callbacks to a LocationWatcher. LocationWatcher creates
 * one instance per enabled provider and registers it with the LocationManager. Fixes go on to the
 * watcher, while status and provider changes are only logged and do not change any registration.
 */
package com.torlelia.android.vi.training.tracking;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.torlelia.android.vi.log.AppLogger;

@AutoFactory
public class WatcherLocationListener implements LocationListener {

    private LocationWatcher watcher;

    public WatcherLocationListener(LocationWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Passes the raw fix to the package-private LocationWatcher.onLocation, which posts the
        // bus event and calls the watcher's listeners.
        watcher.onLocation(location);
    }

    @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            AppLogger.info("LocationManagerListener", "Location provider " + s + " status changed: " + i);
        }

    @Override
        public void onProviderEnabled(String s) {
            AppLogger.info("LocationManagerListener", "Location provider " + s + " enabled");
        }

    @Override
        public void onProviderDisabled(String s) {
            AppLogger.info("LocationManagerListener", "Location provider " + s + " disabled");
        }
}
