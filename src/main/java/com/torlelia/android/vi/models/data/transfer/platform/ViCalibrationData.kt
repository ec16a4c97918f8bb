/*
 * Holds optional heart-rate and speed calibration values, read and written by Jackson as JSON.
 * Each section is nullable and defaults to null.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

data class ViCalibrationData(
        @JsonProperty("heartRate") var heartRate: HeartRate? = null,
        @JsonProperty("speed") var speed: Speed? = null
)

{
    /**
     * Each of the six zone values maps to a JSON key that is just its digit, "1" to "6".
     */
    data class HeartRate(
            @JsonProperty("1") var zone1: Double? = null,
            @JsonProperty("2") var zone2: Double? = null,
            @JsonProperty("3") var zone3: Double? = null,
            @JsonProperty("4") var zone4: Double? = null,
            @JsonProperty("5") var zone5: Double? = null,
            @JsonProperty("6") var zone6: Double? = null
    )

    /**
     * Uses the same digit keys as HeartRate, plus a "percent" field that is a non-null Int with a
     * Kotlin default of 0, unlike the nullable zones.
     */
    data class Speed(
            @JsonProperty("percent", defaultValue = "0") var percent: Int = 0,
            @JsonProperty("1") var zone1: Double? = null,
            @JsonProperty("2") var zone2: Double? = null,
            @JsonProperty("3") var zone3: Double? = null,
            @JsonProperty("4") var zone4: Double? = null,
            @JsonProperty("5") var zone5: Double? = null,
            @JsonProperty("6") var zone6: Double? = null
    )
}
