/*
 * Dagger Factory that yields a fresh PaywallPresenterFactory on each get call. The three providers
 * are passed through unresolved, so their values are obtained only inside
 * PaywallPresenterFactory.create.
 */
package com.torlelia.android.vi.paywall;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallPresenterFactoryProvider implements Factory<PaywallPresenterFactory> {
  private final Provider<AppPreferences> workouts;

  private final Provider<SubscriptionManager> userSession;

  private final Provider<AnalyticsManager> preferences;

  /**
   * Stores the providers without checks. A null one is reported, with its position, by the
   * PaywallPresenterFactory constructor when get runs.
   */
  public PaywallPresenterFactoryProvider(
      Provider<AppPreferences> workouts,
      Provider<SubscriptionManager> userSession,
      Provider<AnalyticsManager> preferences) {
    this.workouts = workouts;
    this.userSession = userSession;
    this.preferences = preferences;
  }

  @Override
  public PaywallPresenterFactory get() {
    return new PaywallPresenterFactory(workouts, userSession, preferences);
  }

  /**
   * Same as the constructor, with the same providers in the same order.
   */
  public static PaywallPresenterFactoryProvider create(
      Provider<AppPreferences> workouts,
      Provider<SubscriptionManager> userSession,
      Provider<AnalyticsManager> preferences) {
    return new PaywallPresenterFactoryProvider(workouts, userSession, preferences);
  }
}
