/*
 * Persists user preferences as a single Realm object that also serves as TrainerSettings. Each
 * typed getter and setter converts between its public form and a stored primitive or string, and
 * reaches the field only through its realmGet$/realmSet$ pair. Units and verbosity are stored as
 * the enums' int values, the automatic-verbosity triggers as an OR-ed bit mask, and the
 * earbud-removal action as its enum name. The constructor seeds the defaults, and Serializable
 * lets instances also pass through Java serialization.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_SettingsRealmProxyInterface;

import java.io.Serializable;
import java.util.Calendar;
import java.util.EnumSet;

public class Settings extends RealmObject implements TrainerSettings, com_torlelia_android_vi_models_data_access_SettingsRealmProxyInterface, Serializable {

    /**
     * Values are distinct powers of two so they can be OR-ed into the single autoVerbosity int; a
     * new constant needs an unused bit such as 8.
     */
    public enum AutoVerbositySetting {
        ONE_EARBUD_OUT(1),
        HIGH_EFFORT(2),
        STOPPED_PROMPT(4);

        public final int value;

        AutoVerbositySetting(int value) {
            this.value = value;
        }
    }



    /**
     * Persistence uses the constant's name, while the numeric value backs the int lookup below.
     */
    public enum RemoveEarbudAction {
        NO_ACTION(0),
        REDUCE_VOLUME(1),
        PAUSE_MUSIC(2);

        /**
         * Kept as a byte; the values 0 to 2 fit without loss.
         */
        public final byte value;
        RemoveEarbudAction(int value) {
            this.value = (byte)value;
        }

        /**
         * Scans the constants, comparing each widened byte with the argument; an unmatched number
         * such as 7 falls back to PAUSE_MUSIC rather than throwing. This overload takes an int, so
         * the String valueOf that Java gives every enum is still a separate method.
         */
        public static RemoveEarbudAction valueOf(int value){
            for (RemoveEarbudAction rr : values()) {
                if (rr.value == value)
                    return rr;
            }
            return PAUSE_MUSIC;
        }
    }

    public  static  final Units UNITS_DEFAULT = Units.METRIC;

    /**
     * units and verbosityLevel hold the .value of Units and VerbosityLevel rather than the enums
     * themselves.
     */
    private int units;
    private boolean pauseWhenWalking;
    private boolean stravaConnected;
    private int verbosityLevel;
    /**
     * Bit mask of AutoVerbositySetting values, built by encodeAutoVerbosity.
     */
    private int autoVerbosity;
    private boolean insertEarbudToAnswerCalls;
    /**
     * Holds a RemoveEarbudAction constant name.
     */
    private String removeEarbudAction;
    private boolean vibrationEnabled;
    private int firstDayOfWeek;
    private boolean bassBoostEnabled;
    private boolean googleNowEnabled;
    private boolean thirdPartyModeEnabled;

    /**
     * With allOf, the mask is 1|2|4 = 7, so every trigger starts enabled.
     */
    public Settings() {
        realmSet$units(UNITS_DEFAULT.value);
        realmSet$verbosityLevel(VerbosityLevel.TWO.value);
        realmSet$autoVerbosity(encodeAutoVerbosity(EnumSet.allOf(AutoVerbositySetting.class)));
        realmSet$insertEarbudToAnswerCalls(true);
        realmSet$removeEarbudAction(RemoveEarbudAction.NO_ACTION.name());
        realmSet$vibrationEnabled(true);
        realmSet$firstDayOfWeek(Calendar.SUNDAY);
        realmSet$bassBoostEnabled(true);
        realmSet$googleNowEnabled(true);
    }

    //------------------------------------------------public------------------------------------------------
    @Override
    public Units getUnits() {
        // Rebuilds the enum from the stored int via Units.valueOf(int).
        return Units.valueOf(realmGet$units());
    }

    @Override
    public void setUnits(Units units) {
        realmSet$units(units.value);
    }

    @Override
    public boolean isPauseWhenWalking() {
        return realmGet$pauseWhenWalking();
    }

    @Override
    public void setPauseWhenWalking(boolean pauseWhenWalking) {
        realmSet$pauseWhenWalking(pauseWhenWalking);
    }

    public boolean isStravaConnected() {
        return realmGet$stravaConnected();
    }

    public void setStravaConnected(boolean stravaConnected) {
        realmSet$stravaConnected(stravaConnected);
    }

    @Override
    public VerbosityLevel getVerbosityLevel() {
        return VerbosityLevel.valueOf(realmGet$verbosityLevel());
    }

    @Override
    public void setVerbosityLevel(VerbosityLevel verbosityLevel) {
        realmSet$verbosityLevel(verbosityLevel.value);
    }

    /**
     * Decodes the mask by testing each constant's bit. A stored 5 (binary 101) yields
     * ONE_EARBUD_OUT and STOPPED_PROMPT, 0 yields an empty set, and bits other than 1, 2 and 4 are
     * ignored.
     */
    public EnumSet<AutoVerbositySetting> getAutoVerbosity() {
        EnumSet<AutoVerbositySetting> result = EnumSet.noneOf(AutoVerbositySetting.class);
        for (AutoVerbositySetting avs : AutoVerbositySetting.values()) {
            if ((realmGet$autoVerbosity() & avs.value) != 0) {
                result.add(avs);
            }
        }
        return result;
    }

    public void setAutoVerbosity(EnumSet<AutoVerbositySetting> autoVerbosity) {
        realmSet$autoVerbosity(encodeAutoVerbosity(autoVerbosity));
    }

    /**
     * ORs each flag's bit, so an empty set encodes to 0 and a full set to 7; a null set throws
     * NullPointerException in the loop.
     */
    private int encodeAutoVerbosity(EnumSet<AutoVerbositySetting> autoVerbosity) {
        int result = 0;
        for (AutoVerbositySetting avs : autoVerbosity) {
            result |= avs.value;
        }
        return result;
    }

    public boolean isInsertEarbudToAnswerCalls() {
        return realmGet$insertEarbudToAnswerCalls();
    }

    public void setInsertEarbudToAnswerCalls(boolean insertEarbudToAnswerCalls) {
        realmSet$insertEarbudToAnswerCalls(insertEarbudToAnswerCalls);
    }

    public RemoveEarbudAction getRemoveEarbudAction() {
        // This resolves to Enum.valueOf(String), not the int overload. An unknown name therefore
        // throws IllegalArgumentException and a null name throws NullPointerException, instead of
        // falling back to PAUSE_MUSIC.
        return RemoveEarbudAction.valueOf(realmGet$removeEarbudAction());
    }

    public void setRemoveEarbudAction(RemoveEarbudAction removeEarbudAction) {
        // Stores name(), so renaming a constant makes earlier stored values unreadable by
        // getRemoveEarbudAction.
        realmSet$removeEarbudAction(removeEarbudAction.name());
    }

    public boolean isVibrationEnabled() {
        return realmGet$vibrationEnabled();
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        realmSet$vibrationEnabled(vibrationEnabled);
    }

    /**
     * Holds a Calendar day constant, Calendar.SUNDAY by default; no range check is made.
     */
    public int getFirstDayOfWeek() { return realmGet$firstDayOfWeek(); }

    public void setFirstDayOfWeek(int firstDayOfWeek) { realmSet$firstDayOfWeek(firstDayOfWeek); }

    public boolean isBassBoostEnabled() {
        return realmGet$bassBoostEnabled();
    }

    public void setBassBoostEnabled(boolean bassBoostEnabled) {
        realmSet$bassBoostEnabled(bassBoostEnabled);
    }

    public boolean isGoogleNowEnabled() {
        return realmGet$googleNowEnabled();
    }

    public void setGoogleNowEnabled(boolean googleNowEnabled) {
        realmSet$googleNowEnabled(googleNowEnabled);
    }

    public boolean isThirdPartyModeEnabled() {
        
        // The constructor never sets this field, so it reads false until setThirdPartyModeEnabled
        // is called; pauseWhenWalking and stravaConnected start false the same way.
        return realmGet$thirdPartyModeEnabled();
    }

    public void setThirdPartyModeEnabled(boolean thirdPartyModeEnabled) {
        realmSet$thirdPartyModeEnabled(thirdPartyModeEnabled);
    }

    //------------------------------------------------Realm requirements------------------------------------------------

    public int realmGet$autoVerbosity() {
        // These raw accessors store and return fields with no conversion, so callers using them
        // bypass the enum and bit-mask encoding done by the public methods.
        return autoVerbosity;
    }

    public boolean realmGet$bassBoostEnabled() {
        return bassBoostEnabled;
    }

    public int realmGet$firstDayOfWeek() {
        return firstDayOfWeek;
    }

    public boolean realmGet$googleNowEnabled() {
        return googleNowEnabled;
    }

    public boolean realmGet$insertEarbudToAnswerCalls() {
        return insertEarbudToAnswerCalls;
    }

    public boolean realmGet$pauseWhenWalking() {
        return pauseWhenWalking;
    }

    public String realmGet$removeEarbudAction() {
        return removeEarbudAction;
    }

    public boolean realmGet$stravaConnected() {
        return stravaConnected;
    }

    public boolean realmGet$thirdPartyModeEnabled() {
        return thirdPartyModeEnabled;
    }

    public int realmGet$units() {
        return units;
    }

    public int realmGet$verbosityLevel() {
        return verbosityLevel;
    }

    public boolean realmGet$vibrationEnabled() {
        return vibrationEnabled;
    }

    /**
     * Expects an already encoded mask; an int such as 8 is stored as given but decodes to an empty
     * set.
     */
    public void realmSet$autoVerbosity(int autoVerbosity) {
        this.autoVerbosity = autoVerbosity;
    }

    public void realmSet$bassBoostEnabled(boolean bassBoostEnabled) {
        this.bassBoostEnabled = bassBoostEnabled;
    }

    public void realmSet$firstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void realmSet$googleNowEnabled(boolean googleNowEnabled) {
        this.googleNowEnabled = googleNowEnabled;
    }

    public void realmSet$insertEarbudToAnswerCalls(boolean insertEarbudToAnswerCalls) {
        this.insertEarbudToAnswerCalls = insertEarbudToAnswerCalls;
    }

    public void realmSet$pauseWhenWalking(boolean pauseWhenWalking) {
        this.pauseWhenWalking = pauseWhenWalking;
    }

    /**
     * Accepts any string, but getRemoveEarbudAction later fails on text that matches no constant
     * name.
     */
    public void realmSet$removeEarbudAction(String removeEarbudAction) {
        this.removeEarbudAction = removeEarbudAction;
    }

    public void realmSet$stravaConnected(boolean stravaConnected) {
        this.stravaConnected = stravaConnected;
    }

    public void realmSet$thirdPartyModeEnabled(boolean thirdPartyModeEnabled) {
        this.thirdPartyModeEnabled = thirdPartyModeEnabled;
    }

    /**
     * Takes the int value, not the enum; setUnits does that conversion.
     */
    public void realmSet$units(int units) {
        this.units = units;
    }

    public void realmSet$verbosityLevel(int verbosityLevel) {
        this.verbosityLevel = verbosityLevel;
    }

    public void realmSet$vibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }
}
