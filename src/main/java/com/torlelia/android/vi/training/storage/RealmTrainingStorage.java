/*
 * Bundles the trainer's storages around a single Realm. The constructor builds the workout, prompt
 * history, achievement, workout-achievement and Fit storages from their factories, all sharing
 * that Realm, and loads the user once. Transactions and close() act on the same Realm, so closing
 * it ends use of every storage handed out here. Configuration and race data come from injected
 * objects rather than from the Realm.
 */
package com.torlelia.android.vi.training.storage;

import android.content.Context;

import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.android.vi.util.Require;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.config.ConfigStorage;
import com.torlelia.vi.training.models.data.access.fit.KitFitStorage;
import com.torlelia.vi.training.models.data.access.personalrecords.WorkoutAchievementStorage;
import com.torlelia.vi.training.models.data.access.prompts.PromptHistoryStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerRaceData;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;

import io.realm.Realm;

import java.util.concurrent.Callable;

public class RealmTrainingStorage implements TrainingStorage {
    /**
     * Looked up once at construction; user() and settings() always return data from this instance.
     */
    private final User user;

    private final RealmWorkoutStorage workouts;

    private final RealmPromptHistoryStorage promptHistories;

    private final RealmAchievementStorage achievements;
    
    private final RealmWorkoutAchievementStorage workoutAchievements;

    private final RealmKitFitStorage kitFit;

    private final TrainerConfigStorage config;

    private final WorkoutController provider;

    private final Realm realm;

    public RealmTrainingStorage(WorkoutStorageFactory workoutsFactory, PromptHistoryStorageFactory promptHistories,
                                AchievementStorageFactory achievements, WorkoutAchievementStorageFactory workoutAchievements,
                                KitFitStorageFactory kitFit, TrainerConfigStorage config, WorkoutController provider,
                                Realm realm, GoogleFitHelperFactory fitClientFactory, Context context, UserHelper userHelper) {
        // Each sub-storage gets this same realm, so their reads and writes share its transactions
        // and its lifetime.
        this.workouts = workoutsFactory.create(realm);
        this.promptHistories = promptHistories.create(realm);
        this.achievements = achievements.create(realm);
        this.workoutAchievements = workoutAchievements.create(realm);
        // The Fit storage also needs a context and a Fit client factory for its callback-based
        // step queries.
        this.kitFit = kitFit.create(context, fitClientFactory, realm);
        this.config = config;
        this.provider = provider;
        this.realm = realm;
        this.user = userHelper.getUser(realm);
    }

    private static void runWithRealm(final Runnable runnable, Realm realm) {
        // The realm argument is ignored; the runnable works through whatever realm it captured,
        // normally this storage's own.
        runnable.run();
    }

    @Override
    public void executeTransaction(final Runnable runnable) {
        // Realm commits when the runnable returns and cancels the transaction if it throws.
        realm.executeTransaction(transactionRealm -> runWithRealm(runnable, transactionRealm));
    }

    @Override
    public <V> V executeTransaction(final Callable<V> callable) {
        // Value-returning variant; how the transaction is run is left to
        // RealmHelper.runInTransaction.
        return RealmHelper.runInTransaction(realm, callable);
    }

    /**
     * Does nothing, so no Realm contents are reloaded here.
     */
    @Override
    public void refresh() {
    }

    @Override
    public WorkoutAchievementStorage workoutAchievements() {
        return workoutAchievements;
    }

    @Override
    public TrainerUser user() {
        return this.user;
    }

    @Override
    public TrainerSettings settings() {
        return user().getSettings();
    }

    @Override
    public WorkoutStorage workouts() {
        return this.workouts;
    }

    @Override
    public PromptHistoryStorage promptHistories() {
        return this.promptHistories;
    }

    @Override
    public AchievementStorage achievements() {
        return this.achievements;
    }

    @Override
    public KitFitStorage kitFit() {
        return this.kitFit;
    }

    @Override
    public ConfigStorage config() {
        return this.config;
    }

    @Override
    public void close() {
        // Closes the shared Realm; afterwards every sub-storage from this object is unusable,
        // because Realm rejects access to a closed instance.
        this.realm.close();
    }

    @Override
    public TrainerRaceData getRaceData() {
        // Race data comes from the WorkoutController's pre-workout state, not from the Realm.
        return Require.requireNonNull(provider.getPreWorkout()).getRaceData();
    }

}
