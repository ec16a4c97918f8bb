/*
 * Supplies the screen's data binding by asking the module to inflate it with an inflater taken
 * from a provider. Each get() inflates a new binding; the component wraps this factory in
 * DoubleCheck so that happens once per component.
 */
package com.torlelia.android.vi.setup.goal;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.FitnessGoalActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FitnessGoalBindingFactory implements Factory<FitnessGoalActivityBinding> {
  private final FitnessGoalActivity.FitnessGoalModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public FitnessGoalBindingFactory(FitnessGoalActivity.FitnessGoalModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public FitnessGoalActivityBinding get() {
    return provide();
  }

  public FitnessGoalActivityBinding provide() {
    // The inflater is fetched here on each call rather than when the factory is built, so the
    // provider is untouched until a binding is needed.
    return provideBinding(module, layoutInflaterProvider.get());
  }

  public static FitnessGoalBindingFactory create(FitnessGoalActivity.FitnessGoalModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new FitnessGoalBindingFactory(module, layoutInflaterProvider);
  }

  /**
   * Static, so the provide step can run without a factory instance. It throws NullPointerException
   * with this message if the module returns null.
   */
  public static FitnessGoalActivityBinding provideBinding(
      FitnessGoalActivity.FitnessGoalModule instance, LayoutInflater inflater) {
    return Preconditions.checkNotNull(
        instance.provideBinding(inflater),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
