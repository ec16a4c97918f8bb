/*
 * Supplies WorkoutService2 by passing the Retrofit from retrofitProvider to
 * AppModule.createSessionService, the module method whose result has that type. get() caches
 * nothing, so each call resolves a Retrofit and asks the module again.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.WorkoutService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WorkoutService2Provider
  implements Factory<WorkoutService2>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public WorkoutService2Provider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static WorkoutService2Provider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new WorkoutService2Provider(paramAppModule, paramProvider);
  }

  public static WorkoutService2 provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // The module method is createSessionService, not one named after WorkoutService2; a null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createSessionService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkoutService2 get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
