/*
 * Dependency-injection factory that assembles a RealmTrainingStorage from eleven injected
 * providers. It keeps only the providers. Each get() or createStorage() call asks every provider
 * for a value at that moment and passes the results to the storage constructor. Each call
 * therefore yields a new storage built around whatever Realm and collaborators the providers
 * return then. The static create() is a convenience for wiring the same eleven providers.
 */
package com.torlelia.android.vi.training.storage;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmTrainingStorageFactory implements Factory<RealmTrainingStorage> {
  /**
   * Provider fields are held unresolved; nothing is fetched from them until a storage is built.
   */
  private final Provider<WorkoutStorageFactory> workoutsFactoryProvider;

  private final Provider<PromptHistoryStorageFactory> promptHistoriesFactoryProvider;

  private final Provider<AchievementStorageFactory> achievementsFactoryProvider;

  private final Provider<WorkoutAchievementStorageFactory> workoutAchievementsFactoryProvider;

  private final Provider<KitFitStorageFactory> kitFitFactoryProvider;

  private final Provider<TrainerConfigStorage> configFactoryProvider;

  /**
   * Supplies the WorkoutController that the storage reads race data from.
   */
  private final Provider<WorkoutController> providerProvider;

  /**
   * Whatever this returns becomes the new storage's shared Realm, and that storage's close() will
   * close it.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<GoogleFitHelperFactory> fitClientFactoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields the UserHelper that the storage uses to load its user from the Realm.
   */
  private final Provider<UserHelper> userProvider;

  public RealmTrainingStorageFactory(Provider<WorkoutStorageFactory> workoutsFactoryProvider,
      Provider<PromptHistoryStorageFactory> promptHistoriesFactoryProvider,
      Provider<AchievementStorageFactory> achievementsFactoryProvider,
      Provider<WorkoutAchievementStorageFactory> workoutAchievementsFactoryProvider,
      Provider<KitFitStorageFactory> kitFitFactoryProvider,
      Provider<TrainerConfigStorage> configFactoryProvider,
      Provider<WorkoutController> providerProvider, Provider<Realm> realmProvider,
      Provider<GoogleFitHelperFactory> fitClientFactoryProvider, Provider<Context> contextProvider,
      Provider<UserHelper> userProvider) {
    this.workoutsFactoryProvider = workoutsFactoryProvider;
    this.promptHistoriesFactoryProvider = promptHistoriesFactoryProvider;
    this.achievementsFactoryProvider = achievementsFactoryProvider;
    this.workoutAchievementsFactoryProvider = workoutAchievementsFactoryProvider;
    this.kitFitFactoryProvider = kitFitFactoryProvider;
    this.configFactoryProvider = configFactoryProvider;
    this.providerProvider = providerProvider;
    this.realmProvider = realmProvider;
    this.fitClientFactoryProvider = fitClientFactoryProvider;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
  }

  @Override
  public RealmTrainingStorage get() {
    return createStorage();
  }

  public RealmTrainingStorage createStorage() {
    // Each provider is read once per call, in constructor parameter order, and nothing is cached
    // between calls.
    return new RealmTrainingStorage(workoutsFactoryProvider.get(), promptHistoriesFactoryProvider.get(), achievementsFactoryProvider.get(), workoutAchievementsFactoryProvider.get(), kitFitFactoryProvider.get(), configFactoryProvider.get(), providerProvider.get(), realmProvider.get(), fitClientFactoryProvider.get(), contextProvider.get(), userProvider.get());
  }

  public static RealmTrainingStorageFactory create(
      Provider<WorkoutStorageFactory> workoutsFactoryProvider,
      Provider<PromptHistoryStorageFactory> promptHistoriesFactoryProvider,
      Provider<AchievementStorageFactory> achievementsFactoryProvider,
      Provider<WorkoutAchievementStorageFactory> workoutAchievementsFactoryProvider,
      Provider<KitFitStorageFactory> kitFitFactoryProvider,
      Provider<TrainerConfigStorage> configFactoryProvider,
      Provider<WorkoutController> providerProvider, Provider<Realm> realmProvider,
      Provider<GoogleFitHelperFactory> fitClientFactoryProvider, Provider<Context> contextProvider,
      Provider<UserHelper> userProvider) {
    // Equivalent to calling the constructor; no provider is read at this point.
    return new RealmTrainingStorageFactory(workoutsFactoryProvider, promptHistoriesFactoryProvider, achievementsFactoryProvider, workoutAchievementsFactoryProvider, kitFitFactoryProvider, configFactoryProvider, providerProvider, realmProvider, fitClientFactoryProvider, contextProvider, userProvider);
  }
}
