package com.torlelia.android.component;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit by combining three inputs through the module: the ObjectMapper, the OkHttpClient and a
 * Retrofit.Builder. None of them is cached here.
 */
public final class RetrofitProvider
  implements Factory<Retrofit>
{
  private final AppModule module;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RetrofitProvider(AppModule paramAppModule, Provider<ObjectMapper> paramProvider, Provider<OkHttpClient> paramProvider1, Provider<Retrofit.Builder> paramProvider2)
  {
    this.module = paramAppModule;
    this.objectMapperProvider = paramProvider;
    this.okHttpProvider = paramProvider1;
    this.retrofitBuilderProvider = paramProvider2;
  }

  public static RetrofitProvider create(AppModule paramAppModule, Provider<ObjectMapper> paramProvider, Provider<OkHttpClient> paramProvider1, Provider<Retrofit.Builder> paramProvider2)
  {
    return new RetrofitProvider(paramAppModule, paramProvider, paramProvider1, paramProvider2);
  }

  /**
   * The three arguments go to buildRetrofit in this order. A null result becomes a
   * NullPointerException with the message below.
   */
  public static Retrofit provideRetrofit(AppModule paramAppModule, ObjectMapper paramObjectMapper, OkHttpClient paramHttpClient, Retrofit.Builder paramBuilder)
  {
    return Preconditions.checkNotNull(paramAppModule.buildRetrofit(paramObjectMapper, paramHttpClient, paramBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get()
  {
    // Java evaluates arguments left to right, so the ObjectMapper is resolved first, then the OkHttpClient, then
    // the builder. That is the order in which their providers run.
    return provideRetrofit(this.module, this.objectMapperProvider.get(), this.okHttpProvider.get(), this.retrofitBuilderProvider.get());
  }
}
