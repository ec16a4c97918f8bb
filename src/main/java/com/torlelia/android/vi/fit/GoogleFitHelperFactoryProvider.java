/*
 * Supplies GoogleFitHelperFactory objects for dependency injection; each get builds a new factory
 * that shares the same two providers passed in at construction.
 */
package com.torlelia.android.vi.fit;

import io.realm.Realm;

import javax.inject.Provider;

public final class GoogleFitHelperFactoryProvider implements dagger.internal.Factory<GoogleFitHelperFactory> {
  private final Provider<Realm> mRealmProvider;

  private final Provider<GoogleFitWriter> helperProvider;

  public GoogleFitHelperFactoryProvider(
      Provider<Realm> mRealmProvider,
      Provider<GoogleFitWriter> helperProvider) {
    this.mRealmProvider = mRealmProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public GoogleFitHelperFactory get() {
    return new GoogleFitHelperFactory(mRealmProvider, helperProvider);
  }

  public static GoogleFitHelperFactoryProvider create(
      Provider<Realm> mRealmProvider,
      Provider<GoogleFitWriter> helperProvider) {
    return new GoogleFitHelperFactoryProvider(mRealmProvider, helperProvider);
  }
}
