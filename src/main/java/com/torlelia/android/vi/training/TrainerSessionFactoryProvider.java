/*
 * Dagger factory for TrainerSessionFactory. Each get call builds a new factory, and whether the
 * storage provider, notifier and log adapter are shared between calls depends on the providers
 * behind them. create is a static wrapper around the constructor.
 */
package com.torlelia.android.vi.training;

import dagger.internal.Factory;

import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.android.vi.training.storage.RealmTrainingStorageProvider;

import javax.inject.Provider;

public final class TrainerSessionFactoryProvider implements Factory<TrainerSessionFactory> {
  private final Provider<RealmTrainingStorageProvider> audioSourceProvider;

  private final Provider<HandlerNotifier> notifierProvider;

  private final Provider<LogAdapter> configProvider;

  public TrainerSessionFactoryProvider(Provider<RealmTrainingStorageProvider> audioSourceProvider,
      Provider<HandlerNotifier> notifierProvider, Provider<LogAdapter> configProvider) {
    this.audioSourceProvider = audioSourceProvider;
    this.notifierProvider = notifierProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TrainerSessionFactory get() {
    // The providers are queried here, not in the constructor, so nothing is resolved until a
    // TrainerSessionFactory is requested.
    return new TrainerSessionFactory(audioSourceProvider.get(), notifierProvider.get(), configProvider.get());
  }

  public static TrainerSessionFactoryProvider create(
      Provider<RealmTrainingStorageProvider> audioSourceProvider,
      Provider<HandlerNotifier> notifierProvider, Provider<LogAdapter> configProvider) {
    return new TrainerSessionFactoryProvider(audioSourceProvider, notifierProvider, configProvider);
  }
}
