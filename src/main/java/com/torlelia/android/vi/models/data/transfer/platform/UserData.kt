/*
 * Holds a user's profile as a Jackson-mapped transfer object made of plain mutable properties.
 * Several properties travel under other JSON keys, and the nested enums fix the lowercase strings
 * each choice reads and writes. branchAttributionData is written out as raw JSON text and read
 * through RawValueDeserializer. FitnessGoal converts in both directions through one shared lookup
 * map, so a new goal needs a map entry or it will neither parse nor serialize.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRawValue
import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.transfer.platform.databind.RawValueDeserializer
import com.torlelia.vi.training.models.data.access.user.TrainerUser
import java.util.HashMap
import java.util.Locale

class UserData {
    var address:              Address? = null
    var appDataVersion:       Int = 0
    var appVersion:           String? = null
    var birthday:             Long = 0
    /**
     * With JsonRawValue the string is written into the output unquoted and unescaped, so it must
     * already hold well-formed JSON.
     */
    @get:JsonSerialize
    @get:JsonRawValue
    @set:JsonDeserialize(using = RawValueDeserializer::class)
    var branchAttributionData: String? = null
    /**
     * A field-level JsonProperty sets the wire key. For example, calibration is read and written
     * as "viCalibration", and fitnessGoal as "trainingGoal".
     */
    @field:JsonProperty("viCalibration")
    var calibration:          ViCalibrationData? = null
    var curatedFirstRunFitnessLevel: TrainerUser.CuratedFirstRunFitnessLevel? = null
    var email:                String? = null
    var eventHistory:         EventHistoryData? = null
    var expertiseLevel:       ExpertiseLevel? = null
    var firstName:            String? = null
    @field:JsonProperty("trainingGoal")
    var fitnessGoal:          FitnessGoal? = null
    @field:JsonProperty("fitnessIQ")
    var fitnessIq:            FitnessIq? = null
    var fitnessLevel:         FitnessLevel? = null
    var fwVersion:            String? = null
    var gender:               Gender? = null
    // A null list reads back as an empty one
    var goals:                List<FitnessGoal>? = listOf()
        get() = field ?: listOf()
    @field:JsonProperty("height")
    var height:               Double = 0.toDouble()
    var hwTutorialsCompleted: List<User.HardwareTutorial> = listOf()
    var identifierForVendor:  String? = null
    @field:JsonProperty("realNameWasNotAvailable")
    var isRealNameWasNotAvailable: Boolean = false
    @field:JsonProperty("isVerified")
    var isVerified:           Boolean? = null
    var lastName:             String? = null
    var macAddress:           String? = null
    @field:JsonProperty("nickName")
    var nickname:             String? = null
    /**
     * This defaults to "android" and stays that value unless a payload or caller sets another.
     */
    var os:                   String = "android"
    var osVersion:            String? = null
    var phoneCountryCode:     String? = null
    var phoneNumber:          String? = null
    var primaryTrainingGoal:  FitnessGoal? = null
        /**
         * Only code inside UserData can assign this through the Kotlin setter.
         */
        private set
    var privacyPolicyVersion: String? = null
    var settings:             SettingsData? = null
    var termsOfUseVersion:    String? = null
    var timeZone:             Double = 0.toDouble()
    @field:JsonProperty("weight")
    var weight:               Int = 0

    /**
     * The constructor parameters carry JsonProperty so Jackson can build this immutable class,
     * including the mixed-case "ISOcountryCode" key.
     */
    data class Address(  @param:JsonProperty("city")          val city: String?,
                         @param:JsonProperty("state")         val state: String?,
                         @param:JsonProperty("country")       val country: String?,
                         @param:JsonProperty("ISOcountryCode") val isoCountryCode: String?)

    enum class Gender {
        @JsonProperty("male")
        MALE,

        @JsonProperty("female")
        FEMALE
    }

    enum class ExpertiseLevel {
        @JsonProperty("beginner")
        BEGINNER,

        @JsonProperty("average")
        AVERAGE,

        @JsonProperty("active")
        ACTIVE,

        @JsonProperty("competitive")
        COMPETITIVE,

        @JsonProperty("elite")
        ELITE
    }

    enum class FitnessIq {
        @JsonProperty("beginner")
        BEGINNER,

        @JsonProperty("intermediate")
        INTERMEDIATE,

        @JsonProperty("advanced")
        ADVANCED
    }

    enum class FitnessLevel {
        @JsonProperty("low")
        LOW,

        @JsonProperty("medium")
        MEDIUM,

        @JsonProperty("high")
        HIGH
    }

    /**
     * Unlike the other enums, these constants have no per-constant JsonProperty. Parsing goes
     * through forValue and writing goes through toValue.
     */
    enum class FitnessGoal {
        LOSE_WEIGHT,
        REDUCE_STRESS,
        IMPROVE_FITNESS,
        MAINTAIN_FITNESS,
        RUN_FURTHER,
        RUN_FASTER;

        companion object {

            /**
             * All keys are lowercase, and two keys lead to RUN_FURTHER, so the map has more
             * entries than there are constants.
             */
            private val map = HashMap<String, FitnessGoal>()

            init {
                map["lose_weight"]     = LOSE_WEIGHT
                map["reduce_stress"]   = REDUCE_STRESS
                map["improve_fitness"] = IMPROVE_FITNESS
                map["maintain_fitness"] = MAINTAIN_FITNESS
                map["run_further"]     = RUN_FURTHER
                map["run_farther"]     = RUN_FURTHER // Alternate spelling
                map["run_faster"]      = RUN_FASTER
            }

            /**
             * The input is lowercased with Locale.US so locale-specific case rules cannot change
             * the key. For example, "Run_Faster" becomes "run_faster" and maps to RUN_FASTER. An
             * unknown string returns null instead of throwing.
             */
            @JsonCreator fun forValue(value: String): FitnessGoal? {
                var goal = value.lowercase(Locale.US)

                return map[goal]
            }
        }

        /**
         * This scans the map for the entry whose value is this constant. HashMap order is
         * unspecified, so RUN_FURTHER may match either of its keys first. Rewriting "run_further"
         * means both paths produce "run_farther", and the output stays stable. Null is returned
         * only if a constant has no map entry.
         */
        @JsonValue fun toValue(): String? {
            for ((key, value) in map) {
                if (value === this) {
                    if ("run_further" == key) {
                        return "run_farther" // Serialized with the alternate spelling
                    } else {
                        return key
                    }
                }
            }

            return null
        }
    }
}
