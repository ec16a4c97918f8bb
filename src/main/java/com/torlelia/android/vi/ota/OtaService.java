/*
 * Foreground service that shows an ongoing OTA notification only while the
 * ContextVisibilityTracker reports no other Service among its contexts. onCreate injects
 * dependencies, registers as a listener and makes that decision, and each context change re-runs
 * it. onDestroy unregisters and leaves the foreground. Showing and hiding also report this service
 * to the tracker as started or stopped.
 */
package com.torlelia.android.vi.ota;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.common.collect.Sets;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.settings.SettingsActivity;
import com.torlelia.android.vi.settings.SettingsScreen;
import com.torlelia.android.vi.util.ServiceStarter;

import java.util.Set;

public class OtaService extends Service implements ContextVisibilityTracker.ContextListener {
  /**
   * The fixed notification id lets repeated startForeground calls replace one notification; the
   * request code identifies the settings PendingIntent.
   */
  private static final int OTA_UPDATE_NOTIF_ID = 413;
  private static final int OTA_PENDING_INTENT_REQ_CODE = 101;

  /**
   * Built lazily by injectComponent and reused for the rest of this instance's life.
   */
  OtaService.OtaServiceComponent component;

  /**
   * Package-private so OtaServiceMembersInjector can assign it; null until inject runs.
   */
  StatusChannel notificationChannels;

  ContextVisibilityTracker serviceTracker;

  private OtaService.OtaServiceComponent injectComponent() {
    if (component == null) {
      component = DaggerOtaComponent.builder()
          .appComponent(AppComponentProvider.getInstance(this).getComponent()).build();
    }

    return component;
  }

  @Override
  public void onCreate() {
    // Injection must come first, because the next line and showNotification read the injected
    // fields.
    injectComponent().inject(this);
    serviceTracker.addListener(this);

    if (!hasOtherForegroundService(serviceTracker.getAttachedContexts())) {
      showNotification();
      AppLogger.debug("OTA", "No other foreground services running; OTA notification displayed.");
    } else {
      AppLogger.debug(
          "OTA",
          "Another foreground service is already running; skipped OTA notification"
      );
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException();
  }

  /**
   * The intent is ignored, which matters because the system may pass null when it recreates a
   * START_STICKY service.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // The listener is removed before hiding, so no context change can show the notification again
    // during teardown.
    serviceTracker.removeListener(this);
    hideNotification();
    super.onDestroy();
  }

  @Override
  public void onContextsChanged(Set<Context> attachedContexts) {
    if (!hasOtherForegroundService(attachedContexts)) {
      showNotification();
      AppLogger.debug("OTA", "Showing OTA notification.");
    } else {
      hideNotification();
      AppLogger.debug("OTA", "Removed OTA notification.");
    }
  }

  private boolean hasOtherForegroundService(Set<Context> attachedContexts) {
    return !Sets.filter(attachedContexts, this::isOtherService).isEmpty();
  }

  /**
   * Excludes OtaService instances, so this service, which showNotification reports to the tracker,
   * never counts against itself.
   */
  private boolean isOtherService(Context context) {
    return context instanceof Service && !(context instanceof OtaService);
  }

  private void showNotification() {
    String channelId = this.notificationChannels.getChannelId();

    startForeground(
        OTA_UPDATE_NOTIF_ID, new NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.icon_vi)
            .setPriority(1)
            .setContentIntent(createContentIntent())
            .setContent(new RemoteViews(this.getPackageName(), R.layout.ota_notification))
            .setOngoing(true)
            .build());

    serviceTracker.onServiceStarted(this);
  }

  private void hideNotification() {
    serviceTracker.onServiceStopped(this);
    // Passing true also removes the notification; the tracker is told before foreground state
    // ends.
    stopForeground(true);
  }

  private PendingIntent createContentIntent() {
    Intent buildIntent = SettingsActivity.createIntent(this, SettingsScreen.OTA);
    // Restricts the intent to this app's package; FLAG_UPDATE_CURRENT makes a repeat call update
    // the existing PendingIntent's extras.
    buildIntent.setPackage(getPackageName());
    return PendingIntent.getActivity(this, OTA_PENDING_INTENT_REQ_CODE, buildIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public static void start(Context context, Set<Context> attachedContexts) {
    Intent intent = new Intent(context, OtaService.class);
    // An empty attached set takes the ServiceStarter path; any attached context leads to a plain
    // startService.
    if (attachedContexts.isEmpty()) {
      ServiceStarter.start(context, intent);
    } else {
      context.startService(intent);
    }
  }

  public interface OtaServiceComponent extends AppComponent {
    void inject(OtaService notificationService);
  }
}
