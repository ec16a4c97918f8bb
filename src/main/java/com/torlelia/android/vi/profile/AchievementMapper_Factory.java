/*
 * Supplies AchievementMapper instances for dependency injection by handing construction to the
 * profile activity module. get reads a UnitFormatter and a ViConfig from their providers on every
 * call and passes them to the module's createAchievementMapper. provideAchievementMapper turns a
 * null result into a NullPointerException carrying the given message.
 */
package com.torlelia.android.vi.profile;

import static dagger.internal.Preconditions.checkNotNull;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AchievementMapper_Factory implements Factory<AchievementMapper> {
  private final ProfileActivity.ProfileActivityModule module;

  private final Provider<UnitFormatter> unitFormatterProvider;

  private final Provider<ViConfig> viConfigProvider;

  public AchievementMapper_Factory(ProfileActivity.ProfileActivityModule module,
      Provider<UnitFormatter> unitFormatterProvider, Provider<ViConfig> viConfigProvider) {
    this.module = module;
    this.unitFormatterProvider = unitFormatterProvider;
    this.viConfigProvider = viConfigProvider;
  }

  @Override
  public AchievementMapper get() {
    // Both providers are queried again on each call, and the module builds a new mapper each time.
    return provideAchievementMapper(
        module, unitFormatterProvider.get(), viConfigProvider.get());
  }

  /**
   * Static entry point used when the component is wired; it only stores the three arguments.
   */
  public static AchievementMapper_Factory create(ProfileActivity.ProfileActivityModule module,
      Provider<UnitFormatter> unitFormatterProvider, Provider<ViConfig> viConfigProvider) {
    return new AchievementMapper_Factory(module, unitFormatterProvider, viConfigProvider);
  }

  public static AchievementMapper provideAchievementMapper(
      ProfileActivity.ProfileActivityModule instance, UnitFormatter unitFormatter, ViConfig viConfig) {
    return checkNotNull(instance.createAchievementMapper(unitFormatter, viConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
