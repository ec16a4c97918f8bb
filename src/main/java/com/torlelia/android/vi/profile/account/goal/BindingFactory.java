/*
 * Supplies the screen's data binding for dependency injection: get() asks the inflater provider
 * for a LayoutInflater and passes it to the module's provideBinding, rejecting a null result. The
 * component wraps this factory in DoubleCheck, so inflation runs once per component.
 */
package com.torlelia.android.vi.profile.account.goal;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.torlelia.android.vi.binding.AccountFitnessGoalActivityBinding;

import javax.inject.Provider;

public final class BindingFactory implements Factory<AccountFitnessGoalActivityBinding> {
  private final FitnessGoalActivity.FitnessGoalModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public BindingFactory(FitnessGoalActivity.FitnessGoalModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public AccountFitnessGoalActivityBinding get() {
    return proxyProvideBinding(module, inflaterProvider.get());
  }

  public static BindingFactory create(FitnessGoalActivity.FitnessGoalModule module, Provider<LayoutInflater> inflaterProvider) {
    return new BindingFactory(module, inflaterProvider);
  }

  public static AccountFitnessGoalActivityBinding proxyProvideBinding(FitnessGoalActivity.FitnessGoalModule instance, LayoutInflater inflater) {
    // Throws NullPointerException with this message if provideBinding returns null, so callers
    // never receive a null binding.
    return Preconditions.checkNotNull(instance.provideBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
