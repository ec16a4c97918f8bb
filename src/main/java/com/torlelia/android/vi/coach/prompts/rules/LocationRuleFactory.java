/*
 * Dagger factory for LocationRule, which needs only a PromptFactory: get() takes one from
 * sessionProvider and builds a new rule on each call, while the static create method just calls
 * the constructor.
 */
package com.torlelia.android.vi.coach.prompts.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.LocationRule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationRuleFactory implements Factory<LocationRule> {

  private final Provider<PromptFactory> sessionProvider;

  public LocationRuleFactory(Provider<PromptFactory> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LocationRule get() {
    return new LocationRule(sessionProvider.get());
  }

  public static LocationRuleFactory create(Provider<PromptFactory> sessionProvider) {
    return new LocationRuleFactory(sessionProvider);
  }
}
