/*
 * Dagger factory that builds a new OtaController on every get(). It resolves eight of its nine
 * providers at that moment and passes the Realm provider through unresolved, so the controller
 * obtains a Realm instance itself when it needs one. The static of() only wraps the constructor,
 * with the same argument order.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.UserHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeatureSetFactory implements Factory<OtaController> {
  private final Provider<Context> contextProvider;
  private final Provider<BleDeviceManager> deviceProvider;
  private final Provider<ApiClient> clientProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;
  /**
   * Despite its name this provides a ContextVisibilityTracker. It fills the seventh OtaController
   * argument.
   */
  private final Provider<ContextVisibilityTracker> deviceFeaturesProvider;
  /**
   * Despite its name this provides a UserHelper. It fills the eighth OtaController argument.
   */
  private final Provider<UserHelper> serviceProvider;
  /**
   * Kept as a provider and never resolved here, so no Realm is opened when the factory builds the
   * controller.
   */
  private final Provider<io.realm.Realm> realmProvider;

  public FeatureSetFactory(Provider<Context> contextProvider, Provider<BleDeviceManager> deviceProvider, Provider<ApiClient> clientProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AppPreferences> settingsProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider, Provider<ContextVisibilityTracker> deviceFeaturesProvider, Provider<UserHelper> serviceProvider, Provider<io.realm.Realm> realmProvider) {
    this.contextProvider = contextProvider;
    this.deviceProvider = deviceProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.deviceFeaturesProvider = deviceFeaturesProvider;
    this.serviceProvider = serviceProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public OtaController get() {
    // Every provider but the last is resolved on each call, and the argument order follows the
    // OtaController constructor.
    return new OtaController(contextProvider.get(), deviceProvider.get(), clientProvider.get(), analyticsProvider.get(), settingsProvider.get(), eventBusProvider.get(), deviceFeaturesProvider.get(), serviceProvider.get(), realmProvider);
  }

  public static FeatureSetFactory of(Provider<Context> contextProvider, Provider<BleDeviceManager> deviceProvider, Provider<ApiClient> clientProvider, Provider<AnalyticsManager> analyticsProvider, Provider<AppPreferences> settingsProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider, Provider<ContextVisibilityTracker> deviceFeaturesProvider, Provider<UserHelper> serviceProvider, Provider<io.realm.Realm> realmProvider) {
    return new FeatureSetFactory(contextProvider, deviceProvider, clientProvider, analyticsProvider, settingsProvider, eventBusProvider, deviceFeaturesProvider, serviceProvider, realmProvider);
  }
}
