/*
 * Supplies ObjectMapper from AppModule.createObjectMapper with no inputs; get() calls the static
 * provideObjectMapper each time, so this class never holds a mapper of its own.
 */
package com.torlelia.android.component;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperProvider
  implements Factory<ObjectMapper>
{
  private final AppModule module;

  public ObjectMapperProvider(AppModule paramAppModule)
  {
    this.module = paramAppModule;
  }

  public static ObjectMapperProvider create(AppModule paramAppModule)
  {
    return new ObjectMapperProvider(paramAppModule);
  }

  public static ObjectMapper provideObjectMapper(AppModule paramAppModule)
  {
    // A null mapper from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(paramAppModule.createObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectMapper get()
  {
    return provideObjectMapper(this.module);
  }
}
