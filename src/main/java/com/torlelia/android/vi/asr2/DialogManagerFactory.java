/*
 * Builds a new DialogManager2 on each get() call, pulling all seven dependencies from their
 * providers in constructor-argument order. Nothing is cached here. Each new manager registers
 * itself as listener on the ASR controller, the prompt queue and the neckband controller,
 * replacing any earlier listener if those providers return shared instances. It also starts its
 * own 300 ms periodic poll on the handler, so two managers built from this factory would both
 * poll.
 */
package com.torlelia.android.vi.asr2;

import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.VerbosityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogManagerFactory implements Factory<DialogManager2> {
  private final Provider<AsrController> asrControllerProvider;

  private final Provider<PromptQueue> promptPlayerProvider;

  private final Provider<com.torlelia.android.vi.device.sensor.AsrController> neckbandControllerProvider;

  private final Provider<BleDeviceManager> deviceFeaturesProvider;

  private final Provider<VerbosityManager> trainingPlayerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  public DialogManagerFactory(
      Provider<AsrController> asrControllerProvider,
      Provider<PromptQueue> promptPlayerProvider,
      Provider<com.torlelia.android.vi.device.sensor.AsrController> neckbandControllerProvider,
      Provider<BleDeviceManager> deviceFeaturesProvider,
      Provider<VerbosityManager> trainingPlayerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    this.asrControllerProvider = asrControllerProvider;
    this.promptPlayerProvider = promptPlayerProvider;
    this.neckbandControllerProvider = neckbandControllerProvider;
    this.deviceFeaturesProvider = deviceFeaturesProvider;
    this.trainingPlayerProvider = trainingPlayerProvider;
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DialogManager2 get() {
    // Every provider is asked again on each call, so any sharing depends entirely on the providers
    // themselves.
    return new DialogManager2(
        asrControllerProvider.get(),
        promptPlayerProvider.get(),
        neckbandControllerProvider.get(),
        deviceFeaturesProvider.get(),
        trainingPlayerProvider.get(),
        eventBusProvider.get(),
        handlerProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same seven providers.
   */
  public static DialogManagerFactory create(
      Provider<AsrController> asrControllerProvider,
      Provider<PromptQueue> promptPlayerProvider,
      Provider<com.torlelia.android.vi.device.sensor.AsrController> neckbandControllerProvider,
      Provider<BleDeviceManager> deviceFeaturesProvider,
      Provider<VerbosityManager> trainingPlayerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    return new DialogManagerFactory(
        asrControllerProvider,
        promptPlayerProvider,
        neckbandControllerProvider,
        deviceFeaturesProvider,
        trainingPlayerProvider,
        eventBusProvider,
        handlerProvider);
  }
}
