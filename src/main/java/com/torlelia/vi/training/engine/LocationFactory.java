/*
 * Declares the factory contract that builds a Location from time, speed, distance, altitude,
 * ascent and detected-activity values.
 */
package com.torlelia.vi.training.engine;

import com.torlelia.vi.training.models.stats.Location;

public interface LocationFactory {
  Location create(double time, float speed, float speedAccuracy, double addedDistance, double distanceAccuracy, double relativeAltitude, double ascend, Location.DetectedActivity detectedActivity);
}
