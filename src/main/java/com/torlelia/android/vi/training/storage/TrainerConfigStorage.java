/*
 * Answers configuration questions for the training code by reading from four sources on each call:
 * ViConfig for distance milestones, BleDeviceManager for the connected hardware, WorkoutController
 * for the data source and AppPreferences for calibration. Nothing is cached.
 */
package com.torlelia.android.vi.training.storage;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.models.data.access.config.ConfigStorage;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;

import java.util.List;

public class TrainerConfigStorage implements ConfigStorage
{
	private final ViConfig distanceMilestoneProvider;
	private final WorkoutController trainingSession;
	private final BleDeviceManager bleDeviceConnection;
	private final AppPreferences appSettings;

	public TrainerConfigStorage(final ViConfig distanceMilestoneProvider,
								final BleDeviceManager bleDeviceConnection,
								final WorkoutController trainingSession,
								final AppPreferences appSettings)
	{
		this.distanceMilestoneProvider = distanceMilestoneProvider;
		this.bleDeviceConnection = bleDeviceConnection;
		this.trainingSession = trainingSession;
		this.appSettings = appSettings;
	}

	@Override
	public List<TrainerDistanceMilestone> distanceMilestones()
	{
		return this.distanceMilestoneProvider.getDistanceMilestones();
	}

	@Override
	public boolean isBleConnected()
	{
		// Reports connected either when onStart returns a hardware type or when the session is not
		// using a sensor source. Without a sensor source, this is true even when nothing is
		// attached.
		return this.bleDeviceConnection.onStart() != null || !this.trainingSession.isSensorSource();
	}

	@Override
	public HardwareType connectedHardwareType()
	{
		// May return null; isBleConnected tests this same value against null.
		return this.bleDeviceConnection.onStart();
	}

	@Override
	public boolean isEstimatedCalibrationEnabled()
	{
		return this.appSettings.isEstimatedCalibrationEnabled();
	}
}
