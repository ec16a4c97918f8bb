/*
 * Supplies a ServiceTask from a UserConfigHelper alone, via ServiceModule.provideSettings. Each
 * get() resolves the helper again and calls the module again, caching nothing, and the static
 * proxy rejects a null result.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.util.UserConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsApiFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  /**
   * Supplies the UserConfigHelper that provideSettings receives.
   */
  private final Provider<UserConfigHelper> settingsProvider;

  public SettingsApiFactory(
      ServiceModule module,
      Provider<UserConfigHelper> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ServiceTask get() {
    return proxyProvideSettings(module, settingsProvider.get());
  }

  public static SettingsApiFactory create(
      ServiceModule module,
      Provider<UserConfigHelper> settingsProvider) {
    return new SettingsApiFactory(module, settingsProvider);
  }

  /** Proxies {@link ServiceModule#provideSettings(UserConfigHelper)}. */
  public static ServiceTask proxyProvideSettings(
      ServiceModule instance,
      UserConfigHelper settings) {
    // A null return from provideSettings throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideSettings(settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
