package com.torlelia.android.component;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.util.SafeEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SafeEventBus by handing the EventBus from guavaProvider to the module. Nothing is cached,
 * so every get() resolves EventBus and calls the module again.
 */
public final class SafeEventBusProvider
  implements Factory<SafeEventBus>
{
  private final Provider<EventBus> guavaProvider;
  private final AppModule module;

  public SafeEventBusProvider(AppModule paramAppModule, Provider<EventBus> paramProvider)
  {
    this.module = paramAppModule;
    this.guavaProvider = paramProvider;
  }

  public static SafeEventBusProvider create(AppModule paramAppModule, Provider<EventBus> paramProvider)
  {
    return new SafeEventBusProvider(paramAppModule, paramProvider);
  }

  /**
   * A null from the module turns into a NullPointerException with the message below.
   */
  public static SafeEventBus provideSafeEventBus(AppModule paramAppModule, EventBus paramEventBus)
  {
    return Preconditions.checkNotNull(paramAppModule.createSafeEventBus(paramEventBus), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SafeEventBus get()
  {
    return provideSafeEventBus(this.module, this.guavaProvider.get());
  }
}
