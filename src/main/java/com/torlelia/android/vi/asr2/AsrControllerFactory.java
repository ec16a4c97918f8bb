/*
 * Builds AsrController instances for Dagger injection. The constructor stores one Provider per
 * dependency, and each get() resolves them right then and passes the results to a new controller.
 * The Realm provider is handed over unresolved, so the controller can open its own Realm for each
 * firmware check. The factory keeps no instance, so every get() yields a fresh controller. Because
 * the controller's constructor binds AsrService, every get() also starts a new service binding.
 */
package com.torlelia.android.vi.asr2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.audio2.AudioRecorder;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface; get() is the only method the injection graph calls on an
 * instance.
 */
public final class AsrControllerFactory implements Factory<AsrController> {
  /**
   * One provider per controller constructor parameter, kept in the same order the constructor
   * takes them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAsrController> resultListenerProvider;

  private final Provider<AudioFocusManager> audioFocusControllerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<PromptQueue> micRouterProvider;

  private final Provider<BleDeviceManager> deviceStateProvider;

  private final Provider<AudioRecorder> audioSinkProvider;

  private final Provider<AsrResultSelector> hypothesisHandlerProvider;

  private final Provider<com.torlelia.android.vi.device.sensor.AsrController> deviceEventSenderProvider;

  private final Provider<ProximityHandler> proximityHandlerProvider;

  private final Provider<VerbosityManager> verbosityManagerProvider;

  private final Provider<AppPreferences> speechTrackerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The one provider passed to the controller as a Provider rather than resolved, so each Realm
   * use in the controller gets its own instance.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public AsrControllerFactory(
      Provider<Context> contextProvider,
      Provider<BluetoothAsrController> resultListenerProvider,
      Provider<AudioFocusManager> audioFocusControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PromptQueue> micRouterProvider,
      Provider<BleDeviceManager> deviceStateProvider,
      Provider<AudioRecorder> audioSinkProvider,
      Provider<AsrResultSelector> hypothesisHandlerProvider,
      Provider<com.torlelia.android.vi.device.sensor.AsrController> deviceEventSenderProvider,
      Provider<ProximityHandler> proximityHandlerProvider,
      Provider<VerbosityManager> verbosityManagerProvider,
      Provider<AppPreferences> speechTrackerProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.resultListenerProvider = resultListenerProvider;
    this.audioFocusControllerProvider = audioFocusControllerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.micRouterProvider = micRouterProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.audioSinkProvider = audioSinkProvider;
    this.hypothesisHandlerProvider = hypothesisHandlerProvider;
    this.deviceEventSenderProvider = deviceEventSenderProvider;
    this.proximityHandlerProvider = proximityHandlerProvider;
    this.verbosityManagerProvider = verbosityManagerProvider;
    this.speechTrackerProvider = speechTrackerProvider;
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AsrController get() {
    // Arguments follow the controller constructor's parameter order. Each provider is resolved at
    // this call, so a provider that returns new objects gives every controller its own.
    // ProximityHandler and VerbosityManager are resolved and passed too.
    return new AsrController(
        contextProvider.get(),
        resultListenerProvider.get(),
        audioFocusControllerProvider.get(),
        audioManagerProvider.get(),
        micRouterProvider.get(),
        deviceStateProvider.get(),
        audioSinkProvider.get(),
        hypothesisHandlerProvider.get(),
        deviceEventSenderProvider.get(),
        proximityHandlerProvider.get(),
        verbosityManagerProvider.get(),
        speechTrackerProvider.get(),
        handlerProvider.get(),
        eventBusProvider.get(),
        realmProvider,
        analyticsProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and takes its parameters in the same order.
   */
  public static AsrControllerFactory create(
      Provider<Context> contextProvider,
      Provider<BluetoothAsrController> resultListenerProvider,
      Provider<AudioFocusManager> audioFocusControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PromptQueue> micRouterProvider,
      Provider<BleDeviceManager> deviceStateProvider,
      Provider<AudioRecorder> audioSinkProvider,
      Provider<AsrResultSelector> hypothesisHandlerProvider,
      Provider<com.torlelia.android.vi.device.sensor.AsrController> deviceEventSenderProvider,
      Provider<ProximityHandler> proximityHandlerProvider,
      Provider<VerbosityManager> verbosityManagerProvider,
      Provider<AppPreferences> speechTrackerProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AsrControllerFactory(
        contextProvider,
        resultListenerProvider,
        audioFocusControllerProvider,
        audioManagerProvider,
        micRouterProvider,
        deviceStateProvider,
        audioSinkProvider,
        hypothesisHandlerProvider,
        deviceEventSenderProvider,
        proximityHandlerProvider,
        verbosityManagerProvider,
        speechTrackerProvider,
        handlerProvider,
        eventBusProvider,
        realmProvider,
        analyticsProvider);
  }
}
