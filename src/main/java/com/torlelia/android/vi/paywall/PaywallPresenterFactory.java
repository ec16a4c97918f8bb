/*
 * Builds PaywallViewModel instances by resolving the preferences, subscription and analytics
 * providers on each call. It combines those values with the caller's activity, triggers and
 * dialog.
 */
package com.torlelia.android.vi.paywall;

import android.app.Activity;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class PaywallPresenterFactory {
  private final Provider<AppPreferences> workouts;

  private final Provider<SubscriptionManager> userSession;

  private final Provider<AnalyticsManager> preferences;

  /**
   * Fails at construction with index 1, 2 or 3 if a provider is null, so create never dereferences
   * a null provider.
   */
  public PaywallPresenterFactory(
      Provider<AppPreferences> workoutsProvider,
      Provider<SubscriptionManager> userSessionProvider,
      Provider<AnalyticsManager> preferencesProvider) {
    this.workouts = requireNonNull(workoutsProvider, 1);
    this.userSession = requireNonNull(userSessionProvider, 2);
    this.preferences = requireNonNull(preferencesProvider, 3);
  }

  /**
   * The indices follow the view model's argument positions: the activity is 4 and the dialog 6.
   * paywallTriggers, at position 5, is not checked and may be null. A null dialog therefore fails
   * with "Argument index: 6".
   */
  public PaywallViewModel create(Activity activity, PaywallTriggers paywallTriggers,
      PaywallDialog dialog) {
    return new PaywallViewModel(
        requireNonNull(workouts.get(), 1),
        requireNonNull(userSession.get(), 2),
        requireNonNull(preferences.get(), 3),
        requireNonNull(activity, 4),
        paywallTriggers,
        requireNonNull(dialog, 6));
  }

  /**
   * Returns t unchanged, or throws NullPointerException with the index in its message.
   */
  private static <T> T requireNonNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return t;
  }
}
