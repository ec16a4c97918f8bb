/*
 * Static setters that WorkoutServiceComponent.injectWorkoutService calls one after another to fill
 * a WorkoutService; each writes its argument into one field with no null check. Several names
 * differ from the field set: injectFragmentManager sets notificationManager, injectAnalytics sets
 * notificationChannelManager, injectClock sets workoutHelper, injectTimer sets workoutAnalytics
 * and injectDeviceStore sets foregroundDetector, so trace by the assignment, not the name.
 */
package com.torlelia.android.vi.training.inrun;

import android.os.Handler;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;

public final class WorkoutServiceInjector {
  public static void injectTrainingState(WorkoutService instance,
                                         WorkoutController workoutController) {
    instance.workoutController = workoutController;
  }

  /**
   * The component passes a receiver built fresh by its dependencies() method on every injection.
   */
  public static void injectConnection(WorkoutService instance,
                                      WorkoutService.NotificationBroadcastReceiver notificationBroadcastReceiver) {
    instance.notificationBroadcastReceiver = notificationBroadcastReceiver;
  }

  public static void injectFragmentManager(WorkoutService instance,
                                           NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectAnalytics(WorkoutService instance,
                                     StatusChannel notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectPowerManager(WorkoutService instance, PowerManager powerManager) {
    instance.powerManager = powerManager;
  }

  public static void injectUnitsEngine(WorkoutService instance, UnitFormatter unitsEngine) {
    instance.unitsEngine = unitsEngine;
  }

  public static void injectClock(WorkoutService instance, WorkoutHelper workoutHelper) {
    instance.workoutHelper = workoutHelper;
  }

  /**
   * The UserHelper parameter lands in the field named workoutAnalytics; the component passes a
   * newly constructed UserHelper.
   */
  public static void injectTimer(WorkoutService instance, UserHelper workoutAnalytics) {
    instance.workoutAnalytics = workoutAnalytics;
  }

  public static void injectDeviceStore(WorkoutService instance,
      ContextVisibilityTracker foregroundDetector) {
    instance.foregroundDetector = foregroundDetector;
  }

  public static void injectHandler(WorkoutService instance, Handler mainThreadHandler) {
    instance.mainThreadHandler = mainThreadHandler;
  }

  public static void injectEventBus(WorkoutService instance, com.google.common.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores the Realm passed in; the component obtains it from AppComponent.getRealm on each
   * injection.
   */
  public static void injectRealm(WorkoutService instance, io.realm.Realm realm) {
    instance.realm = realm;
  }

  public static void injectInRunMusicUseCase(WorkoutService instance,
      InRunMusicUseCase inRunMusicUseCase) {
    instance.inRunMusicUseCase = inRunMusicUseCase;
  }
}
