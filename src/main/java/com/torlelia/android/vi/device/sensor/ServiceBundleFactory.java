/*
 * Dagger factory that assembles a ViAppController from seventeen providers, among them the BLE
 * manager, several feature handlers and app services. Each get() resolves sixteen of them and
 * builds a new controller, while the Realm provider is passed through unresolved. Wiring is
 * positional and must follow the ViAppController constructor's parameter order. When changing it,
 * match entries by their Provider type parameter, not by field name.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<ViAppController> {
  /**
   * Each field holds a provider rather than an instance, so nothing is resolved until get() runs.
   */
  private final Provider<BleDeviceManager> connection;

  private final Provider<ContextVisibilityTracker> deviceStateMonitor;

  private final Provider<HeartRateFeature> sensorState;

  private final Provider<CadenceFeature> skinTemperatureFeature;

  private final Provider<ProximityHandler> heartRateFeature;

  private final Provider<BarometerFeature> barometerFeature;

  private final Provider<RawDataHandler> proximityFeature;

  private final Provider<OtaController> stepCounterFeature;

  private final Provider<DeviceInfoFeature> activityFeature;

  private final Provider<AnalyticsManager> asrSettings;

  private final Provider<Realm> realm;

  private final Provider<EventBus> eventBus;

  private final Provider<ApiClient> clientSession;

  private final Provider<Context> context;

  private final Provider<AppPreferences> preferenceStore;

  private final Provider<WorkoutHelper> appSettings;

  private final Provider<Handler> handler;

  /**
   * Only stores the providers; none is invoked at construction.
   */
  public ServiceBundleFactory(
      Provider<BleDeviceManager> connection,
      Provider<ContextVisibilityTracker> deviceStateMonitor,
      Provider<HeartRateFeature> sensorState,
      Provider<CadenceFeature> skinTemperatureFeature,
      Provider<ProximityHandler> heartRateFeature,
      Provider<BarometerFeature> barometerFeature,
      Provider<RawDataHandler> proximityFeature,
      Provider<OtaController> stepCounterFeature,
      Provider<DeviceInfoFeature> activityFeature,
      Provider<AnalyticsManager> asrSettings,
      Provider<Realm> realm,
      Provider<EventBus> eventBus,
      Provider<ApiClient> clientSession,
      Provider<Context> context,
      Provider<AppPreferences> preferenceStore,
      Provider<WorkoutHelper> appSettings,
      Provider<Handler> handler) {
    this.connection = connection;
    this.deviceStateMonitor = deviceStateMonitor;
    this.sensorState = sensorState;
    this.skinTemperatureFeature = skinTemperatureFeature;
    this.heartRateFeature = heartRateFeature;
    this.barometerFeature = barometerFeature;
    this.proximityFeature = proximityFeature;
    this.stepCounterFeature = stepCounterFeature;
    this.activityFeature = activityFeature;
    this.asrSettings = asrSettings;
    this.realm = realm;
    this.eventBus = eventBus;
    this.clientSession = clientSession;
    this.context = context;
    this.preferenceStore = preferenceStore;
    this.appSettings = appSettings;
    this.handler = handler;
  }

  /**
   * Java evaluates arguments left to right, so the BleDeviceManager is obtained before the
   * CadenceFeature and BarometerFeature providers, whose constructors register with a manager.
   * Whether repeated get() calls share these instances depends on how each provider is bound.
   */
  @Override
  public ViAppController get() {
    // the realm provider itself is handed over, not an instance
    return new ViAppController(
        connection.get(),
        deviceStateMonitor.get(),
        sensorState.get(),
        skinTemperatureFeature.get(),
        heartRateFeature.get(),
        barometerFeature.get(),
        proximityFeature.get(),
        stepCounterFeature.get(),
        activityFeature.get(),
        asrSettings.get(),
        realm,
        eventBus.get(),
        clientSession.get(),
        context.get(),
        preferenceStore.get(),
        appSettings.get(),
        handler.get());
        }

  /**
   * Static counterpart of the constructor, taking the same seventeen providers in the same order.
   */
  public static ServiceBundleFactory create(
      Provider<BleDeviceManager> connection,
      Provider<ContextVisibilityTracker> deviceStateMonitor,
      Provider<HeartRateFeature> sensorState,
      Provider<CadenceFeature> skinTemperatureFeature,
      Provider<ProximityHandler> heartRateFeature,
      Provider<BarometerFeature> barometerFeature,
      Provider<RawDataHandler> proximityFeature,
      Provider<OtaController> stepCounterFeature,
      Provider<DeviceInfoFeature> activityFeature,
      Provider<AnalyticsManager> asrSettings,
      Provider<Realm> realm,
      Provider<EventBus> eventBus,
      Provider<ApiClient> clientSession,
      Provider<Context> context,
      Provider<AppPreferences> preferenceStore,
      Provider<WorkoutHelper> appSettings,
      Provider<Handler> handler) {
    return new ServiceBundleFactory(
        connection,
        deviceStateMonitor,
        sensorState,
        skinTemperatureFeature,
        heartRateFeature,
        barometerFeature,
        proximityFeature,
        stepCounterFeature,
        activityFeature,
        asrSettings,
        realm,
        eventBus,
        clientSession,
        context,
        preferenceStore,
        appSettings,
        handler);
  }
}
