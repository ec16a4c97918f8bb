/*
 * Supplies UserService by handing the Retrofit from retrofitProvider to
 * AppModule.createUserService and rejecting null. get() caches nothing: each call fetches a
 * Retrofit and runs the static provideClient.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.client.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceProvider
  implements Factory<UserService>
{
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceProvider(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    this.module = paramAppModule;
    this.retrofitProvider = paramProvider;
  }

  public static UserServiceProvider create(AppModule paramAppModule, Provider<Retrofit> paramProvider)
  {
    return new UserServiceProvider(paramAppModule, paramProvider);
  }

  public static UserService provideClient(AppModule paramAppModule, Retrofit paramRetrofit)
  {
    // A null from createUserService is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createUserService(paramRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserService get()
  {
    return provideClient(this.module, this.retrofitProvider.get());
  }
}
