/*
 * Carries one reading of position, motion and sensor values, together with flags that say which of
 * them are present. The constructor is private, so instances come only from the nested
 * LocationStructBuilder. Chained with-calls fill the builder's fields, and build() passes them
 * positionally to the constructor, which copies each into its field. Callers read values through
 * the LocationDataProvider getters or six extra getters. LocationDataJNI pairs an instance with
 * UserParams for the call into the location engine.
 */
package com.torlelia.vi.location;

/**
 * Struct containing the input parameters sent by the app to the kernel. These are the measured values.
 */
@SuppressWarnings("unused")
public class LocationStruct implements LocationDataProvider {

    /**
     * Only latitude and longitude are public; the rest are package-private. None is final, so code
     * in this package, or any code for the two public fields, can change a value after build(),
     * and every holder of that instance sees the change.
     */
    double altitude;
    public double latitude;
    public double longitude;
    double horizontalAccuracy;
    double verticalAccuracy;
    double speed;
    double course;
    double cadence;
    double pressure;
    double temperature;
    double appTime;
    double gpsTime;
    double accelerometerEnergy;
    double acc1GInClicks;
    /**
     * Read through getlLeState. The field and getter names differ, so search for both when tracing
     * this value.
     */
    double leStateCode;
    double speedAccuracy;
    double ascend;
    double relativeAltitude;
    double version;
    /**
     * The only int among the readings. Like version and the six fields below it, it has no
     * with-method in the builder.
     */
    int activity;
    /**
     * These six are reached through the extra getters below, not through LocationDataProvider.
     */
    double addedClimb;
    double addedClimbAccuracy;
    double addedDistance;
    double addedDistanceAccuracy;
    double dopplerSpeed;
    double posSpeed;
    boolean hasSpeed;
    boolean hasAltitude;
    boolean hasBering;
    /**
     * gpsUpdate and reset have no getter in this class; after build() they are reachable only
     * through the fields themselves.
     */
    boolean gpsUpdate;
    boolean reset;
    boolean useLocationBasedSpeed;

    /**
     * The getters up to getPosSpeed are not part of LocationDataProvider, so callers that hold
     * only the interface type cannot reach them.
     */
    public double getAddedClimb() {
        return addedClimb;
    }

    public double getAddedClimbAccuracy() {
        return addedClimbAccuracy;
    }

    public double getAddedDistance() {
        return addedDistance;
    }

    public double getAddedDistanceAccuracy() {
        return addedDistanceAccuracy;
    }

    public double getDopplerSpeed() {
        return dopplerSpeed;
    }

    public double getPosSpeed() {
        return posSpeed;
    }


    /**
     * Each interface getter returns its field unchanged, with no unit conversion or validity
     * check. getAltitude and getSpeed do not consult hasAltitude or hasSpeed, so a missing value
     * reads as whatever was stored, 0 by default.
     */
    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public double getAppTime() {
        return appTime;
    }

    @Override
    public double getCadence() {
        return cadence;
    }

    @Override
    public double getAccelerometerEnergy() {
        return accelerometerEnergy;
    }

    @Override
    public double getAcc1GInClicks() {
        return acc1GInClicks;
    }

    @Override
    public double getCourse() {
        return course;
    }

    @Override
    public double getGpsTime() {
        return gpsTime;
    }

