package com.torlelia.android.vi.notification;

import android.app.NotificationManager;

import b.a.c_2;

import javax.a.a_2;

public final class StatusChannelFactory implements c_2<StatusChannel> {
  private final a_2<NotificationManager> managerProvider;

  public StatusChannelFactory(a_2<NotificationManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public StatusChannel get() {
    return createInstance();
  }

  /**
   * Every call constructs a new StatusChannel, which registers the "status" channel again on API
   * 26 and later.
   */
  public StatusChannel createInstance() {
    return new StatusChannel(managerProvider.get());
  }

  public static StatusChannelFactory create(a_2<NotificationManager> managerProvider) {
    return new StatusChannelFactory(managerProvider);
  }
}
