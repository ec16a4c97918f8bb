/*
 * Feeds accelerometer and barometer readings to client listeners. Accelerometer samples run
 * through AceEngine, and its valid results are forwarded as cadence, acceleration energy and step
 * count. Pressure readings are forwarded scaled to integers. startSensor and stopSensor manage
 * each sensor separately by its Sensor type constant, and onSensorChanged throttles each stream by
 * event timestamp before forwarding. The AceEngine is initialized on each accelerometer start and
 * terminated on stop.
 */
package com.torlelia.android.vi.device.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.torlelia.android.ace.AceEngine
import com.torlelia.android.vi.device.PressureListener
import com.torlelia.android.vi.device.VectorSensorListener
import com.torlelia.android.vi.log.AppLogger
import kotlin.math.roundToInt

class StepSensorListener(private val sensorManager: SensorManager) : SensorEventListener {

    private var cadenceListener: VectorSensorListener? = null
    private var altitudeListener: PressureListener? = null

    /**
     * Seconds of the last processed sample; null right after start, which lets the first sample
     * pass the throttle.
     */
    private var lastCadenceTimestamp: Double? = null
    private var lastAltitudeTimestamp: Double? = null

    /**
     * Set true only after a successful registration; a device without the sensor leaves it false.
     */
    private var cadenceActive = false
    private var altitudeActive = false

    private val aceEngine = AceEngine()

    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    fun isCadenceActive() = cadenceActive
    fun isAltitudeActive() = altitudeActive

    /**
     * The listener must implement the interface matching the type; otherwise the as? cast stores
     * null, and readings are processed but not delivered. Any type other than accelerometer or
     * pressure throws.
     */
    fun startSensor(listener: Any, type: Int) {
        when (type) {
            Sensor.TYPE_ACCELEROMETER -> {
                cadenceListener = listener as? VectorSensorListener
                lastCadenceTimestamp = null
                aceEngine.initialize()
                if (accelerometer != null) {
                    // Requests a sample every 10,000 microseconds, with up to 100,000 microseconds
                    // of batching latency.
                    sensorManager.registerListener(this, accelerometer, 10 * 1000, 100 * 1000)
                    cadenceActive = true
                }
            }
            Sensor.TYPE_PRESSURE -> {
                altitudeListener = listener as? PressureListener
                lastAltitudeTimestamp = null
                if (pressureSensor != null) {
                    // One sample per second, with batching latency of one second as well.
                    sensorManager.registerListener(this, pressureSensor, (1 * 1000 * 1000).toInt(), (1 * 1000 * 1000).toInt())
                    altitudeActive = true
                }
            }
            else -> throw IllegalStateException("unsupported sensor: $type")
        }
    }

    /**
     * Unregisters the sensor and clears its listener and flag; stopping the accelerometer also
     * terminates AceEngine.
     */
    fun stopSensor(type: Int) {
        when (type) {
            Sensor.TYPE_ACCELEROMETER -> {
                sensorManager.unregisterListener(this, accelerometer)
                aceEngine.terminate()
                cadenceListener = null
                cadenceActive = false
            }
            Sensor.TYPE_PRESSURE -> {
                sensorManager.unregisterListener(this, pressureSensor)
                altitudeListener = null
                altitudeActive = false
            }
            else -> throw IllegalStateException("unsupported sensor: $type")
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Sensor timestamps are in nanoseconds, so dividing by BILLION gives seconds as a
                // Double.
                val eventTs = event.timestamp / BILLION
                // Drops samples less than 0.008 s after the last processed one: after 5.000 s, a
                // sample at 5.005 s is skipped and one at 5.009 s is processed.
                if (lastCadenceTimestamp == null || eventTs >= (lastCadenceTimestamp!! + 0.008)) {
                    // True only for the first sample after startSensor, telling the engine to
                    // start fresh.
                    val rst = lastCadenceTimestamp == null

                    val result = aceEngine.ace(event.values[0].toDouble(), event.values[1].toDouble(), event.values[2].toDouble(), eventTs, rst)

                    lastCadenceTimestamp = eventTs

                    if (result.isValid) {
                        AppLogger.verbose("ACE", "rst: 0, cadenceOut: ${String.format("%.2f", result.cadence)}, accEng: ${String.format("%.2f", result.accEng)}")
                        // Cadence is multiplied by 60 before delivery, so 2.8 becomes 168.0.
                        cadenceListener?.onVectorReceived(result.cadence * 60.0, result.accEng, result.stepsCount)
                    }
                }
            }
            Sensor.TYPE_PRESSURE -> {
                val eventTs = event.timestamp / BILLION
                // Pressure is forwarded at most once per second of sensor time.
                if (lastAltitudeTimestamp == null || eventTs >= (lastAltitudeTimestamp!! + 1)) {
                    // The value is scaled by 100 and then rounded, so 1013.7 is passed as
                    // 101370.
                    altitudeListener?.onPressureChanged((event.values[0] * 100).roundToInt())
                    lastAltitudeTimestamp = eventTs
                }
            }
            else -> throw IllegalStateException("unsupported sensor: ${event.sensor.type}")
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        /** Nanoseconds per second, used to convert sensor timestamps to seconds */
        private const val BILLION = 1E9
    }

}
