/*
 * Runs each sensor or location reading through a native location engine and hands the result to
 * the workout controller. Construction loads stored user parameters and the speed-source flag,
 * initialises the native wrapper and registers for bus events. Cadence and barometer events only
 * cache their latest values, and each accepted reading packs those cached values into a provider,
 * passes it through the native wrapper, logs the input and the output, and forwards the output as
 * a Location. The output of each round trip is kept and fed into the next provider, so readings
 * form one running sequence. Parameters and the flag are written back to preferences when the
 * workout completes.
 */
package com.torlelia.android.vi.training.location;

import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.location2.JniLocationDataProvider;
import com.torlelia.android.vi.training.location2.LocationBasedDataProvider;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.location.LocationDataJNI;
import com.torlelia.vi.location.LocationDataProvider;
import com.torlelia.vi.location.LocationStruct;
import com.torlelia.vi.location.UserParams;
import com.torlelia.vi.location.Wrapper;
import com.torlelia.vi.training.sensors.LocationReading;
import com.torlelia.vi.training.events.hardware.IntHolder;
import com.torlelia.vi.training.events.hardware.SessionPayload;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.stats.Location;

import java.math.BigDecimal;
import java.util.Locale;

public class LocationEngine {
    protected final static String TAG = "com.torlelia.android.vi.training.a.a.a";

    private final AppPreferences preferences;
    private final WorkoutHelper deviceState;
    private final Wrapper nativeWrapper;
    private final WorkoutController workout;

    private int cadence;
    /**
     * Replaced on each active cadence event with 4096 for the NB variant or 1 otherwise, and
     * passed unchanged to the providers.
     */
    private double cadenceScale = 4096;
    private double cadenceValue;
    private LocationReading.Source updateSource;
    private LocationDataJNI locationData;
    private final StringBuilder logBuilder = new StringBuilder();
    /**
     * Overwritten in initialize by the stored reset flag; while true, cadence readings are dropped
     * and the next struct is built with reset set.
     */
    private boolean firstUpdate = true;
    private int barometerPressure;
    private UserParams userParams = new UserParams();
    /**
     * Both timestamps start at 0 epoch seconds, so cadence and barometer count as overdue until
     * their first event arrives.
     */
    private double lastCadenceTime;
    private double lastBarometerTime;
    private boolean gpsEnabled;
    /**
     * Nullable; cleared when the workout enters PENDING_WARMUP and passed as it is into every
     * provider.
     */
    private Integer warmupCount;

    public LocationEngine(EventBus eventBus, AppPreferences preferences, WorkoutController workout, WorkoutHelper deviceState) {
        this.preferences = preferences;
        this.deviceState = deviceState;
        this.nativeWrapper = new Wrapper();
        this.workout = workout;
        // Initialising before registering means no bus event can reach a handler before the native
        // wrapper is set up and the preferences are loaded.
        initialize();
        eventBus.register(this);
    }

    private void initialize() {
        nativeWrapper.init();
        firstUpdate = preferences.isLocationResetFlag();
        UserParams params = preferences.getLocationUserParams();
        if (null != params) {
            userParams = params;
        }
        gpsEnabled = preferences.isUseLocationBasedSpeed();
        // This probe struct carries only the speed-source flag; its one pass through native code
        // serves to read back the engine version for preferences, and the returned data is
        // otherwise dropped.
        LocationStruct locationStruct = new LocationStruct.LocationStructBuilder().withUseLocationBasedSpeed(gpsEnabled).build();
        LocationDataJNI locationDataLoaded = (LocationDataJNI) nativeWrapper
                .passData(new LocationDataJNI(locationStruct, userParams));
        preferences.setLocationEngineVersion(locationDataLoaded.locationStruct.getVersion());
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        // Entering PENDING_WARMUP clears the warmup count; on COMPLETED the current parameters and
        // flag are saved, so the next initialize picks them up.
        if (stage == WorkoutStage.PENDING_WARMUP) {
            warmupCount = null;
        } else if (stage == WorkoutStage.COMPLETED) {
            preferences.setLocationUserParams(userParams);
            preferences.setUseLocationBasedSpeed(gpsEnabled);
        }
    }

    @Subscribe
    public void onCadenceUpdate(SessionPayload event) {
        // Inactive events are ignored entirely and leave the previous cadence values in place.
        if (event.isActive()) {
            cadence = event.getCount();
            cadenceValue = event.getWeight();
            cadenceScale = event.getVariant() == SessionPayload.Variant.NB ? 4096 : 1;
            // A cadence event becomes a CADENCE reading with no location, so it takes the
            // JniLocationDataProvider branch in onUpdate.
            onUpdate(new LocationReading(LocationReading.Source.CADENCE, null));
        }
    }

    @Subscribe
    public void onBarometerUpdate(IntHolder intHolder) {
        // Only caches the value and its time; it reaches the native engine with the next accepted
        // reading.
        lastBarometerTime = currentTimeSeconds();
        barometerPressure = intHolder.value;
    }

