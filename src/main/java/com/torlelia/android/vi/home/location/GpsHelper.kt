package com.torlelia.android.vi.home.location

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.preferences2.PreferenceKey
import com.torlelia.vi.training.sensors.LocationReading

/**
 * Follows the GPS fixes posted on the event bus while its activity lives, and warns before an
 * outdoor start when the latest fix is missing, old or imprecise.
 */
class GpsHelper(
    private val poorGpsDialogFactory: LocationServiceFactory,
    private val sharedPreferencesManager: AppPreferences,
    private val eventBus: EventBus,
    activity: AppCompatActivity
) : LifecycleObserver {

    @Volatile
    private var lastFix: LocationReading? = null

    init {
        eventBus.register(this)
        activity.lifecycle.addObserver(this)
    }

    @Subscribe
    fun onLocationReading(reading: LocationReading) {
        if (reading.source == LocationReading.Source.GPS) {
            lastFix = reading
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        eventBus.unregister(this)
    }

    /**
     * With a good fix, or when the user asked not to be warned, goes straight on and returns null;
     * otherwise returns the warning, whose OK goes on.
     */
    fun showPoorGpsAlert(onSuccess: () -> Unit): Dialog? {
        if (sharedPreferencesManager.getBoolean(PreferenceKey.SKIP_GPS_ALERT) || isGpsGood()) {
            onSuccess()
            return null
        }
        return poorGpsDialogFactory.create(onSuccess)
    }

    private fun isGpsGood(): Boolean {
        val fix = lastFix?.location ?: return false
        return fix.horizontalAccuracy <= GOOD_ACCURACY_METERS && System.currentTimeMillis() - fix.time <= FIX_MAX_AGE_MILLIS
    }

    companion object {
        private const val GOOD_ACCURACY_METERS = 20f
        private const val FIX_MAX_AGE_MILLIS = 10_000L
    }
}
