/*
 * Holds the objects a caller hands in for one training setup and exposes them to the factories in
 * this package, which call these methods and null-check the results. The constructor stores its
 * arguments and parses the engine definitions at once. The get methods then return those same
 * instances every time, while the new methods build a new object on each call. selectAdapter picks
 * a session clock from a profile, and getUser reads through to storage on each call rather than
 * keeping a copy.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutHooks;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.WorkoutSession.ElapsedClock;
import com.torlelia.vi.training.WorkoutSession.SystemClock2;
import com.torlelia.vi.training.config.EngineDefinitionsParser;
import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.EffortProvider;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.PowerProvider;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import com.torlelia.vi.training.g.LocationFactoryImpl;
import com.torlelia.vi.training.g.WorkoutLogSource;

import java.io.InputStream;

public class TrainingModule {

    private final WorkoutController trainer;
    private final TrainingStorage storage;
    private final WorkoutStore settings;
    private final SessionConfig profile;
    private final TrainerWorkout workout;
    private final WorkoutHooks device;
    private final Logger handler;
    private final EngineDefinitions definitions;

    public TrainingModule(WorkoutController trainer,
                          TrainingStorage storage,
                          WorkoutStore settings,
                          SessionConfig profile,
                          TrainerWorkout workout,
                          WorkoutHooks device,
                          Logger handler,
                          InputStream definitionsConfig) {
        this.trainer = trainer;
        this.storage = storage;
        this.settings = settings;
        this.profile = profile;
        this.workout = workout;
        this.device = device;
        this.handler = handler;
        // Parsing happens eagerly and reads and closes the stream. An IOException while reading
        // becomes a RuntimeException thrown from this constructor, and JSON null input throws
        // NullPointerException.
        this.definitions = new EngineDefinitionsParser().parse(definitionsConfig);
    }

    WorkoutController getTrainer() {
        return trainer;
    }

    TrainingStorage getStorage() {
        return storage;
    }

    /**
     * Uses the profile argument, not the stored profile field, and ProfileAdapterFactory passes
     * whatever its SessionConfig provider returns. A WorkoutLogSource name source gets
     * ElapsedClock; any other value, including null, gets SystemClock2.
     */
    public Clock selectAdapter(SessionConfig profile) {
        if (profile.nameSource instanceof WorkoutLogSource) {
            return new ElapsedClock();
        } else {
            return new SystemClock2();
        }
    }

    public WorkoutStore getSettings() {
        return settings;
    }

    public SessionConfig getProfile() {
        return profile;
    }

    /**
     * Asks storage on every call, so the result follows whatever storage returns at that moment. A
     * null storage throws NullPointerException here.
     */
    public TrainerUser getUser() {
        return storage.user();
    }

    public TrainerWorkout getWorkout() {
        return workout;
    }

    public com.google.common.eventbus.EventBus newHelper() {
        return new com.google.common.eventbus.EventBus();
    }

    public Logger getHandler() {
        return handler;
    }

    public EngineDefinitions getDefinitions() {
        return this.definitions;
    }

    public CadenceProvider newCadenceProvider() {
        return new CadenceProvider();
    }

    public HeartRateProvider newHeartRateProvider() {
        return new HeartRateProvider();
    }

    public PowerProvider newPowerProvider() {
        return new PowerProvider();
    }

    public SpeedProvider newSpeedProvider() {
        return new SpeedProvider();
    }

    public EffortProvider newEffortProvider() {
        return new EffortProvider();
    }

    /**
     * Returns its argument unchanged, only widening its static type to LocationFactory.
     */
    public LocationFactory adapt(LocationFactoryImpl source) { return source; }
}
