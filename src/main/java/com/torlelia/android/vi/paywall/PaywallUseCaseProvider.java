/*
 * Dagger Factory that assembles a PaywallUseCase from six providers. Its get call resolves every
 * provider immediately and passes the values straight to the constructor with no null checks, so a
 * null value reaches PaywallUseCase as is. Each get call resolves the providers again, so the use
 * case sees whatever they return at that moment. That includes a PaywallDialogFactory from its own
 * provider.
 */
package com.torlelia.android.vi.paywall;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallUseCaseProvider implements Factory<PaywallUseCase> {
  private final Provider<androidx.appcompat.app.AppCompatActivity> activity;

  private final Provider<SubscriptionManager> userSession;

  private final Provider<AppPreferences> workouts;

  private final Provider<PaywallDialogFactory> dialogFactory;

  private final Provider<DialogManager> dialogManager;

  private final Provider<AnalyticsManager> preferences;

  public PaywallUseCaseProvider(
      Provider<androidx.appcompat.app.AppCompatActivity> activity,
      Provider<SubscriptionManager> userSession,
      Provider<AppPreferences> workouts,
      Provider<PaywallDialogFactory> dialogFactory,
      Provider<DialogManager> dialogManager,
      Provider<AnalyticsManager> preferences) {
    // Plain assignments with no checks. A null provider fails only later, with a plain
    // NullPointerException, when get calls it.
    this.activity = activity;
    this.userSession = userSession;
    this.workouts = workouts;
    this.dialogFactory = dialogFactory;
    this.dialogManager = dialogManager;
    this.preferences = preferences;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in constructor
   * order. If one throws, the later providers are never consulted.
   */
  @Override
  public PaywallUseCase get() {
    return new PaywallUseCase(
        activity.get(),
        userSession.get(),
        workouts.get(),
        dialogFactory.get(),
        dialogManager.get(),
        preferences.get());
  }

  /**
   * Same as the constructor; the six providers must be given in constructor order.
   */
  public static PaywallUseCaseProvider create(
      Provider<androidx.appcompat.app.AppCompatActivity> activity,
      Provider<SubscriptionManager> userSession,
      Provider<AppPreferences> workouts,
      Provider<PaywallDialogFactory> dialogFactory,
      Provider<DialogManager> dialogManager,
      Provider<AnalyticsManager> preferences) {
    return new PaywallUseCaseProvider(
        activity, userSession, workouts, dialogFactory, dialogManager, preferences);
  }
}