    @Subscribe
    public void onUpdate(LocationReading locationReading) {
        // Three guards in order: nothing passes unless the workout uses a sensor source, cadence
        // is dropped in cycling workouts, and cadence is dropped until a first non-cadence reading
        // has cleared firstUpdate.
        if (!workout.isSensorSource()) {
            return;
        }

        if (locationReading.source == LocationReading.Source.CADENCE && deviceState.isCyclingWorkout(workout.getWorkout())) {
            return;
        }

        if (firstUpdate && locationReading.source == LocationReading.Source.CADENCE) {
            return;
        }

        // Must be set before logLocation, which writes updateSource.rank as field 14.
        updateSource = locationReading.source;
        AppLogger.debug(TAG, "LocationEngine Update from " + updateSource);

        final Location location = locationReading.location;
        double currentTimeInSeconds = currentTimeSeconds();
        if (updateSource == LocationReading.Source.CADENCE) {
            lastCadenceTime = currentTimeSeconds();
        }
        // Example: last cadence at 100.0 s and now 106.2 s gives 6.2 > 5, so overdue; a gap of
        // exactly 5.0 is not overdue.
        boolean overdueCadence = (currentTimeInSeconds - lastCadenceTime) > 5;
        boolean overdueBarometer = (currentTimeInSeconds - lastBarometerTime) > 5;
        LocationDataProvider locationDataProvider;
        // Cadence readings get a provider without a location, and every other source gets one
        // built around the reading's location; both receive the previous native output and the
        // cached sensor values.
        if (updateSource == LocationReading.Source.CADENCE) {
            locationDataProvider = new JniLocationDataProvider(locationData, cadence, cadenceValue, cadenceScale, barometerPressure, overdueCadence, overdueBarometer, warmupCount);
        } else {
            locationDataProvider = new LocationBasedDataProvider(locationData, location, cadence, cadenceValue, cadenceScale, barometerPressure, overdueCadence, overdueBarometer, warmupCount);
        }
        // The order is input log, native round trip, output log, dispatch, then clearing
        // firstUpdate, so the reset flag appears in this round trip's struct and as 1 in both log
        // lines.
        logLocation(locationDataProvider, true);
        LocationDataJNI locationDataInput = buildLocationData(locationDataProvider);
        // The native output replaces the stored state and becomes the base of the next provider;
        // the stored state is null when the first provider is built, since it is assigned only
        // here.
        locationData = (LocationDataJNI) nativeWrapper.passData(locationDataInput);
        logLocation(locationData.locationStruct, false);
        dispatchLocation(locationData);
        if (firstUpdate) {
            firstUpdate = false;
        }
    }

    private void dispatchLocation(LocationDataJNI locationData) {
        Preconditions.checkNotNull(locationData);
        // LocationStruct to Location adapter
        LocationStructAdapter location = new LocationStructAdapter(locationData.locationStruct);
        final WorkoutState state = workout.getState();

        final WorkoutStage stage = state.getStage();
        // Reported as active only when the stage is after PENDING_WARMUP and before POST_WORKOUT
        // and the workout is not paused; readings are forwarded in every stage either way.
        boolean active = stage.isBefore(WorkoutStage.POST_WORKOUT) &&
                stage.isAfter(WorkoutStage.PENDING_WARMUP) &&
                !state.getPauseState().isPaused();
        workout.onLocationUpdate(location, active);

        AppLogger.debug(TAG, "Location Engine version: " + locationData.locationStruct.getVersion());
    }
    
    /**
     * Copies every provider value into a fresh struct; gpsUpdate is true only for the
     * location-based provider, while the speed-source and reset flags come from engine state, not
     * the provider.
     */
    private LocationDataJNI buildLocationData(LocationDataProvider locationDataProvider) {
        LocationStruct locationStruct = new LocationStruct.LocationStructBuilder()
                .withLatitude(locationDataProvider.getLatitude())
                .withLongitude(locationDataProvider.getLongitude())
                .withHorizontalAccuracy(locationDataProvider.getHorizontalAccuracy())
                .withAltitude(locationDataProvider.getAltitude())
                .withVerticalAccuracy(locationDataProvider.getVerticalAccuracy())
                .withSpeed(locationDataProvider.getSpeed())
                .withSpeedAccuracy(locationDataProvider.getSpeedAccuracy())
                .withCourse(locationDataProvider.getCourse())
                .withCadence(locationDataProvider.getCadence())
                .withAccelerometerEnergy(locationDataProvider.getAccelerometerEnergy())
                .withAcc1GInClicks(locationDataProvider.getAcc1GInClicks())
                .withPressure(locationDataProvider.getPressure())
                .withGpsTime(locationDataProvider.getGpsTime())
                .withAppTime(locationDataProvider.getAppTime())
                .withGpsUpdate(locationDataProvider instanceof LocationBasedDataProvider)
                .withRelativeAltitude(locationDataProvider.getRelativeAltitude())
                .withTemperature(locationDataProvider.getTemperature())
                .withAscend(locationDataProvider.getAscend())
                .withHasSpeed(locationDataProvider.hasSpeed())
                .withHasBering(locationDataProvider.hasBering())
                .withHasAltitude(locationDataProvider.hasAltitude())
                .withUseLocationBasedSpeed(gpsEnabled)
                .withReset(firstUpdate)
                .build();
        return new LocationDataJNI(locationStruct, userParams);
    }


