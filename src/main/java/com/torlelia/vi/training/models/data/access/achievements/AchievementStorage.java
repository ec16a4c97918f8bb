/*
 * Declares storage for distance achievements. The find and get methods return Guava Optional, not
 * java.util.Optional, each insert method takes one achievement, and getBestWeek returns workouts.
 */
package com.torlelia.vi.training.models.data.access.achievements;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import java.util.List;

public interface AchievementStorage {

  AchievementFactory achievementFactory();

  ProgressAchievementFactory progressAchievementFactory();

  Optional<TrainerAchievement> findBestWeeklyDistance();

  Optional<TrainerProgressAchievement> getImprovedRunDistance();

  Optional<TrainerProgressAchievement> getImprovedRunDistanceToday();

  Optional<TrainerProgressAchievement> getImprovedWeeklyDistance();

  void insertBestWeeklyDistance(TrainerAchievement newBest);

  void insertImprovedDistance(TrainerProgressAchievement improvedBy);

  List<TrainerWorkout> getBestWeek();

  /**
   * The nested factories let callers obtain new achievement objects without naming the
   * implementation class; the insert methods then accept those same interface types.
   */
  interface AchievementFactory {
    TrainerAchievement create();
  }

  interface ProgressAchievementFactory {
    TrainerProgressAchievement create();
  }

}
