/*
 * Injection factory producing RealmTrainingStorageProvider wrappers. Each get() or create() builds
 * a new wrapper around the same stored storage provider, and of() is a static shorthand for the
 * constructor.
 */
package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmTrainingStorageProviderFactory implements Factory<RealmTrainingStorageProvider> {
  private final Provider<RealmTrainingStorage> storageProvider;

  public RealmTrainingStorageProviderFactory(Provider<RealmTrainingStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public RealmTrainingStorageProvider get() {
    return create();
  }

  public RealmTrainingStorageProvider create() {
    // The provider is passed on unresolved, so no storage is created here.
    return new RealmTrainingStorageProvider(storageProvider);
  }

  public static RealmTrainingStorageProviderFactory of(
      Provider<RealmTrainingStorage> storageProvider) {
    return new RealmTrainingStorageProviderFactory(storageProvider);
  }
}
