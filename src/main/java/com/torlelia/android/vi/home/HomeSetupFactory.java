/*
 * Supplies the onboarding SetupStep that the activity module exposes, calling
 * module.getOnboardingScreen on each get.
 */
package com.torlelia.android.vi.home;

import com.torlelia.android.vi.setup.SetupStep;

import dagger.internal.Factory;

public final class HomeSetupFactory implements Factory<SetupStep> {
  private final HomeActivity.ActivityModule module;

  public HomeSetupFactory(HomeActivity.ActivityModule module) {
    this.module = module;
  }

  @Override
  public SetupStep get() {
    return provide();
  }

  public SetupStep provide() {
    return provideOnboardingScreen(module);
  }

  public static HomeSetupFactory create(HomeActivity.ActivityModule module) {
    return new HomeSetupFactory(module);
  }

  public static SetupStep provideOnboardingScreen(HomeActivity.ActivityModule module) {
    // No null check is made here, so a null from the module goes straight to the caller.
    return module.getOnboardingScreen();
  }
}