    @Override
    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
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
    public double getPressure() {
        return pressure;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public double getSpeedAccuracy() {
        return speedAccuracy;
    }

    @Override
    public double getTemperature() {
        return temperature;
    }

    @Override
    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    @Override
    public double getAscend() {
        return ascend;
    }

    @Override
    public double getRelativeAltitude() {
        return relativeAltitude;
    }

    @Override
    public double getVersion() {
        return version;
    }

    @Override
    public double getlLeState() {
        return leStateCode;
    }

    @Override
    public boolean hasSpeed() { return hasSpeed; }

    @Override
    public boolean hasAltitude() {
        return hasAltitude;
    }

    @Override
    public boolean hasBering() {
        return hasBering;
    }

    @Override
    public boolean useLocationBasedSpeed() {
        return useLocationBasedSpeed;
    }

    @Override
    public int getActivity() {
        return activity;
    }

    /**
     * Private, so LocationStructBuilder.build() is the only creator. The parameter order differs
     * from the field order: accelerometerEnergy and acc1GInClicks come before pressure, and
     * gpsTime comes before appTime. Nearly all parameters are doubles, so two swapped arguments in
     * build() still compile; keep both lists in the same order.
     */
    private LocationStruct (
        double altitude,
        double latitude,
        double longitude,
        double horizontalAccuracy,
        double verticalAccuracy,
        double speed,
        double course,
        double cadence,
        double accelerometerEnergy,
        double acc1GInClicks,
        double pressure,
        double temperature,
        double gpsTime,
        double appTime,
        boolean gpsUpdate,
        boolean reset,
        double speedAccuracy,
        double ascend,
        double relativeAltitude,
        double version,
        double addedClimb,
        double addedClimbAccuracy,
        double addedDistance,
        double addedDistanceAccuracy,
        double dopplerSpeed,
        double posSpeed,
        boolean hasSpeed,
        boolean hasAltitude,
        boolean hasBering,
        boolean useLocationBasedSpeed,
        int activity) {
            // Copies each argument into the field of the same name. Nothing is checked or clamped,
            // so NaN, infinities and out-of-range coordinates are stored as given.
            this.altitude = altitude;
            this.latitude = latitude;
            this.longitude = longitude;
            this.horizontalAccuracy = horizontalAccuracy;
            this.verticalAccuracy = verticalAccuracy;
            this.speed = speed;
            this.course = course;
            this.cadence = cadence;
            this.pressure = pressure;
            this.temperature = temperature;
            this.gpsTime = gpsTime;
            this.appTime = appTime;
            this.gpsUpdate = gpsUpdate;
            this.reset = reset;
            this.accelerometerEnergy = accelerometerEnergy;
            this.acc1GInClicks = acc1GInClicks;
            this.speedAccuracy = speedAccuracy;
            this.ascend = ascend;
            this.relativeAltitude = relativeAltitude;
            this.version = version;
            this.addedClimb = addedClimb;
            this.addedClimbAccuracy = addedClimbAccuracy;
            this.addedDistance = addedDistance;
            this.addedDistanceAccuracy = addedDistanceAccuracy;
            this.dopplerSpeed = dopplerSpeed;
            this.posSpeed = posSpeed;
            this.hasSpeed = hasSpeed;
            this.hasAltitude = hasAltitude;
            this.hasBering = hasBering;
            this.useLocationBasedSpeed = useLocationBasedSpeed;
            this.activity = activity;

    }

    /**
     * Mutable collector for one LocationStruct. Every field starts at 0 or false, so a value that
     * never gets a with-call reaches the struct as that default. Each with-method overwrites its
     * field and returns this, so if the same field is set twice, the last call wins. For example,
     * withLatitude(48.1).withLongitude(11.5).build() gives those coordinates, altitude 0 and
     * hasAltitude false.
     */
    public static class LocationStructBuilder {
        double latitude;
        double altitude;
        double longitude;
        double horizontalAccuracy;
        double verticalAccuracy;
        double speed;
        double course;
        double cadence;
        double pressure;
        double temperature;
        double appTime;
        double gpsTime;
        double accelerometerEnergy;
        double acc1GInClicks;
        double speedAccuracy;
        double ascend;
        double relativeAltitude;
        boolean gpsUpdate;
        boolean reset;
        boolean hasSpeed;
        boolean hasAltitude;
        boolean hasBering;
        boolean useLocationBasedSpeed;
        /**
         * version, activity, addedClimb, addedClimbAccuracy, addedDistance, addedDistanceAccuracy,
         * dopplerSpeed and posSpeed have no with-method. build() passes them on as 0 unless code
         * in this package assigns the builder field directly.
         */
        double version;
        int activity;
        double addedClimb;
        double addedClimbAccuracy;
        double addedDistance;
        double addedDistanceAccuracy;
        double dopplerSpeed;
        double posSpeed;

        public LocationStructBuilder withLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Does not set hasAltitude. Without withHasAltitude(true) as well, the struct reports
         * hasAltitude false while still holding this value.
         */
        public LocationStructBuilder withAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        /**
         * rawTime is stored as appTime without change; gpsTime is set separately through
         * withGpsTime.
         */
        public LocationStructBuilder withAppTime(double rawTime) {
            appTime = rawTime;
            return this;
        }

        public LocationStructBuilder withCadence(double cadence) {
            this.cadence = cadence;
            return this;
        }

        public LocationStructBuilder withAccelerometerEnergy(double accEnergy) {
            accelerometerEnergy = accEnergy;
            return this;
        }

        public LocationStructBuilder withAcc1GInClicks(double acc1GInClicks) {
            this.acc1GInClicks = acc1GInClicks;
            return this;
        }

        public LocationStructBuilder withCourse(double course) {
            this.course = course;
            return this;
        }

        public LocationStructBuilder withGpsTime(double gpsTime) {
            this.gpsTime = gpsTime;
            return this;
        }

        public LocationStructBuilder withHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        public LocationStructBuilder withLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationStructBuilder withPressure(double pressure) {
            this.pressure = pressure;
            return this;
        }

        /**
         * Independent of withHasSpeed: a speed set without that flag still reports hasSpeed false.
         */
        public LocationStructBuilder withSpeed(double speed) {
            this.speed = speed;
            return this;
        }

        public LocationStructBuilder withTemperature(double temperature) {
            this.temperature = temperature;
            return this;
        }

        public LocationStructBuilder withVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
            return this;
        }

        public LocationStructBuilder withSpeedAccuracy(double speedAccuracy) {
            this.speedAccuracy = speedAccuracy;
            return this;
        }

        public LocationStructBuilder withAscend(double ascend) {
            this.ascend = ascend;
            return this;
        }

        public LocationStructBuilder withRelativeAltitude(double relativeAltitude) {
            this.relativeAltitude = relativeAltitude;
            return this;
        }

        public LocationStructBuilder withGpsUpdate(boolean gpsUpdate) {
            this.gpsUpdate = gpsUpdate;
            return this;
        }

        public LocationStructBuilder withReset(boolean reset) {
            this.reset = reset;
            return this;
        }

        public LocationStructBuilder withHasSpeed(boolean hasSpeed) {
            this.hasSpeed = hasSpeed;
            return this;
        }

        public LocationStructBuilder withHasAltitude(boolean hasAltitude) {
            this.hasAltitude = hasAltitude;
            return this;
        }

        /**
         * Independent of withCourse: a course set without this flag still reports hasBering false.
         */
        public LocationStructBuilder withHasBering(boolean hasBering) {
            this.hasBering = hasBering;
            return this;
        }

        /**
         * Stored as given and read back through useLocationBasedSpeed(); the struct itself does
         * not act on it.
         */
        public LocationStructBuilder withUseLocationBasedSpeed(boolean useLocationBasedSpeed) {
            this.useLocationBasedSpeed = useLocationBasedSpeed;
            return this;
        }

        /**
         * Makes a new struct from the current values on every call and leaves the builder
         * unchanged, so the builder can be reused. Change one field and build again to get a
         * second struct; the first keeps its values. The arguments are positional and must follow
         * the private constructor's order exactly.
         */
        public LocationStruct build() {
            return new LocationStruct(
                    altitude,
                    latitude,
                    longitude,
                    horizontalAccuracy,
                    verticalAccuracy,
                    speed,
                    course,
                    cadence,
                    accelerometerEnergy,
                    acc1GInClicks,
                    pressure,
                    temperature,
                    gpsTime,
                    appTime,
                    gpsUpdate,
                    reset,
                    speedAccuracy,
                    ascend,
                    relativeAltitude,
                    version,
                    addedClimb,
                    addedClimbAccuracy,
                    addedDistance,
                    addedDistanceAccuracy,
                    dopplerSpeed,
                    posSpeed,
                    hasSpeed,
                    hasAltitude,
                    hasBering,
                    useLocationBasedSpeed,
                    activity);
        }
    }
}
