/*
 * Read-only view of configuration: the connected hardware type, the BLE connection and calibration
 * flags, and the list of distance milestones.
 */
package com.torlelia.vi.training.models.data.access.config;

import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;

import java.util.List;

public interface ConfigStorage {

  HardwareType connectedHardwareType();

  boolean isBleConnected();

  boolean isEstimatedCalibrationEnabled();

  List<TrainerDistanceMilestone> distanceMilestones();
}
