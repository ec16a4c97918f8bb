/*
 * Supplies Random from AppModule.createRandom with no inputs, rejecting null; each get() calls the
 * module again.
 */
package com.torlelia.android.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class RandomProvider
  implements Factory<Random>
{
  private final AppModule module;

  public RandomProvider(AppModule paramAppModule)
  {
    this.module = paramAppModule;
  }

  public static RandomProvider create(AppModule paramAppModule)
  {
    return new RandomProvider(paramAppModule);
  }

  public static Random provideRandom(AppModule paramAppModule)
  {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(paramAppModule.createRandom(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Random get()
  {
    return provideRandom(this.module);
  }
}
