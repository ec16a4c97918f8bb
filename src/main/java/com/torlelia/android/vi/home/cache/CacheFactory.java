/*
 * Builds AppReviewViewModel instances on demand for a given AppReviewDialog. The constructor
 * stores four providers, and each create call resolves all four afresh and adds the dialog. A null
 * provider, a null from any provider or a null dialog fails fast with a NullPointerException
 * naming its argument position.
 */
package com.torlelia.android.vi.home.cache;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class CacheFactory {
  private final Provider<Context> context;

  private final Provider<AppPreferences> deviceProvider;

  private final Provider<FeedbackEmailer> sessionProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  public CacheFactory(Provider<Context> context, Provider<AppPreferences> deviceProvider,
      Provider<FeedbackEmailer> sessionProvider, Provider<AnalyticsManager> settingsProvider) {
    this.context = checkNotNull(context, 1);
    this.deviceProvider = checkNotNull(deviceProvider, 2);
    this.sessionProvider = checkNotNull(sessionProvider, 3);
    this.settingsProvider = checkNotNull(settingsProvider, 4);
  }

  /**
   * Argument indices follow the view model constructor order, with the dialog last; for example, a
   * null from sessionProvider.get() fails with "Argument index: 3" and a null dialog with
   * "Argument index: 5".
   */
  public AppReviewViewModel create(AppReviewDialog dialogFragment) {
    return new AppReviewViewModel(checkNotNull(context.get(), 1), checkNotNull(deviceProvider.get(), 2), checkNotNull(sessionProvider.get(), 3), checkNotNull(settingsProvider.get(), 4), checkNotNull(dialogFragment, 5));
  }

  private static <T> T checkNotNull(T instance, int argumentIndex) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return instance;
  }
}
