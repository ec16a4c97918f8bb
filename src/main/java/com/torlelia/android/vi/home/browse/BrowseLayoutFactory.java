/*
 * Supplies the browse-workouts screen binding by giving a LayoutInflater from its provider to the
 * browse module's provideBinding. Both get and provide go through the static helper, which throws
 * on a null binding.
 */
package com.torlelia.android.vi.home.browse;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.BrowseWorkoutsActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrowseLayoutFactory implements Factory<BrowseWorkoutsActivityBinding> {
  private final BrowseWorkoutsActivity.BrowseWorkoutsModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public BrowseLayoutFactory(BrowseWorkoutsActivity.BrowseWorkoutsModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public BrowseWorkoutsActivityBinding get() {
    return provide();
  }

  public BrowseWorkoutsActivityBinding provide() {
    // The inflater provider is queried on every call, so this factory keeps neither an inflater
    // nor a binding.
    return provideBinding(module, layoutInflaterProvider.get());
  }

  public static BrowseLayoutFactory create(BrowseWorkoutsActivity.BrowseWorkoutsModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new BrowseLayoutFactory(module, layoutInflaterProvider);
  }

  public static BrowseWorkoutsActivityBinding provideBinding(
      BrowseWorkoutsActivity.BrowseWorkoutsModule module, LayoutInflater inflater) {
    // A null result here raises an exception whose message states that a non-@Nullable provider
    // method returned null.
    return Preconditions.checkNotNull(module.provideBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
