/*
 * Builds a PersonalDetailsViewModel from seven providers. Each time get() runs, it pulls one
 * instance from each provider and passes them by position to the view model constructor. Instances
 * of this factory come from the public constructor or from the static create method, which only
 * forwards to it. Neither checks its arguments, so a null provider fails only when get()
 * dereferences it. Nothing is cached here, so each get() yields a new view model, and any sharing
 * of dependencies depends on how the providers themselves were built.
 */
package com.torlelia.android.vi.setup.details;

import android.app.Activity;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;

import javax.inject.Provider;

public final class PersonalDetailsViewModelFactory implements Factory<PersonalDetailsViewModel> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UnitFormatter> unitFormatterProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<NameManager> setupProvider;

  @Override
  public PersonalDetailsViewModel get() {
    // Each provider is asked once per call, in field order. Whether two view models built here
    // share a Realm or any other dependency is decided entirely by those providers, not by this
    // method.
    return new PersonalDetailsViewModel(
        activityProvider.get(), 
        analyticsManagerProvider.get(), 
        unitFormatterProvider.get(), 
        onboardingManagerProvider.get(), 
        userHelperProvider.get(), 
        realmProvider.get(), 
        setupProvider.get());
  }

  public PersonalDetailsViewModelFactory(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<UnitFormatter> unitFormatterProvider,
      Provider<OnboardingManager> onboardingManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<Realm> realmProvider, Provider<NameManager> setupProvider) {
    this.activityProvider = activityProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.unitFormatterProvider = unitFormatterProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.userHelperProvider = userHelperProvider;
    this.realmProvider = realmProvider;
    this.setupProvider = setupProvider;
  }

  /**
   * Static entry point with the same parameters as the constructor; it adds no checks and no
   * caching.
   */
  public static PersonalDetailsViewModelFactory create(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<UnitFormatter> unitFormatterProvider,
      Provider<OnboardingManager> onboardingManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<Realm> realmProvider, Provider<NameManager> setupProvider) {
    return new PersonalDetailsViewModelFactory(activityProvider, analyticsManagerProvider, unitFormatterProvider, onboardingManagerProvider, userHelperProvider, realmProvider, setupProvider);
  }
}
