/*
 * Shares platform location updates among any number of in-app listeners. addListener and
 * removeListener keep the client list. Registration with the LocationManager happens only when the
 * first client arrives, with one WatcherLocationListener per enabled provider, and it is torn down
 * when the last client leaves. Each fix comes back through WatcherLocationListener into
 * onLocation, which posts a LocationReading on the event bus and then calls every client. restart
 * drops the platform registrations and retries them after a delay on the same Handler whose looper
 * receives the callbacks.
 */
package com.torlelia.android.vi.training.tracking;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.sensors.LocationReading;

import java.util.ArrayList;
import java.util.List;

public class LocationWatcher {
    private final LocationManager locationManager;
    /**
     * Client listeners; while this list is non-empty the watcher is expected to hold platform
     * registrations.
     */
    private final List<LocationListener2> listeners = new ArrayList<>();
    /**
     * One entry per provider currently registered with the LocationManager; a non-empty list is
     * what stops startUpdates from registering twice.
     */
    private final List<WatcherLocationListener> activeListeners = new ArrayList<>();
    private final WatcherLocationListenerFactory factory;
    private final EventBus eventBus;
    private final Handler handler;
    /**
     * Kept as a single field so the same Runnable instance can be both posted and removed from the
     * handler.
     */
    private final Runnable restartRunnable = this::startUpdates;

    public LocationWatcher(LocationManager locationManager,
                           WatcherLocationListenerFactory factory,
                           EventBus eventBus,
                           Handler handler) {
        this.locationManager = locationManager;
        this.factory = factory;
        this.eventBus = eventBus;
        this.handler = handler;
    }

    public void addListener(LocationListener2 listener) {
        listeners.add(listener);
        // When registrations already exist this only adds the client, so the second and later
        // clients share the running updates.
        startUpdates();
    }

    public void removeListener(LocationListener2 listener) {
        listeners.remove(listener);
        stopIfIdle();
    }

    // Registers a listener that removes itself after the first update.
    public void addOneShotListener(LocationListener2 listener) {
        addListener(new LocationListener2() {
            @Override
            public void onLocationUpdate(Location loc) {
                listener.onLocationUpdate(loc);
                // Removal is posted rather than done directly because onLocation is iterating the
                // listeners ArrayList at this point, and removing from it mid-iteration would
                // throw ConcurrentModificationException.
                handler.post(this::unregister);
            }

            private void unregister() {
                removeListener(this);
            }
        });
    }

    private void startUpdates() {
        // Clears a pending restart queued by restart().
        handler.removeCallbacks(restartRunnable);
        // No clients means there is nothing to deliver to, and existing registrations mean updates
        // are already running; in either case nothing is requested.
        if (listeners.isEmpty() || !activeListeners.isEmpty()) {
            return;
        }
        for (String provider : new String[]{
                LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            // If neither provider is enabled, activeListeners stays empty, so the next addListener
            // or delayed restart will try again.
            if (!locationManager.isProviderEnabled(provider)) {
                AppLogger.debug("LocationWatcher",
                        "Provider " + provider + " is not enabled; skipping.");
                continue;
            }
            WatcherLocationListener listener = factory.create(this);
            activeListeners.add(listener);
            // Asks for updates at most every 1000 ms with no minimum distance, delivered on the
            // handler's looper, so onLocation runs on the same thread as the posted unregister and
            // restart tasks.
            locationManager.requestLocationUpdates(provider, 1000, 0.0F,
                    listener, handler.getLooper());
        }
    }

    /**
     * Updates stop only when no clients remain; restart is the path that stops updates while
     * clients are still present.
     */
    private void stopIfIdle() {
        if (listeners.isEmpty()) {
            stopUpdates();
        }
    }

    public void restart() {
        AppLogger.info("LocationWatcher",
                "Restarting location updates; retrying request in 5000 ms.");
        stopUpdates();
        // After 5000 ms startUpdates re-registers if any clients are still listed; an addListener
        // during the wait registers at once and cancels this pending run.
        handler.postDelayed(restartRunnable, 5000);
    }

    private void stopUpdates() {
        for (WatcherLocationListener listener : activeListeners) {
            locationManager.removeUpdates(listener);
        }
        // Clearing after removal is what lets the next startUpdates register again.
        activeListeners.clear();
    }

    void onLocation(Location location) {
        AppLogger.debug("LocationWatcher", "Location update received: "
                + location.getProvider()
                + ", " + location.getLatitude()
                + ", " + location.getLongitude()
                + ", " + location.getAccuracy()
                + ", " + location.getAltitude()
                + ", " + location.getBearing()
                + ", " + location.getTime()
                + ", " + location.getSpeed()
                + ", " + location.hasSpeed()
                + ", " + location.hasBearing()
                + ", " + location.hasAltitude()
        );
        // The bus event is posted before the direct listeners are called.
        eventBus.post(new LocationReading(LocationReading.Source.GPS, new LocationAdapter(location)));

        for (LocationListener2 listener : listeners) {
            listener.onLocationUpdate(location);
        }
    }

    /**
     * Callback for clients of the watcher; it receives the raw platform fix, not the
     * LocationAdapter posted on the bus.
     */
    public interface LocationListener2 {
        void onLocationUpdate(Location location);
    }
}
