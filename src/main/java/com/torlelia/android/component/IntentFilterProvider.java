/*
 * Supplies the IntentFilter built by AppModule2.createAudioStateFilter, with a null check, and
 * caches nothing, so each get() returns a new filter from the module.
 */
package com.torlelia.android.component;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentFilterProvider
  implements Factory<IntentFilter>
{
  private final AppModule2 module;

  public IntentFilterProvider(AppModule2 paramAppModule2)
  {
    this.module = paramAppModule2;
  }

  public static IntentFilterProvider create(AppModule2 paramAppModule2)
  {
    return new IntentFilterProvider(paramAppModule2);
  }

  public static IntentFilter provideIntentFilter(AppModule2 paramAppModule2)
  {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(paramAppModule2.createAudioStateFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IntentFilter get()
  {
    return provideIntentFilter(this.module);
  }
}
