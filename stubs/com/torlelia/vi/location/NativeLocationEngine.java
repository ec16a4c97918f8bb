package com.torlelia.vi.location;

/**
 * Stand-in for the native "location-engine" library that Wrapper loaded through JNI. It fuses the
 * readings plainly: distance is the great-circle step between GPS fixes, climb is the altitude
 * gain between fixes, speed is the measured GPS speed (or the fix-to-fix speed when there is
 * none), and the detected activity follows the cadence. Cadence-only updates add no distance.
 */
class NativeLocationEngine {
    private static final double EARTH_RADIUS_METERS = 6371000;

    private boolean hasFix;
    private double lastLatitude;
    private double lastLongitude;
    private double lastAltitude;
    private double lastGpsTime;
    private double firstAltitude = Double.NaN;
    private double ascend;
    private double speed;
    private double speedAccuracy;

    void init() {
        hasFix = false;
        firstAltitude = Double.NaN;
        ascend = 0;
        speed = 0;
        speedAccuracy = 0;
    }

    LocationDataJNI passData(LocationDataJNI input) {
        LocationStruct in = input.locationStruct;
        if (in.reset) {
            init();
        }
        LocationStruct out = new LocationStruct.LocationStructBuilder()
                .withLatitude(in.latitude).withLongitude(in.longitude).withAltitude(in.altitude)
                .withHorizontalAccuracy(in.horizontalAccuracy).withVerticalAccuracy(in.verticalAccuracy)
                .withCourse(in.course).withCadence(in.cadence).withPressure(in.pressure).withTemperature(in.temperature)
                .withGpsTime(in.gpsTime).withAppTime(in.appTime).withGpsUpdate(in.gpsUpdate)
                .withHasSpeed(in.hasSpeed).withHasAltitude(in.hasAltitude).withHasBering(in.hasBering)
                .withUseLocationBasedSpeed(in.useLocationBasedSpeed).build();
        if (in.gpsUpdate) {
            if (hasFix) {
                out.addedDistance = distanceMeters(lastLatitude, lastLongitude, in.latitude, in.longitude);
                out.addedDistanceAccuracy = in.horizontalAccuracy * in.horizontalAccuracy;
                if (in.hasAltitude && in.altitude > lastAltitude) {
                    out.addedClimb = in.altitude - lastAltitude;
                    out.addedClimbAccuracy = in.verticalAccuracy * in.verticalAccuracy;
                    ascend += out.addedClimb;
                }
                double seconds = in.gpsTime - lastGpsTime;
                out.posSpeed = seconds > 0 ? out.addedDistance / seconds : 0;
            }
            out.dopplerSpeed = in.hasSpeed ? in.speed : out.posSpeed;
            speed = in.hasSpeed ? in.speed : out.posSpeed;
            speedAccuracy = in.hasSpeed ? in.speedAccuracy : in.horizontalAccuracy;
            if (Double.isNaN(firstAltitude) && in.hasAltitude) {
                firstAltitude = in.altitude;
            }
            hasFix = true;
            lastLatitude = in.latitude;
            lastLongitude = in.longitude;
            lastAltitude = in.altitude;
            lastGpsTime = in.gpsTime;
        }
        out.speed = speed;
        out.speedAccuracy = speedAccuracy;
        out.ascend = ascend;
        out.relativeAltitude = Double.isNaN(firstAltitude) ? 0 : lastAltitude - firstAltitude;
        // 1 stand, 2 walk, 3 run, split at the cadences the engine's log replay uses.
        out.activity = in.cadence >= 140 ? 3 : in.cadence > 20 ? 2 : 1;
        return new LocationDataJNI(out, input.userParams);
    }

    void terminate() {
        init();
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }
}
