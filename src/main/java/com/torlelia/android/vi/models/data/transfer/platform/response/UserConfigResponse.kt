/*
 * Models the user configuration reply read from JSON on top of ViSuccessResponse. It carries
 * calibration data, user data, raw-data settings, feature policies, flipper results, legal
 * document versions and URLs, referral state and several web URLs. Every property except
 * safetyInformationUrl has a private setter, so code outside the class can read these properties
 * but not assign them. Features keeps raw strings and an integer mask private and exposes them
 * only through getters that turn them into SensorActivationPolicy values and a PaywallTriggers
 * set. Each toString builds its text with Guava's MoreObjects.toStringHelper, and the outer one
 * includes the nested objects' own toString output.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.common.base.MoreObjects
import com.torlelia.android.vi.models.data.transfer.abtest.FreeRunTextVariation
import com.torlelia.android.vi.models.data.transfer.abtest.OnboardingMode
import com.torlelia.android.vi.models.data.transfer.platform.UserData
import com.torlelia.android.vi.models.data.transfer.platform.ViCalibrationData
import java.util.EnumSet

class UserConfigResponse : ViSuccessResponse() {
    /**
     * The JSON key viCalibration is bound to a property with a different name, so the two must be
     * kept in step when either changes.
     */
    @JsonProperty("viCalibration")
    var calibration: ViCalibrationData? = null
        private set

    /**
     * Bound to the JSON key userDto rather than the property name.
     */
    @JsonProperty("userDto")
    var userData: UserData? = null
        private set

    var rawDataSettings: RawDataSettings? = null
        private set

    var features: Features? = null
        private set

    var allFlipperResults: AllFlipperResults? = null
        private set

    var termsOfUseVersion: String? = null
        private set

    var termsOfUseUrl: String? = null
        private set

    var termsOfUseVersionNeedToSign:String? = null
        private set

    var privacyPolicyVersion: String? = null
        private set

    var privacyPolicyUrl: String? = null
        private set

    var privacyPolicyVersionNeedToSign: String? = null
        private set

    var referrals: Referrals? = null
        private set

    @JsonProperty("chatbotUrl")
    var chatBotUrl: String? = null
        private set

    @JsonProperty("leaderboardUrl")
    var leaderboardUrl:String? =  null
        private set

    /**
     * Unlike the other properties, this one has a public setter, so any caller can replace the
     * value.
     */
    var safetyInformationUrl: String? = null

    /**
     * reactRewardPending stays null when no value is supplied, so readers must handle three
     * states.
     */
    data class Referrals(
        @JsonProperty("reactRewardPending")
        val reactRewardPending: Boolean? = null)

    /**
     * Until values are assigned, raw data is disabled and all three counts are 0.
     */
    class RawDataSettings {
        var rawDataEnable: Boolean = false
            private set

        var indoorRunRawData: Int = 0
            private set

        var defaultRawData: Int = 0
            private set

        var offTrainingRawData = 0
            private set

        override fun toString(): String {
            return MoreObjects.toStringHelper(this)
                .add("rawDataEnable", rawDataEnable)
                .add("indoorRunRawData", indoorRunRawData)
                .add("defaultRawData", defaultRawData)
                .add("offTrainingRawData", offTrainingRawData)
                .toString()
        }
    }

    /**
     * Stores wire values in their raw form and converts them only when a getter is called.
     */
    class Features {

        private var aceActivationPolicy: String? = null
        private var enablePhonePressure:String? = null

        /**
         * Bit mask: each set bit that matches a PaywallTriggers value switches that trigger on.
         */
        private var paywallTriggers = 0

        /**
         * Tests every PaywallTriggers constant against the mask and keeps those sharing at least
         * one bit. For a mask of 5, constants with value 1 or 4 are kept and one with value 2 is
         * not; a mask of 0 gives an empty set.
         */
        fun getPaywallTriggers(): EnumSet<PaywallTriggers> {
            val triggers = EnumSet.noneOf(PaywallTriggers::class.java)
            for (trigger in EnumSet.allOf(PaywallTriggers::class.java)) {
                if (paywallTriggers and trigger.value != 0) {
                    triggers.add(trigger)
                }
            }
            return triggers
        }

        /**
         * Null maps to NO_NB. Otherwise the string must match a constant name exactly, because
         * Enum.valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
         */
        fun getAceActivationPolicy(): SensorActivationPolicy {
            return if (aceActivationPolicy == null) {
                SensorActivationPolicy.NO_NB
            } else {
                SensorActivationPolicy.valueOf(
                    aceActivationPolicy!!)
            }
        }

        /**
         * Uses the same null-to-NO_NB and exact-name rule as getAceActivationPolicy.
         */
        fun getEnablePhonePressure(): SensorActivationPolicy =
            if (enablePhonePressure == null) {
                SensorActivationPolicy.NO_NB
            } else {
                SensorActivationPolicy.valueOf(enablePhonePressure!!)
            }

        override fun toString(): String {
            return MoreObjects.toStringHelper(this)
                .add("aceActivationPolicy", aceActivationPolicy)
                .add("enablePhonePressure", enablePhonePressure)
                .add("paywallTriggers", paywallTriggers)
                .toString()
        }
    }

    /**
     * The two flags start false and the other three properties start null until values are
     * assigned.
     */
    class AllFlipperResults {
        var curatedFirstRunEnabled = false
            private set

        var estimatedCalibrationEnabled = false
            private set

        var freeRunTextVariations: FreeRunTextVariation? = null
            private set

        var onboardingMode: OnboardingMode? = null
            private set

        var paywallUi: String? = null
            private set

        override fun toString(): String {
            return MoreObjects.toStringHelper(this)
                .add("curatedFirstRunEnabled", curatedFirstRunEnabled)
                .add("estimatedCalibrationEnabled", estimatedCalibrationEnabled)
                .add("freeRunTextVariations", freeRunTextVariations)
                .add("paywallUi", paywallUi)
                .add("onboardingMode", onboardingMode)
                .toString()
        }
    }

    /**
     * Prints calibration and user data under their JSON key names. Referrals and the chatbot,
     * leaderboard and safety URLs are left out of the text.
     */
    override fun toString(): String {
        return MoreObjects.toStringHelper(this)
            .add("termsOfUseVersion", termsOfUseVersion)
            .add("termsOfUseUrl", termsOfUseUrl)
            .add("termsOfUseVersionNeedToSign", termsOfUseVersionNeedToSign)
            .add("privacyPolicyVersion", privacyPolicyVersion)
            .add("privacyPolicyUrl", privacyPolicyUrl)
            .add("privacyPolicyVersionNeedToSign", privacyPolicyVersionNeedToSign)
            .add("viCalibration", calibration)
            .add("rawDataSettings", rawDataSettings)
            .add("features", features)
            .add("allFlipperResults", allFlipperResults)
            .add("userDto", userData)
            .toString()
    }
}
