/*
 * Declares the accessors through which the app reaches its shared objects: Android system
 * services, analytics, BLE, JSON mapping, Realm storage and the app's own managers and converters.
 * Each method only names a return type, and whatever implements the interface decides how and when
 * each object is built. Several method names do not match their return types, so callers should go
 * by the type.
 */
package com.torlelia.android.component;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

public abstract interface AppComponent
{
  public abstract AudioManager getAudioManager();

  public abstract LocationManager getLocationManager();

  public abstract ConnectivityManager getConnectivityManager();

  public abstract PowerManager getPowerManager();

  /**
   * The return type is NotificationManagerCompat, despite the method name.
   */
  public abstract NotificationManagerCompat getNotificationManager();

  public abstract Handler getHandler();

  public abstract PackageManager getPackageManager();

  public abstract InputMethodManager getInputMethodManager();

  public abstract BluetoothAdapter getBluetoothAdapter();

  /**
   * Returns AnalyticsManager, not a configuration type; getAnalytics below returns the Segment
   * Analytics client itself.
   */
  public abstract AnalyticsManager getBaseConfig();

  public abstract Analytics getAnalytics();

  /**
   * getSetupState, getSetupHelper and getUserState return OnboardingManager, NameManager and
   * SubscriptionManager in that order.
   */
  public abstract OnboardingManager getSetupState();

  public abstract NameManager getSetupHelper();

  public abstract SubscriptionManager getUserState();

  /**
   * The return type is EventBus, which is the same type SafeEventBusProvider and createPhoneStateReceiver
   * take as input.
   */
  public abstract EventBus getThreadGate();

  public abstract RxBleClient getBleClient();

  public abstract ObjectMapper getObjectMapper();

  /**
   * A Realm instance is bound to the thread that opened it, so a value got here should be used on
   * that thread only.
   */
  public abstract Realm getRealm();

  public abstract ConfigFilesUpdater getConfigFilesUpdater();

  public abstract PromptFileUpdater getPromptFileUpdater();

  public abstract InRunMusicUseCase getInRunController();

  public abstract WorkoutFilters getHomeFilter();

  public abstract SignOutManager getSettingsDelegate();

  /**
   * getSessionStore gives AppSettings, getFilterStore gives ViConfig and getTrainingCoordinator
   * gives LocationWatcher.
   */
  public abstract AppSettings getSessionStore();

  public abstract ViConfig getFilterStore();

  public abstract LocationWatcher getTrainingCoordinator();

  public abstract StatusChannel getRouter();

  /**
   * The device-named getters from here to getDeviceManager return ViAppController, OtaController,
   * ProximityHandler, DeviceConfigFeature, DialogManager2, PromptQueue and BleDeviceManager.
   */
  public abstract ViAppController getDeviceBridge();

  public abstract OtaController getDeviceScanner();

  public abstract ProximityHandler getDeviceMonitor();

  public abstract DeviceConfigFeature getDeviceSession();

  public abstract DialogManager2 getDeviceWorker();

  public abstract PromptQueue getDeviceConnector();

  public abstract BleDeviceManager getDeviceManager();

  /**
   * getTrainingRepository and getConfigRepository return VerbosityManager and AudioFocusManager.
   */
  public abstract VerbosityManager getTrainingRepository();

  public abstract AudioFocusManager getConfigRepository();

  public abstract ApiClient getApiClient();

  /**
   * getCacheStore returns StravaManager, getTrainingStore returns WorkoutController and
   * getDeviceFacade returns ContextVisibilityTracker.
   */
  public abstract StravaManager getCacheStore();

  public abstract WorkoutController getTrainingStore();

  public abstract ContextVisibilityTracker getDeviceFacade();

  public abstract WorkoutCardConverter getWorkoutCardConverter();

  public abstract TrainingPlanConverter getTrainingPlanConverter();

  /**
   * getUnitsProvider returns UnitFormatter, getNotificationStore returns FeedbackEmailer and
   * getSettingsProvider returns AppPreferences.
   */
  public abstract UnitFormatter getUnitsProvider();

  public abstract FeedbackEmailer getNotificationStore();

  public abstract AppPreferences getSettingsProvider();

  public abstract ContentResolver getContentResolver();

  /**
   * The type is the androidx LocalBroadcastManager, written fully qualified rather than imported.
   */
  public abstract androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager();

  public abstract AssetManager getAssetManager();
}
