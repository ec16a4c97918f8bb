/*
 * Exposes a LocationFactoryImpl under the LocationFactory type. Each get pulls an implementation
 * from the injected provider and passes it to the module's adapt, which returns its argument
 * unchanged. Whether calls share one object therefore depends entirely on what the provider
 * returns.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.g.LocationFactoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SourceAdapterFactory implements Factory<LocationFactory> {
  private final TrainingModule module;
  private final Provider<LocationFactoryImpl> sourceProvider;

  public SourceAdapterFactory(TrainingModule module,
      Provider<LocationFactoryImpl> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LocationFactory get() {
    return provideInstance();
  }

  public LocationFactory provideInstance() {
    return proxyAdapt(module, sourceProvider.get());
  }

  public static SourceAdapterFactory create(TrainingModule module,
      Provider<LocationFactoryImpl> sourceProvider) {
    return new SourceAdapterFactory(module, sourceProvider);
  }

  /**
   * A null from the provider passes through adapt unchanged and fails this check with
   * NullPointerException.
   */
  public static LocationFactory proxyAdapt(TrainingModule instance, LocationFactoryImpl source) {
    return Preconditions.checkNotNull(instance.adapt(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
