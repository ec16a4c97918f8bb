/*
 * Bridges SystemServices.getNotificationManagerCompat into the Dagger graph. The constructor
 * stores SystemServices and a Context provider, get() combines them, and the static method adds
 * the null check.
 */
package com.torlelia.android.component;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the NotificationManagerCompat binding from getNotificationManagerCompat, passing the Context resolved at each
 * get(). Nothing is held between calls.
 */
public final class ProvideNotificationCompatManagerFactory implements Factory<NotificationManagerCompat> {
  private final SystemServices systemServices;

  /**
   * Must be non-null at construction. It is dereferenced on every get(), and a null provider would
   * fail there with NullPointerException.
   */
  private final Provider<Context> contextProvider;

  public ProvideNotificationCompatManagerFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationCompatManager(systemServices, contextProvider.get());
  }

  public static ProvideNotificationCompatManagerFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvideNotificationCompatManagerFactory(systemServices, contextProvider);
  }

  /**
   * A null NotificationManagerCompat makes Preconditions throw NullPointerException with the fixed
   * message.
   */
  public static NotificationManagerCompat provideNotificationCompatManager(SystemServices instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getNotificationManagerCompat(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
