/*
 * Implements the engine's LocationFactory by building a LocationSample from the given values,
 * passing every argument through unchanged and in the same order, so each call returns a new
 * instance.
 */
package com.torlelia.vi.training.g;

import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.models.stats.Location;

public class LocationFactoryImpl implements LocationFactory {
	@Override
	public Location create(double altitude,
						   float speed,
						   float speedAccuracy,
						   double latitude,
						   double longitude,
						   double addedDistance,
						   double addedClimb,
						   Location.DetectedActivity detectedActivity) {
		return new LocationSample(altitude,
								  speed,
								  speedAccuracy,
								  latitude,
								  longitude,
								  addedDistance,
								  addedClimb,
								  detectedActivity);
	}
}
