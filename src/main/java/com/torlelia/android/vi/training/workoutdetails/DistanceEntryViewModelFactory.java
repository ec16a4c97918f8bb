/*
 * Builds DistanceEntryViewModel instances for dependency injection from six providers, one per
 * constructor argument. get and createViewModel share one path: each call asks every provider for
 * a value and constructs a new view model. Nothing is cached here, so any sharing depends on what
 * the providers return. newInstance is a static wrapper around the constructor.
 */
package com.torlelia.android.vi.training.workoutdetails;

import com.torlelia.android.vi.binding.DistanceEntryBinding;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DistanceEntryViewModelFactory implements Factory<DistanceEntryViewModel> {
  /**
   * The six provider fields mirror the view model's constructor parameters one to one, and
   * createViewModel passes their values in that same order.
   */
  private final Provider<DistanceEntryBinding> bindingProvider;

  private final Provider<Workout> workoutProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<com.google.common.eventbus.EventBus> tickerProvider;

  private final Provider<AppPreferences> settingsStoreProvider;

  public DistanceEntryViewModelFactory(
      Provider<DistanceEntryBinding> bindingProvider,
      Provider<Workout> workoutProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<Realm> realmProvider,
      Provider<com.google.common.eventbus.EventBus> tickerProvider,
      Provider<AppPreferences> settingsStoreProvider) {
    this.bindingProvider = bindingProvider;
    this.workoutProvider = workoutProvider;
    this.userHelperProvider = userHelperProvider;
    this.realmProvider = realmProvider;
    this.tickerProvider = tickerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  /**
   * Delegates to createViewModel, so both entry points produce a new instance per call.
   */
  @Override
  public DistanceEntryViewModel get() {
    return createViewModel();
  }

  public DistanceEntryViewModel createViewModel() {
    // Providers are resolved in constructor-argument order, binding first, and the binding's close
    // button receives its long-click listener during this construction.
    return new DistanceEntryViewModel(
        bindingProvider.get(),
        workoutProvider.get(),
        userHelperProvider.get(),
        realmProvider.get(),
        tickerProvider.get(),
        settingsStoreProvider.get());
  }

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public static DistanceEntryViewModelFactory newInstance(
      Provider<DistanceEntryBinding> bindingProvider,
      Provider<Workout> workoutProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<Realm> realmProvider,
      Provider<com.google.common.eventbus.EventBus> tickerProvider,
      Provider<AppPreferences> settingsStoreProvider) {
    return new DistanceEntryViewModelFactory(
        bindingProvider,
        workoutProvider,
        userHelperProvider,
        realmProvider,
        tickerProvider,
        settingsStoreProvider);
  }
}
