/*
 * Supplies the workout card detail screen's view binding to Dagger. get() takes a LayoutInflater
 * from the injected provider and passes it, with the activity module, to provideCardLayout, where
 * the module inflates the binding.
 */
package com.torlelia.android.vi.preworkout.carddetail;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.WorkoutCardDetailActivityBinding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardLayoutFactory implements Factory<WorkoutCardDetailActivityBinding> {
  private final WorkoutCardDetailActivity.ActivityModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public CardLayoutFactory(WorkoutCardDetailActivity.ActivityModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public WorkoutCardDetailActivityBinding get() {
    // The inflater is read from its provider at each call, so this works as long as the provider
    // is still valid when get() runs.
    return provideCardLayout(module, inflaterProvider.get());
  }

  public static CardLayoutFactory create(WorkoutCardDetailActivity.ActivityModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new CardLayoutFactory(module, inflaterProvider);
  }

  public static WorkoutCardDetailActivityBinding provideCardLayout(WorkoutCardDetailActivity.ActivityModule instance,
      LayoutInflater inflater) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null into the graph.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
