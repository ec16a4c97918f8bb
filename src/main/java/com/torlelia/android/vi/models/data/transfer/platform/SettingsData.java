/*
 * Holds user settings for Jackson to read and write: top-level week, verbosity, unit and pause
 * preferences, plus two nested groups for device settings and automatic-verbosity flags. Every
 * field is a boxed type, so a key missing from the input leaves it null. Several setters take
 * primitives while the getters return wrappers, so a value set in code is never null but one left
 * unset is. Unboxing a getter result, as in an if test, throws NullPointerException when the key
 * was absent.
 */
package com.torlelia.android.vi.models.data.transfer.platform;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Json helper class to parse the settings structure
 */
public class SettingsData {
    private DeviceSettingsData deviceSettings;
    /**
     * Stays null until set; the setter takes an int, so null can only come from it never being
     * set.
     */
    private Integer firstDayOfTheWeek;
    private Integer verbosityLevel;
    private Integer units;
    private Boolean disableAutoPause;
    /**
     * Read and written under the JSON key "isStravaConnected" instead of the field name.
     */
    @JsonProperty("isStravaConnected")
    private Boolean stravaConnected;
    private AutoVerbosityData autoVerbosity;
    /**
     * Excluded from JSON in both directions, so it keeps whatever value code assigns.
     */
    @JsonIgnore
    private Boolean hillCoachingEnabled;

    public Integer getFirstDayOfTheWeek() {
        return this.firstDayOfTheWeek;
    }

    /**
     * Takes a primitive, so a JSON null cannot reach this field through the setter.
     */
    public void setFirstDayOfTheWeek(final int firstDayOfTheWeek) {
        this.firstDayOfTheWeek = firstDayOfTheWeek;
    }

    public Integer getVerbosityLevel() {
        return this.verbosityLevel;
    }

    public void setVerbosityLevel(final int verbosityLevel) {
        this.verbosityLevel = verbosityLevel;
    }

    public Integer getUnits() {
        return this.units;
    }

    public void setUnits(final int units) {
        this.units = units;
    }

    /**
     * Returns a Boolean that is null when unset; `if (settings.isDisableAutoPause())` then throws
     * NullPointerException.
     */
    public Boolean isDisableAutoPause() {
        return this.disableAutoPause;
    }

    public void setDisableAutoPause(final boolean disableAutoPause) {
        this.disableAutoPause = disableAutoPause;
    }

    public Boolean isStravaConnected() {
        return this.stravaConnected;
    }

    /**
     * Unlike the other top-level setters, takes a Boolean, so null can be stored explicitly.
     */
    public void setStravaConnected(final Boolean stravaConnected) {
        this.stravaConnected = stravaConnected;
    }

    public DeviceSettingsData getDeviceSettings() {
        return this.deviceSettings;
    }

    public void setDeviceSettings(final DeviceSettingsData deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public AutoVerbosityData getAutoVerbosity() {
        return this.autoVerbosity;
    }

    public void setAutoVerbosity(final AutoVerbosityData autoVerbosity) {
        this.autoVerbosity = autoVerbosity;
    }


    /**
     * Three boolean flags for automatic verbosity changes. The constructor accepts nulls, but the
     * setters take primitive booleans and so always store true or false.
     */
    public static class AutoVerbosityData {
        private Boolean oneEarbudOut;
        private Boolean highEffort;
        private Boolean stoppedPrompt;

        public AutoVerbosityData() {
        }

        /**
         * Each argument may be null, and a null flag reads back as null from its getter.
         */
        public AutoVerbosityData(final Boolean oneEarbudOut, final Boolean highEffort, final Boolean stoppedPrompt) {
            this.oneEarbudOut = oneEarbudOut;
            this.highEffort = highEffort;
            this.stoppedPrompt = stoppedPrompt;
        }

        public Boolean isOneEarbudOut() {
            return this.oneEarbudOut;
        }

        public Boolean isHighEffort() {
            return this.highEffort;
        }

        public Boolean isStoppedPrompt() {
            return this.stoppedPrompt;
        }

        public void setOneEarbudOut(final boolean oneEarbudOut) {
            this.oneEarbudOut = oneEarbudOut;
        }

        public void setHighEffort(final boolean highEffort) {
            this.highEffort = highEffort;
        }

        public void setStoppedPrompt(final boolean stoppedPrompt) {
            this.stoppedPrompt = stoppedPrompt;
        }
    }

    public static class DeviceSettingsData {
        @JsonProperty("isInsertEarbudToAnswerCallsEnabled")
        private Boolean insertEarbudToAnswerCallsEnabled;
        private Integer removeEarbudAction;
        @JsonProperty("isVibrationEnabled")
        private Boolean vibrationEnabled;
        private Boolean bassBoost;
        /**
         * Read and written under the JSON key "hr3rdPartyEnabled".
         */
        @JsonProperty("hr3rdPartyEnabled")
        private Boolean thirdPartyEnabled;
        /**
         * Read and written under the key in the annotation above rather than its own name;
         * isGoogleNowEnabled and setGoogleNowEnabled access it.
         */
        @JsonProperty("isSiriEnabled")
        private Boolean isGoogleNowEnabled;

        public DeviceSettingsData() {
        }

        /**
         * Sets every field except bassBoost, which stays null until setBassBoost is called.
         */
        public DeviceSettingsData(final Boolean insertEarbudToAnswerCallsEnabled, final Integer removeEarbudAction, final Boolean vibrationEnabled, final Boolean thirdPartyEnabled, Boolean googleNowEnabled) {
            this.insertEarbudToAnswerCallsEnabled = insertEarbudToAnswerCallsEnabled;
            this.removeEarbudAction = removeEarbudAction;
            this.vibrationEnabled = vibrationEnabled;
            this.thirdPartyEnabled = thirdPartyEnabled;
            this.isGoogleNowEnabled = googleNowEnabled;
        }

        public Boolean isInsertEarbudToAnswerCallsEnabled() {
            return this.insertEarbudToAnswerCallsEnabled;
        }

        public Integer getRemoveEarbudAction() {
            return this.removeEarbudAction;
        }

        public Boolean isVibrationEnabled() {
            return this.vibrationEnabled;
        }

        public void setInsertEarbudToAnswerCallsEnabled(final Boolean insertEarbudToAnswerCallsEnabled) {
            this.insertEarbudToAnswerCallsEnabled = insertEarbudToAnswerCallsEnabled;
        }

        public void setRemoveEarbudAction(final Integer removeEarbudAction) {
            this.removeEarbudAction = removeEarbudAction;
        }

        public void setVibrationEnabled(final Boolean vibrationEnabled) {
            this.vibrationEnabled = vibrationEnabled;
        }

        public Boolean isBassBoost() {
            return bassBoost;
        }

        public void setBassBoost(final Boolean bassBoost) {
            this.bassBoost = bassBoost;
        }

        public Boolean isThirdPartyEnabled() {
            return thirdPartyEnabled;
        }

        public void setThirdPartyEnabled(final Boolean thirdPartyEnabled) {
            this.thirdPartyEnabled = thirdPartyEnabled;
        }

        public Boolean isGoogleNowEnabled() {
            return isGoogleNowEnabled;
        }

        public void setGoogleNowEnabled(final Boolean googleNowEnabled) {
            // Writes the field without `this.` because the parameter name differs from the field
            // name.
            isGoogleNowEnabled = googleNowEnabled;
        }
    }
}
