/*
 * Produces the screen's binding by passing a LayoutInflater from its provider to
 * FitnessIqActivityModule.inflateBinding. get and newBinding both route through the static
 * provideBinding, which inflates a new binding on every call and throws NullPointerException if
 * the module returns null. Any reuse of one binding comes from the DoubleCheck wrapper that
 * FitnessIqComponentImpl puts around this factory.
 */
package com.torlelia.android.vi.profile.account.iq;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.FitnessIqActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FitnessIqBindingFactory implements Factory<FitnessIqActivityBinding> {
   private final FitnessIqActivity.FitnessIqActivityModule module;
   private final Provider<LayoutInflater> layoutInflaterProvider;

   @Override
   public FitnessIqActivityBinding get() {
      return newBinding();
   }

   public FitnessIqBindingFactory(FitnessIqActivity.FitnessIqActivityModule module, Provider<LayoutInflater> layoutInflaterProvider) {
      this.module = module;
      this.layoutInflaterProvider = layoutInflaterProvider;
   }

   public FitnessIqActivityBinding newBinding() {
      // The inflater provider is queried on each call, so every binding uses whatever inflater
      // that provider returns at that moment.
      return provideBinding(this.module, this.layoutInflaterProvider.get());
   }

   public static FitnessIqBindingFactory create(FitnessIqActivity.FitnessIqActivityModule module, Provider<LayoutInflater> layoutInflaterProvider) {
      return new FitnessIqBindingFactory(module, layoutInflaterProvider);
   }

   public static FitnessIqActivityBinding provideBinding(FitnessIqActivity.FitnessIqActivityModule module, LayoutInflater layoutInflater) {
      return Preconditions.checkNotNull(module.inflateBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
   }
}
