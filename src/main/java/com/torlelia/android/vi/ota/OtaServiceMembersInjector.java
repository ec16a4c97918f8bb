/*
 * Static setters for OtaService's two package-private dependency fields; DaggerOtaComponent calls
 * both from inject, before onCreate first reads them.
 */
package com.torlelia.android.vi.ota;

import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.notification.StatusChannel;

public final class OtaServiceMembersInjector {
  public static void setNotificationChannels(
      OtaService instance, StatusChannel notificationChannels) {
    instance.notificationChannels = notificationChannels;
  }

  public static void setServiceTracker(OtaService instance,
      ContextVisibilityTracker serviceTracker) {
    instance.serviceTracker = serviceTracker;
  }
}
