/*
 * Dagger factory that builds a new CalorieCalculator on each get() call, from whatever user the
 * injected provider returns at that moment.
 */
package com.torlelia.vi.training.metrics.calories;

import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CalorieCalculatorProvider
    implements Factory<CalorieCalculator> {
  private final Provider<TrainerUser> userProvider;

  public CalorieCalculatorProvider(Provider<TrainerUser> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public CalorieCalculator get() {
    // The weight is resolved once, inside the calculator's constructor, so a later change to the
    // user needs another get() call.
    return new CalorieCalculator(userProvider.get());
  }

  public static CalorieCalculatorProvider create(
      Provider<TrainerUser> userProvider) {
    return new CalorieCalculatorProvider(userProvider);
  }
}
