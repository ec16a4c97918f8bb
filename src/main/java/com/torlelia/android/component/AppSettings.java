/*
 * Declares a class whose only constructor takes the app's configuration, device sensor features,
 * event handlers, setup, phone, billing, location, session and music collaborators, and does
 * nothing with them. Its sole effect is at the call site. In Java every argument is evaluated
 * before the body runs, so whoever builds an AppSettings must first obtain each of these objects,
 * or pass null, which the empty body accepts. There are no fields, methods or state, so an
 * instance carries nothing that later code can read.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.core.ComponentSet;
import com.torlelia.android.vi.core.ServiceGraph;
import com.torlelia.android.vi.core.Session;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.sensor.AsrAnswer;
import com.torlelia.android.vi.device.sensor.AsrController;
import com.torlelia.android.vi.device.sensor.BarometerFeature;
import com.torlelia.android.vi.device.sensor.BatteryFeature;
import com.torlelia.android.vi.device.sensor.CadenceFeature;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.DeviceInfoFeature;
import com.torlelia.android.vi.device.sensor.GyroFeature;
import com.torlelia.android.vi.device.sensor.HeartRateFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di2.UserWatcher;
import com.torlelia.android.vi.tasks.UserAddressWatcher;
import com.torlelia.android.vi.music.action.ChangeMusicStationActionBinder;
import com.torlelia.android.vi.events.BeaconFeedbackHandler;
import com.torlelia.android.vi.events.EventPipeline;
import com.torlelia.android.vi.events.EventValidator;
import com.torlelia.android.vi.events.MetronomeHandler;
import com.torlelia.android.vi.events.UxEventHandler;
import com.torlelia.android.vi.phone.PhoneStateReceiver;
import com.torlelia.android.vi.setup.common.step.SetupStep;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.training.location.LocationEngine;

/**
 * Has no members besides the constructor, so its instances hold no data and are equal only by
 * identity.
 */
public class AppSettings {

  /**
   * Parameter order is the only contract here. Adding, removing or reordering a parameter changes
   * the signature that every caller must match. The values themselves are never read, so nulls
   * pass without error.
   */
  public AppSettings(
      ViConfig config,
      AsrAnswer asrAnswer,
      AsrController asrController,
      BarometerFeature barometerFeature,
      CadenceFeature cadenceFeature,
      GyroFeature gyroFeature,
      HeartRateFeature heartRateFeature,
      ViAppController viAppController,
      ProximityHandler proximityHandler,
      DeviceConfigFeature deviceConfigFeature,
      OtaController otaController,
      DeviceInfoFeature deviceInfoFeature,
      BatteryFeature batteryFeature,
      EventValidator entry,
      UxEventHandler handler,
      MetronomeHandler metronomeHandler, BeaconFeedbackHandler bfh,

      UserWatcher userWatcher

  ,
      SetupStep setupStep, PhoneStateReceiver phoneStateReceiver,
      UserAddressWatcher userAddressWatcher,

      SubscriptionManager subscriptionManager,

      LocationEngine locationEngine,

      ServiceGraph serviceGraph,
      Session session,
      ComponentSet componentSet, EventPipeline eventPipeline,

      ChangeMusicStationActionBinder changeMusicStationActionBinder
  ) {
    // The dependencies are only requested here; none of them is kept.
  }
}
