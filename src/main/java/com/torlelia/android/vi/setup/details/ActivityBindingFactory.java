/*
 * Dagger factory for the personal details binding: each get takes a LayoutInflater from its
 * provider and has the activity module inflate the binding with it.
 */
package com.torlelia.android.vi.setup.details;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PersonalDetailsBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityBindingFactory implements Factory<PersonalDetailsBinding> {
  private final PersonalDetailsActivity.ActivityModule activityModule;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ActivityBindingFactory(PersonalDetailsActivity.ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.activityModule = activityModule;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public PersonalDetailsBinding get() {
    // Nothing is cached here; the component wraps this factory in DoubleCheck, so inflation
    // happens once per component.
    return proxyProvideBinding(activityModule, layoutInflaterProvider.get());
  }

  public static ActivityBindingFactory create(
      PersonalDetailsActivity.ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ActivityBindingFactory(activityModule, layoutInflaterProvider);
  }

  public static PersonalDetailsBinding proxyProvideBinding(
      PersonalDetailsActivity.ActivityModule instance, LayoutInflater inflater) {
    // checkNotNull throws NullPointerException with this message if inflateBinding returns null,
    // so null never reaches the activity.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
