/*
 * Location value holding one replayed sample. Altitude, speed, speed accuracy, coordinates,
 * activity and the per-sample distance and climb deltas are stored as given and returned
 * unchanged. The bearing, ascent and remaining accuracy getters return a constant zero, and the
 * has-flags return false.
 */
package com.torlelia.vi.training.g;

import com.torlelia.vi.training.models.stats.Location;

public class LocationSample implements Location {

	private final double altitude;
	private final float  speed;
	private final float	speedAccuracy;
	private final double latitude;
	private final double longitude;
	private long		 time;
	private DetectedActivity detectedActivity;
	private double addedDistance;
	private double addedClimb;

	public LocationSample(double altitude,
						  float speed,
						  float speedAccuracy,
						  double latitude,
						  double longitude,
						  double addedDistance,
						  double addedClimb,
						  DetectedActivity detectedActivity) {
		this.altitude = altitude;
		this.speed = speed;
		this.speedAccuracy = speedAccuracy;
		this.latitude = latitude;
		this.longitude = longitude;
		this.detectedActivity = detectedActivity;
		// The timestamp starts at the wall-clock time of construction in milliseconds, and getTime
		// advances it from here.
		time = System.currentTimeMillis();
		this.addedDistance = addedDistance;
		this.addedClimb = addedClimb;
	}

	@Override
	public double getAltitude() {
		return altitude;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public boolean hasSpeed() {
		return false;
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	@Override
	public boolean hasAltitude() {
		return false;
	}

	@Override
	public long getTime() {
		// Each call moves the stored time forward one second before returning it, so a sample
		// built at T returns T+1000 on the first call and T+2000 on the second.
		time += 1000;
		return time;
	}

	@Override
	public float getSpeedAccuracy() {
		return speedAccuracy;
	}

	@Override
	public double getRelativeAltitude() {
		// Returns the same stored altitude as getAltitude, with no reference level subtracted.
		return altitude;
	}

	@Override
	public double getAddedClimb() {
		return addedClimb;
	}

	@Override
	public double getAddedDistance() {
		return addedDistance;
	}

	@Override
	public DetectedActivity getDetectedActivity() {
		return detectedActivity;
	}

	@Override
	public double getAddedClimbAccuracy() {
		return 0;
	}

	@Override
	public double getAscend() {
		return 0;
	}

	@Override
	public float getBearing() {
		return 0;
	}

	@Override
	public boolean hasBering() {
		return false;
	}

	@Override
	public double getDistanceAccuracy() {
		return 0;
	}

	@Override
	public float getHorizontalAccuracy() {
		return 0;
	}

	@Override
	public float getVerticalAccuracy() {
		return 0;
	}
}
