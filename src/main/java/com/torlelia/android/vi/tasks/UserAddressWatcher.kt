/*
 * Gets a device location no more than 30 minutes old, reverse-geocodes it once in the background,
 * and writes the resulting city, state and country onto the first stored user. Construction
 * registers a change listener on all users and an event-bus subscriber, then asks for location
 * updates if fine location is granted. Location callbacks go through handleLocation, which starts
 * at most one geocode lookup. The result waits in address until the next users change
 * notification, which writes it in a transaction and then removes the listener, so the address is
 * written once.
 */
package com.torlelia.android.vi.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import com.google.common.base.Optional
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.music.events.UnusedMarker
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preferences2.LookupTables
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.ui.util.LocationPermissions
import com.torlelia.android.vi.training.tracking.ReverseGeocodeTask
import com.torlelia.android.vi.util.CallbackTask
import com.torlelia.android.vi.util.RealmHelper
import com.torlelia.android.vi.util.SafeEventBus
import com.torlelia.vi.training.threading.NamedExecutorFactory
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Looks up the address of a recent device location and stores it on the user.
 */
class UserAddressWatcher(private val executor: NamedExecutorFactory,
                         private val geoCoderProvider: Provider<Geocoder>,
                         private val locationManager: LocationManager,
                         private val realm: Realm,
                         private val context: Context,
                         eventBus: SafeEventBus
) : LocationListener, LocationPermissions, RealmChangeListener<RealmResults<User>> {

    private var users: RealmResults<User> = realm.where(User::class.java).findAll()
    /**
     * Set only by a geocode callback that returned an address; an absent result leaves the
     * previous value in place.
     */
    private var address: Optional<Address> = Optional.absent()
    /**
     * Set before the first lookup and never cleared, so later fixes start no further lookups, even
     * after a lookup that found no address.
     */
    private var addressLookupStarted: Boolean = false

    init {
        users.addChangeListener(this)

        eventBus.register(this)
        // If permission is not granted yet, the grant event handled below runs this check again.
        maybeRequestUpdates()
    }


    /**
     * Request location updates if our app has be granted location permissions.
     */
    @Subscribe
    fun onLocationGrantedEvent(event: UnusedMarker) {
        maybeRequestUpdates()
    }

    @SuppressLint("MissingPermission")
    fun maybeRequestUpdates() {
        AppLogger.debug(TAG, "maybeRequestUpdates called")
        if (!context.isFineLocationGranted()) {
            AppLogger.debug(TAG, "Fine location permissions not granted.")
            return
        }

        val enabledProviders = PROVIDERS
                .filter { locationManager.isProviderEnabled(it) }
        for (enabledProvider in enabledProviders) {
            AppLogger.debug(TAG, "requesting update for provider: $enabledProvider")

            // Each enabled provider gets a one-shot request delivered on the main looper, so
            // onLocationChanged runs on the main thread.
            locationManager.requestSingleUpdate(enabledProvider, this, Looper.getMainLooper())

            // Use the last known location right away, if there is one.
            val location = locationManager.getLastKnownLocation(enabledProvider)
            if (location != null) {
                handleLocation(location)
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        handleLocation(location)
        // Any delivered fix cancels the single-update requests still outstanding for the other
        // provider.
        locationManager.removeUpdates(this)
    }

    private fun handleLocation(location: Location) {
        // Both times come from the elapsed-realtime clock and are cut to whole minutes before
        // subtracting. For example, a fix at 100 minutes seen at 125 minutes is 25 minutes old and
        // qualifies, while one at 90 minutes is 35 minutes old and is ignored.
        val minutes = TimeUnit.NANOSECONDS.toMinutes(location.elapsedRealtimeNanos)
        val currentMinutes = TimeUnit.NANOSECONDS.toMinutes(SystemClock.elapsedRealtimeNanos())
        if ((currentMinutes - minutes) <= 30 && !addressLookupStarted) {
            requestAddress(location)
        }
    }

    private fun requestAddress(location: Location) {
        addressLookupStarted = true
        ReverseGeocodeTask(geoCoderProvider.get(), location, object : CallbackTask.ResultCallback<Optional<Address>> {
            override fun onResult(result: Optional<Address>) {
                // An absent result is dropped with no retry, because addressLookupStarted stays
                // true.
                if (result.isPresent) {
                    address = result
                }
            }
        }).executeOnExecutor(executor.newExecutor(ReverseGeocodeTask.THREAD_GROUP_NAME))
    }

    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}

    override fun onChange(element: RealmResults<User>) {
        onUsersChanged(element)
    }

    fun onUsersChanged(element: RealmResults<User>) {
        // Nothing happens until at least one user exists and an address is stored; a finished
        // lookup writes nothing by itself and waits for the next users change.
        if (!element.isEmpty() && address.isPresent) {
            val user = element[0]!!
            RealmHelper.runInTransaction(realm, Callable {
                val address = address.get()
                val adminArea = address.adminArea
                var state: String? = adminArea
                // For US addresses the admin area is replaced by its entry in the state
                // abbreviation table; other countries keep the admin area as it is.
                if ("us".equals(address.countryCode, ignoreCase = true)) {
                    val stateAbbreviations = LookupTables.stateAbbreviations
                    state = stateAbbreviations[adminArea]
                }
                AppLogger.debug(TAG, "Updating user address")
                user.setAddress(
                        com.torlelia.android.vi.models.data.access.Location(address.locality,
                                state,
                                address.countryName,
                                address.countryCode),
                        realm)
                // Removing the listener inside the transaction makes this the only write; later
                // user changes no longer reach this watcher.
                users.removeChangeListener(this@UserAddressWatcher)
            })
        }
    }

    companion object {
        private const val TAG = "UserAddressWatcher"
        private val PROVIDERS = arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }

}
