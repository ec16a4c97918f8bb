/*
 * Dagger-style factory for StatusChannel. Every get call constructs a new StatusChannel, and each
 * one calls createNotificationChannel again with the same id; the platform accepts repeated
 * creation of an existing channel.
 */
package com.torlelia.android.vi.notification;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusChannelFactory implements Factory<StatusChannel> {
  private final Provider<NotificationManager> managerProvider;

  public StatusChannelFactory(Provider<NotificationManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public StatusChannel get() {
    return createInstance();
  }

  public StatusChannel createInstance() {
    return new StatusChannel(managerProvider.get());
  }

  public static StatusChannelFactory create(Provider<NotificationManager> managerProvider) {
    return new StatusChannelFactory(managerProvider);
  }
}
