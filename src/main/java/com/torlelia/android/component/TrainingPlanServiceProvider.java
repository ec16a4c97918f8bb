/*
 * Supplies TrainingPlanService by passing the Retrofit from retrofitProvider to
 * AppModule.createTrainingPlanService, with a null check. Nothing is kept between calls, so each
 * get() resolves a Retrofit and asks the module again through the static provideClient.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.TrainingPlanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrainingPlanServiceProvider
  implements Factory<TrainingPlanService>
{
  private final AppModule module;
  /**
   * Asked for a Retrofit on every get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public TrainingPlanServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static TrainingPlanServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new TrainingPlanServiceProvider(paramAppModule, paramProvider);
  }

  public static TrainingPlanService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(paramAppModule.createTrainingPlanService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrainingPlanService get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
