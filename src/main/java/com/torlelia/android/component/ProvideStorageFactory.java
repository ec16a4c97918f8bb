/*
 * Builds a UnitFormatter by resolving a Context and a Realm from their providers and passing both
 * to AppModule2.createUnitsProvider. Each get() resolves both again, Context first, so the Realm
 * used is whatever storageProvider returns at that moment.
 */
package com.torlelia.android.component;

import android.content.Context;

import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class ProvideStorageFactory implements Factory<UnitFormatter> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Realm handed to createUnitsProvider; this factory neither opens nor closes it.
   */
  private final Provider<Realm> storageProvider;

  public ProvideStorageFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<Realm> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UnitFormatter get() {
    return provideStorage(module, contextProvider.get(), storageProvider.get());
  }

  public static ProvideStorageFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<Realm> storageProvider) {
    return new ProvideStorageFactory(module, contextProvider, storageProvider);
  }

  /**
   * A null UnitFormatter triggers NullPointerException with the fixed message.
   */
  public static UnitFormatter provideStorage(AppModule2 instance, Context context,
      Realm storage) {
    return Preconditions.checkNotNull(instance.createUnitsProvider(context, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
