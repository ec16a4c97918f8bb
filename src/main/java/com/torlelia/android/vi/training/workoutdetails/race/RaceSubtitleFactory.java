/*
 * Supplies a String read from the leaderboard module's getWorkoutId() on each get(), throwing
 * NullPointerException with the given message when it is null.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RaceSubtitleFactory implements Factory<String> {
  private final LeaderboardActivity.LeaderboardModule module;

  public RaceSubtitleFactory(LeaderboardActivity.LeaderboardModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSubtitle(module);
  }

  public static RaceSubtitleFactory create(LeaderboardActivity.LeaderboardModule module) {
    return new RaceSubtitleFactory(module);
  }

  /**
   * Shares the String type with RaceStringFactory, so a consumer tells the two apart only by which
   * factory it was handed; the module value is re-read on every call.
   */
  public static String provideSubtitle(LeaderboardActivity.LeaderboardModule instance) {
    return Preconditions.checkNotNull(instance.getWorkoutId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
