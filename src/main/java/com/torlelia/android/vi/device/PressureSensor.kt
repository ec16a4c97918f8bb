/*
 * Bridges the platform pressure sensor to the Guava event bus, posting each reading as an
 * IntHolder while streaming is on. Construction reads the stored policy and registers on the bus,
 * and under ALWAYS it starts the sensor at once. Under NO_NB each DataSnapshot restarts the sensor
 * only when publishPressure has been quiet for over 3000 ms, measured on the tracker's active
 * interval. A stage of POST_WORKOUT or later stops the sensor and unregisters.
 */
package com.torlelia.android.vi.device

import android.hardware.Sensor
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.device.sensor.StepSensorListener
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.SensorActivationPolicy
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.vi.training.ActiveTimeTracker
import com.torlelia.vi.training.events.hardware.IntHolder
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.stats.DataSnapshot

@AutoFactory
class PressureSensor(@Provided private val eventBus: EventBus,
                     @Provided private val sharedPreferencesManager: AppPreferences,
                     @Provided private val androidSensorManager: StepSensorListener,
                     private val clock: ActiveTimeTracker) : PressureListener {

    companion object {
        private const val TAG = "PRESSURE"
    }

    /**
     * Gates posting in onPressureChanged; only the NO_NB stop branch sets it back to false.
     */
    private var streaming = false
    private var activationPolicy: SensorActivationPolicy
    /**
     * Active-interval end at construction or at the last publishPressure call, used for the NO_NB
     * gap check.
     */
    private var lastWorkoutTime: Long

    // constructor
    init {
        activationPolicy = sharedPreferencesManager.pressureActivationPolicy
        lastWorkoutTime = clock.activeInterval.endMillis

        eventBus.register(this)
        if (activationPolicy === SensorActivationPolicy.ALWAYS) {
            streaming = true
            androidSensorManager.startSensor(this,Sensor.TYPE_PRESSURE)
            if(androidSensorManager.isAltitudeActive()){
                AppLogger.verbose(TAG, "Starting")
            }
        }
    }

    @Subscribe
    fun onWorkoutStage(stage: WorkoutStage) {
        if (stage >= WorkoutStage.POST_WORKOUT) {
            AppLogger.verbose(TAG, "Stopping")
            androidSensorManager.stopSensor(Sensor.TYPE_PRESSURE)
            eventBus.unregister(this)
        }
    }

    @Subscribe
    fun onDataSnapshotUpdate(dataSnapshot: DataSnapshot) {
        val currentTime: Long = clock.activeInterval.endMillis
        // Under any other policy, ALWAYS included, snapshots leave the sensor as it is.
        if (activationPolicy !== SensorActivationPolicy.NO_NB) {
            return
        }

        // Example: lastWorkoutTime 10000 and currentTime 13500 give 3500 > 3000, so the sensor
        // starts; at 12000 the gap is 2000 and a running sensor stops.
        if (currentTime - lastWorkoutTime > 3000) { //3s
            if (!androidSensorManager.isAltitudeActive()) {
                streaming = true
                androidSensorManager.startSensor(this,Sensor.TYPE_PRESSURE)
                if(androidSensorManager.isAltitudeActive()){
                    AppLogger.verbose(TAG, "Starting")
                }
            }
        } else {
            if (androidSensorManager.isAltitudeActive()) { // Pressure was published recently, so stop the active sensor.
                AppLogger.verbose(TAG , "Stopping")
                androidSensorManager.stopSensor(Sensor.TYPE_PRESSURE)
                streaming = false
            }
        }
    }

    fun publishPressure(pressure: Int) {
        lastWorkoutTime = clock.activeInterval.endMillis
        eventBus.post(IntHolder(pressure))
    }

    override fun onPressureChanged(pressure: Int) {
        AppLogger.verbose(TAG,"pressure: $pressure")
        // Readings that arrive while streaming is false are logged but not posted.
        if(streaming){
            eventBus.post(IntHolder(pressure))
        }

    }
}
