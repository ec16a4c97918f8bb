/*
 * Builds WorkoutProgressTrainer objects for Dagger from seven providers. Six are resolved when a
 * trainer is built, while the Realm provider itself is passed on, because the trainer opens and
 * closes a Realm inside each variable lookup. Building a trainer has a side effect: its
 * constructor registers the new object with the supplied UxEventHandler under four workoutProgress
 * event names. As a result, each get() call registers the newly built trainer again under those
 * names.
 */
package com.torlelia.android.vi.prompts.core.statistics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.events.UxEventHandler;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.util.TrainingMetrics;

import io.realm.Realm;

public final class WorkoutProgressTrainerFactory implements dagger.internal.Factory<WorkoutProgressTrainer> {
  private final javax.inject.Provider<Realm> realmProvider;

  /**
   * Supplies the UxEventHandler that the trainer registers itself with when it is constructed.
   */
  private final javax.inject.Provider<UxEventHandler> progressProvider;

  private final javax.inject.Provider<PromptFactory> repositoryProvider;

  private final javax.inject.Provider<WorkoutController> trainingSessionProvider;

  private final javax.inject.Provider<UserHelper> userStoreProvider;

  private final javax.inject.Provider<WorkoutHelper> workoutStoreProvider;

  /**
   * Supplies the TrainingMetrics that the trainer consults, together with the session state, to
   * decide whether to add the average heart rate statistic.
   */
  private final javax.inject.Provider<TrainingMetrics> heartRateCheckerProvider;

  public WorkoutProgressTrainerFactory(
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<UxEventHandler> progressProvider,
      javax.inject.Provider<PromptFactory> repositoryProvider,
      javax.inject.Provider<WorkoutController> trainingSessionProvider,
      javax.inject.Provider<UserHelper> userStoreProvider,
      javax.inject.Provider<WorkoutHelper> workoutStoreProvider,
      javax.inject.Provider<TrainingMetrics> heartRateCheckerProvider) {
    this.realmProvider = realmProvider;
    this.progressProvider = progressProvider;
    this.repositoryProvider = repositoryProvider;
    this.trainingSessionProvider = trainingSessionProvider;
    this.userStoreProvider = userStoreProvider;
    this.workoutStoreProvider = workoutStoreProvider;
    this.heartRateCheckerProvider = heartRateCheckerProvider;
  }

  @Override
  public WorkoutProgressTrainer get() {
    return createInstance();
  }

  /**
   * Argument order follows the trainer's constructor. realmProvider is passed unresolved because
   * the trainer calls get() on it in a try-with-resources block for each lookup, which closes that
   * Realm afterwards.
   */
  public WorkoutProgressTrainer createInstance() {
    return new WorkoutProgressTrainer(
        realmProvider,
        progressProvider.get(),
        repositoryProvider.get(),
        trainingSessionProvider.get(),
        userStoreProvider.get(),
        workoutStoreProvider.get(),
        heartRateCheckerProvider.get());
  }

  public static WorkoutProgressTrainerFactory create(
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<UxEventHandler> progressProvider,
      javax.inject.Provider<PromptFactory> repositoryProvider,
      javax.inject.Provider<WorkoutController> trainingSessionProvider,
      javax.inject.Provider<UserHelper> userStoreProvider,
      javax.inject.Provider<WorkoutHelper> workoutStoreProvider,
      javax.inject.Provider<TrainingMetrics> heartRateCheckerProvider) {
    return new WorkoutProgressTrainerFactory(
        realmProvider,
        progressProvider,
        repositoryProvider,
        trainingSessionProvider,
        userStoreProvider,
        workoutStoreProvider,
        heartRateCheckerProvider);
  }
}
