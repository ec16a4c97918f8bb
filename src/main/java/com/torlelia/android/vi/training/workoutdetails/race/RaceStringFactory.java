/*
 * Supplies a String read from the leaderboard module's getUserId() on each get(), throwing
 * NullPointerException with the given message when it is null.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RaceStringFactory implements Factory<String> {
  private final LeaderboardActivity.LeaderboardModule module;

  public RaceStringFactory(LeaderboardActivity.LeaderboardModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideName(module);
  }

  public static RaceStringFactory create(LeaderboardActivity.LeaderboardModule module) {
    return new RaceStringFactory(module);
  }

  /**
   * The result is a plain String, the same type as RaceSubtitleFactory's, so only the wiring
   * decides which one a consumer gets; swapping the two factories would compile and quietly swap
   * the user id and the workout id.
   */
  public static String provideName(LeaderboardActivity.LeaderboardModule instance) {
    return Preconditions.checkNotNull(instance.getUserId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
