/*
 * Supplies the leaderboard screen's data binding by asking LeaderboardActivity.LeaderboardModule
 * to inflate it with a LayoutInflater taken from a provider. get() resolves the inflater at call
 * time and hands both to the static provideBinding, which turns a null result into a
 * NullPointerException.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.LeaderboardActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RaceBindingFactory implements Factory<LeaderboardActivityBinding> {
  private final LeaderboardActivity.LeaderboardModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public RaceBindingFactory(LeaderboardActivity.LeaderboardModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public LeaderboardActivityBinding get() {
    // The inflater is fetched on every get(), and each call inflates a new binding unless whoever
    // holds this factory caches the result.
    return provideBinding(module, inflaterProvider.get());
  }

  public static RaceBindingFactory create(LeaderboardActivity.LeaderboardModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new RaceBindingFactory(module, inflaterProvider);
  }

  /**
   * Static, so a caller that already holds the module and an inflater can skip the provider; a
   * null from inflateBinding throws here instead of reaching the activity.
   */
  public static LeaderboardActivityBinding provideBinding(
      LeaderboardActivity.LeaderboardModule instance, LayoutInflater inflater) {
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
