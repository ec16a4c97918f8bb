/*
 * User calibration data: heart-rate and speed zone lists plus a speed calibration percentage.
 */
package com.torlelia.vi.training.models.data.access.user;

import java.util.List;

public interface TrainerCalibration {
    List<Double> getHrZones();
    List<Double> getSpeedZones();
    int getSpeedCalibrationPercent();
}