    public void logLocation(LocationDataProvider locationDataProvider, boolean locEngineInput) {
        // The builder is reused across calls and emptied here before each new line.
        if (logBuilder.length() > 1) {
            logBuilder.delete(0, logBuilder.length());
        }
        // The version column is always written as 0.
        final int ver = 0;

        logBuilder.append(String.format(Locale.US, "%f", locationDataProvider.getAppTime()));
        logBuilder.append(" ");
        logBuilder.append(locEngineInput ? "locEngInput:" : "locEngOutput:");
        logBuilder.append(ver);
        logBuilder.append(", ").append(locationDataProvider.getLatitude()); // 1
        logBuilder.append(", ").append(locationDataProvider.getLongitude()); // 2
        logBuilder.append(", ").append(locationDataProvider.getHorizontalAccuracy()); // 3
        logBuilder.append(", ").append(locationDataProvider.getAltitude()); // 4
        logBuilder.append(", ").append(locationDataProvider.getVerticalAccuracy()); // 5
        logBuilder.append(", ").append(locationDataProvider.getSpeed()); // 6
        logBuilder.append(", ").append(locationDataProvider.getSpeedAccuracy());// 7
        logBuilder.append(", ").append(locationDataProvider.getCourse()); // 8
        logBuilder.append(", ").append(locationDataProvider.getCadence());// 9
        logBuilder.append(", ").append(locationDataProvider.getAccelerometerEnergy());// 10
        logBuilder.append(", ").append(locationDataProvider.getPressure()); // 11
        // Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN; new BigDecimal(double) starts from the
        // exact binary value, while valueOf in field 13 starts from the double's decimal string.
        logBuilder.append(", ").append(new BigDecimal(locationDataProvider.getGpsTime()).setScale(6, 6)); // 12
        logBuilder.append(", ").append(BigDecimal.valueOf(locationDataProvider.getAppTime()).setScale(6, 6)); // 13
        logBuilder.append(", ").append(updateSource.rank);// 14
        logBuilder.append(", ").append(userParams.getStepSizePerCadence1());// 15
        logBuilder.append(", ").append(userParams.getStepSizePerCadence2());// 16
        logBuilder.append(", ").append(userParams.getStepSizePerCadence3());// 17
        logBuilder.append(", ").append(userParams.getStepSizePerCadence4());// 18
        logBuilder.append(", ").append(userParams.getStepSizePerCadence5());// 19
        logBuilder.append(", ").append(userParams.getCadenceForStepSize1());// 20
        logBuilder.append(", ").append(userParams.getCadenceForStepSize2());// 21
        logBuilder.append(", ").append(userParams.getCadenceForStepSize3());// 22
        logBuilder.append(", ").append(userParams.getCadenceForStepSize4());// 23
        logBuilder.append(", ").append(userParams.getCadenceForStepSize5());// 24
        logBuilder.append(", ").append(locationDataProvider.getAscend());     // 25
        logBuilder.append(", ").append(locationDataProvider.getRelativeAltitude());     // 26
        logBuilder.append(", ").append(locationDataProvider.getTemperature());     // 27
        // Only the native output struct has added distance and climb; input providers write zeros,
        // so every line keeps the same numbered columns.
        if (locationDataProvider instanceof LocationStruct) {
            LocationStruct locationStruct = (LocationStruct) locationDataProvider;
            logBuilder.append(", ").append(locationStruct.getAddedDistance()); // 28
            logBuilder.append(", ").append(locationStruct.getAddedDistanceAccuracy()); // 29
            logBuilder.append(", ").append(locationStruct.getAddedClimb()); // 30
            logBuilder.append(", ").append(locationStruct.getAddedClimbAccuracy()); // 31
        } else {
            logBuilder.append(", ").append(0); // 28
            logBuilder.append(", ").append(0); // 29
            logBuilder.append(", ").append(0); // 30
            logBuilder.append(", ").append(0); // 31
        }
        logBuilder.append(", ").append(locationDataProvider.useLocationBasedSpeed() ? 1 : 0 ); // 32 GPS
        logBuilder.append(", ").append(locationDataProvider.hasSpeed() ? 1 : 0 ); // 33
        logBuilder.append(", ").append(locationDataProvider.hasAltitude() ? 1 : 0 ); // 34
        logBuilder.append(", ").append(locationDataProvider.hasBering() ? 1 : 0 ); // 35
        logBuilder.append(", ").append(locationDataProvider.getlLeState()); // 36
        logBuilder.append(", ").append(firstUpdate ? 1 : 0 ); // 37
        logBuilder.append(", ").append(locationDataProvider.getAcc1GInClicks()); // 38
        logBuilder.append(", ").append(locationDataProvider.getActivity()); // 39

        AppLogger.debug("LocEngine", logBuilder.toString());
    }


    /**
     * Wall-clock milliseconds as fractional seconds, e.g. 1500 ms gives 1.5.
     */
    private double currentTimeSeconds() {
        return System.currentTimeMillis() / 1000.0;
    }
}
