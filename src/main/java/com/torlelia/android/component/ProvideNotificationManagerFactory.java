/*
 * Provides the platform NotificationManager by resolving a Context from its provider and passing
 * it to SystemServices.getNotificationManager. It differs from the compat factory only in the type
 * returned and the SystemServices method called.
 */
package com.torlelia.android.component;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final SystemServices systemServices;

  private final Provider<Context> contextProvider;

  public ProvideNotificationManagerFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is resolved fresh on each call, before getNotificationManager runs.
    return provideNotificationManager(systemServices, contextProvider.get());
  }

  public static ProvideNotificationManagerFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvideNotificationManagerFactory(systemServices, contextProvider);
  }

  /**
   * Null from getNotificationManager raises NullPointerException with the fixed message.
   */
  public static NotificationManager provideNotificationManager(SystemServices instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
