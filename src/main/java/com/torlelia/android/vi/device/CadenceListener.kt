package com.torlelia.android.vi.device

import android.hardware.Sensor
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.device.sensor.StepSensorListener
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.SensorActivationPolicy
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.vi.training.ActiveTimeTracker
import com.torlelia.vi.training.events.hardware.SessionPayload
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.stats.DataSnapshot

/**
 * Publishes the workout's cadence as SessionPayload events: the headset's cadence (NB) as it
 * arrives, and the phone's step engine (ACE) as the ACE activation policy allows. Built by
 * DeviceHelperFactory: the caller passes the clock and the other three arguments are injected.
 */
class CadenceListener(private val eventBus: EventBus,
                      private val sharedPreferencesManager: AppPreferences,
                      private val androidSensorManager: StepSensorListener,
                      private val clock: ActiveTimeTracker) : VectorSensorListener {

    companion object {
        private const val TAG = "CADENCE"
    }

    /**
     * True while the phone's cadence stands in for a missing headset cadence.
     */
    private var streaming = false
    /**
     * Read once at construction, so later preference changes do not reach this instance.
     */
    private val activationPolicy: SensorActivationPolicy = sharedPreferencesManager.aceActivationPolicy
    private var lastHeadsetTime: Long = clock.activeInterval.endMillis

    init {
        eventBus.register(this)
        // Under ALWAYS the step engine runs for the whole workout; its cadence is published
        // inactive, next to the headset's.
        if (activationPolicy === SensorActivationPolicy.ALWAYS) {
            androidSensorManager.startSensor(this, Sensor.TYPE_ACCELEROMETER)
            if (androidSensorManager.isCadenceActive()) {
                AppLogger.verbose(TAG, "Starting")
            }
        }
    }

    @Subscribe
    fun onWorkoutStage(stage: WorkoutStage) {
        if (stage >= WorkoutStage.POST_WORKOUT) {
            AppLogger.verbose(TAG, "Stopping")
            androidSensorManager.stopSensor(Sensor.TYPE_ACCELEROMETER)
            eventBus.unregister(this)
        }
    }

    /**
     * Under NO_NB the step engine runs only while the headset has sent no cadence for more than
     * three seconds.
     */
    @Subscribe
    fun onDataSnapshotUpdate(dataSnapshot: DataSnapshot) {
        if (activationPolicy !== SensorActivationPolicy.NO_NB) {
            return
        }
        val currentTime: Long = clock.activeInterval.endMillis
        if (currentTime - lastHeadsetTime > 3000) {
            if (!androidSensorManager.isCadenceActive()) {
                streaming = true
                androidSensorManager.startSensor(this, Sensor.TYPE_ACCELEROMETER)
                if (androidSensorManager.isCadenceActive()) {
                    AppLogger.verbose(TAG, "Starting")
                }
            }
        } else if (androidSensorManager.isCadenceActive()) {
            AppLogger.verbose(TAG, "Stopping")
            androidSensorManager.stopSensor(Sensor.TYPE_ACCELEROMETER)
            streaming = false
        }
    }

    /**
     * Headset cadence in steps per minute; energy is -1 when the packet carried none.
     */
    fun onCadence(cadence: Short, energy: Int) {
        lastHeadsetTime = clock.activeInterval.endMillis
        eventBus.post(SessionPayload(cadence.toInt(), energy.toDouble(), SessionPayload.Variant.NB, true))
    }

    /**
     * The step engine's cadence (steps per minute), acceleration energy and step count.
     */
    override fun onVectorReceived(x: Double, y: Double, z: Double) {
        AppLogger.verbose(TAG, "phone cadence: $x")
        eventBus.post(SessionPayload(x.toInt(), y, SessionPayload.Variant.ACE, streaming))
    }
}
