/*
 * Dagger factory for OtaViewModel. Each get or createViewModel call resolves all four providers
 * and builds a new view model, which registers itself on the event bus when it is constructed.
 */
package com.torlelia.android.vi.settings.ota;

import android.content.Context;

import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached, so each get call gives a new instance with its own event-bus registration.
 */
public final class OtaViewModelFactory implements Factory<OtaViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<OtaController> deviceProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  public OtaViewModelFactory(
      Provider<Context> contextProvider,
      Provider<OtaController> deviceProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OtaViewModel get() {
    return createViewModel();
  }

  public static OtaViewModelFactory create(
      Provider<Context> contextProvider,
      Provider<OtaController> deviceProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    return new OtaViewModelFactory(
        contextProvider, deviceProvider, settingsProvider, eventBusProvider);
  }

  public OtaViewModel createViewModel() {
    // The arguments must stay in the OtaViewModel constructor's order: context, controller,
    // preferences, event bus.
    return new OtaViewModel(
        contextProvider.get(), 
        deviceProvider.get(), 
        settingsProvider.get(), 
        eventBusProvider.get());
  }
}
