/*
 * Supplies the AppReviewDialogBinding by asking the activity module to inflate it with a
 * LayoutInflater taken from the held provider on each get(). provideInflatedLayout is the static
 * path that get uses, and it throws NullPointerException if the module returns null. Nothing is
 * cached here, so every get() asks the module again.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.AppReviewDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeLayoutInflaterFactory implements Factory<AppReviewDialogBinding> {
  private final HomeActivity.ActivityModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public HomeLayoutInflaterFactory(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public AppReviewDialogBinding get() {
    return provideInflatedLayout(module, layoutInflaterProvider.get());
  }

  public static HomeLayoutInflaterFactory create(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new HomeLayoutInflaterFactory(module, layoutInflaterProvider);
  }

  public static AppReviewDialogBinding provideInflatedLayout(HomeActivity.ActivityModule module,
      LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(module.provideAppReviewBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
