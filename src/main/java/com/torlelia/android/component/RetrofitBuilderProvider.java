/*
 * Supplies a Retrofit.Builder from AppModule.createRetrofitBuilder with no inputs; this class
 * keeps no builder, so each get() calls the module again.
 */
package com.torlelia.android.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitBuilderProvider
  implements Factory<Retrofit.Builder>
{
  private final AppModule module;

  public RetrofitBuilderProvider(AppModule paramAppModule)
  {
    this.module = paramAppModule;
  }

  public static RetrofitBuilderProvider create(AppModule paramAppModule)
  {
    return new RetrofitBuilderProvider(paramAppModule);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AppModule paramAppModule)
  {
    // A null builder from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit.Builder get()
  {
    return provideRetrofitBuilder(this.module);
  }
}
