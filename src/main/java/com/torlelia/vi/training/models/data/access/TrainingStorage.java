/*
 * Declares one closable entry point to training data. It has an accessor for each storage area,
 * from user and settings to achievements and prompt histories. It also has refresh and two
 * executeTransaction overloads, one returning the Callable's result and one taking a Runnable with
 * no result.
 */
package com.torlelia.vi.training.models.data.access;

import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.config.ConfigStorage;
import com.torlelia.vi.training.models.data.access.fit.KitFitStorage;
import com.torlelia.vi.training.models.data.access.personalrecords.WorkoutAchievementStorage;
import com.torlelia.vi.training.models.data.access.prompts.PromptHistoryStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerRaceData;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;

import java.io.Closeable;
import java.util.concurrent.Callable;

public interface TrainingStorage extends Closeable {

  TrainerUser user();

  TrainerSettings settings();

  ConfigStorage config();

  WorkoutStorage workouts();

  TrainerRaceData getRaceData();

  WorkoutAchievementStorage workoutAchievements();

  KitFitStorage kitFit();

  AchievementStorage achievements();

  PromptHistoryStorage promptHistories();

  void refresh();

  <V> V executeTransaction(Callable<V> transactionCallable);

  void executeTransaction(Runnable transactionRunnable);

  /**
   * Redeclared without Closeable's checked IOException, so callers, including try-with-resources
   * blocks over this type, need not catch it.
   */
  @Override
  void close();

}
