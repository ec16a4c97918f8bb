/*
 * Copies user settings between the Realm Settings object and the platform SettingsData transfer
 * object. updateDao is a partial merge: any incoming field that is null leaves the stored value as
 * it is. toDto fills every field it handles from the stored settings. The auto-pause flag is
 * stored inverted, and the auto-verbosity flags are stored as an enum set rather than copied one
 * to one.
 */
package com.torlelia.android.vi.models.data.converters;

import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.transfer.platform.SettingsData;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import java.util.EnumSet;

public class SettingsConverter {

	public static void updateDao(Settings userSettings, SettingsData settingsData) {
		if (settingsData.getFirstDayOfTheWeek() != null) {
			userSettings.setFirstDayOfWeek(settingsData.getFirstDayOfTheWeek());
		}
		if (settingsData.getVerbosityLevel() != null) {
			userSettings.setVerbosityLevel(TrainerSettings.VerbosityLevel.valueOf(settingsData.getVerbosityLevel()));
		}
		if (settingsData.getUnits() != null) {
			TrainerSettings.Units units = TrainerSettings.Units.valueOf(settingsData.getUnits());
			userSettings.setUnits(units);
		}
		if (settingsData.isDisableAutoPause() != null) {
			// The transfer flag disables auto-pause while the stored flag enables it, so true here
			// stores pauseWhenWalking = false, and false stores true.
			userSettings.setPauseWhenWalking(!settingsData.isDisableAutoPause());
		}
		if (settingsData.getDeviceSettings() != null) {
			SettingsData.DeviceSettingsData deviceSettingsData = settingsData.getDeviceSettings();
			if (deviceSettingsData.isInsertEarbudToAnswerCallsEnabled() != null) {
				userSettings.setInsertEarbudToAnswerCalls(deviceSettingsData.isInsertEarbudToAnswerCallsEnabled());
			}
			if (deviceSettingsData.isVibrationEnabled() != null) {
				userSettings.setVibrationEnabled(deviceSettingsData.isVibrationEnabled());
			}
			if (deviceSettingsData.getRemoveEarbudAction() != null) {
				userSettings.setRemoveEarbudAction(Settings.RemoveEarbudAction.valueOf(deviceSettingsData.getRemoveEarbudAction()));
			}
			if (deviceSettingsData.isBassBoost() != null) {
				userSettings.setBassBoostEnabled(deviceSettingsData.isBassBoost());
			}
		}
		if (settingsData.getAutoVerbosity() != null) {
			SettingsData.AutoVerbosityData autoVerbosityData = settingsData.getAutoVerbosity();
			// The stored set is replaced, not merged. Any flag that is null or false is left out,
			// so highEffort=true, oneEarbudOut=null and stoppedPrompt=false store just
			// {HIGH_EFFORT}.
			EnumSet<Settings.AutoVerbositySetting> settings = EnumSet.noneOf(Settings.AutoVerbositySetting.class);
			if (autoVerbosityData.isHighEffort() != null && autoVerbosityData.isHighEffort()) {
				settings.add(Settings.AutoVerbositySetting.HIGH_EFFORT);
			}
			if (autoVerbosityData.isOneEarbudOut() != null && autoVerbosityData.isOneEarbudOut()) {
				settings.add(Settings.AutoVerbositySetting.ONE_EARBUD_OUT);
			}
			if (autoVerbosityData.isStoppedPrompt() != null && autoVerbosityData.isStoppedPrompt()) {
				settings.add(Settings.AutoVerbositySetting.STOPPED_PROMPT);
			}
			userSettings.setAutoVerbosity(settings);
		}
		if (settingsData.isStravaConnected() != null) {
			userSettings.setStravaConnected(settingsData.isStravaConnected());
		}
	}

	public static SettingsData toDto(final Settings userSettings) {
		SettingsData settingsData = new SettingsData();
		settingsData.setFirstDayOfTheWeek(userSettings.getFirstDayOfWeek());
		// The stored verbosity, units and remove-earbud enums must be non-null here. Their numeric
		// value fields are what the transfer object carries.
		settingsData.setVerbosityLevel(userSettings.getVerbosityLevel().value);
		settingsData.setUnits(userSettings.getUnits().value);
		settingsData.setDisableAutoPause(!userSettings.isPauseWhenWalking());
		settingsData.setStravaConnected(userSettings.isStravaConnected());

		boolean isInsertEarbudToAnswerCalls = userSettings.isInsertEarbudToAnswerCalls();
		byte removeEarbudAction = userSettings.getRemoveEarbudAction().value;
		boolean isVibrationEnabled = userSettings.isVibrationEnabled();
		// Third-party mode and the Google Now setting are exported here, but updateDao does not
		// read them back.
		boolean isThirdPartyModeEnabled = userSettings.isThirdPartyModeEnabled();
		boolean isGoogleNowEnabled = userSettings.isGoogleNowEnabled();
		// The remove-earbud action's byte value is widened to int for the transfer object.
		SettingsData.DeviceSettingsData deviceSettingsData = new SettingsData.DeviceSettingsData(isInsertEarbudToAnswerCalls,
				(int) removeEarbudAction, isVibrationEnabled, isThirdPartyModeEnabled, isGoogleNowEnabled);
		settingsData.setDeviceSettings(deviceSettingsData);

		EnumSet<Settings.AutoVerbositySetting> autoVerbositySettings = userSettings.getAutoVerbosity();
		boolean isOneEarbudOut = autoVerbositySettings.contains(Settings.AutoVerbositySetting.ONE_EARBUD_OUT);
		boolean isHighEffort = autoVerbositySettings.contains(Settings.AutoVerbositySetting.HIGH_EFFORT);
		boolean isStoppedPrompt = autoVerbositySettings.contains(Settings.AutoVerbositySetting.STOPPED_PROMPT);
		// The constructor takes one-earbud-out, high effort and stopped prompt in that order,
		// which differs from the order updateDao reads the flags.
		SettingsData.AutoVerbosityData autoVerbosityData = new SettingsData.AutoVerbosityData(isOneEarbudOut, isHighEffort, isStoppedPrompt);
		settingsData.setAutoVerbosity(autoVerbosityData);

		// Bass boost is set on the device settings object attached above, so this line must stay
		// after setDeviceSettings.
		settingsData.getDeviceSettings().setBassBoost(userSettings.isBassBoostEnabled());

		return settingsData;
	}
}
