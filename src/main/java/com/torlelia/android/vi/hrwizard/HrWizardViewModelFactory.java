/*
 * A Dagger-style factory that builds a new HrWizardViewModel on every get(). It pulls one value
 * from each of its nine providers and passes them to the constructor in order. That constructor
 * enables Bluetooth and registers on the event bus, so every call carries those side effects. A
 * caller that wants one view model per screen must keep the first result rather than calling get()
 * again.
 */
package com.torlelia.android.vi.hrwizard;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.device.BluetoothEnabler;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class HrWizardViewModelFactory implements Factory<HrWizardViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PromptQueue> sensorManagerProvider;

  /**
   * Supplies the constructor's binding parameter, which the view model keeps in its navigator
   * field.
   */
  private final Provider<HrWizardActivityBinding> navigatorProvider;

  private final Provider<BluetoothEnabler> deviceManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WizardState> stateProvider;

  /**
   * The launching intent, from whose extras the view model reads the wizard origin.
   */
  private final Provider<Intent> intentProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<AppPreferences> prefsProvider;

  public HrWizardViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PromptQueue> sensorManagerProvider,
      Provider<HrWizardActivityBinding> navigatorProvider,
      Provider<BluetoothEnabler> deviceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WizardState> stateProvider,
      Provider<Intent> intentProvider,
      Provider<Realm> realmProvider,
      Provider<AppPreferences> prefsProvider) {
    this.activityProvider = activityProvider;
    this.sensorManagerProvider = sensorManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateProvider = stateProvider;
    this.intentProvider = intentProvider;
    this.realmProvider = realmProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HrWizardViewModel get() {
    return provideInstance();
  }

  public HrWizardViewModel provideInstance() {
    // The argument order must match the constructor: activity, prompt queue, binding, Bluetooth
    // enabler, event bus, state, intent, Realm, preferences. Values are fetched from the providers
    // only at this point.
    return new HrWizardViewModel(activityProvider.get(), sensorManagerProvider.get(), navigatorProvider.get(), deviceManagerProvider.get(), eventBusProvider.get(), stateProvider.get(), intentProvider.get(), realmProvider.get(), prefsProvider.get());
  }

  /**
   * A static entry point that only wraps the providers; nothing is fetched until get() is called.
   */
  public static HrWizardViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PromptQueue> sensorManagerProvider,
      Provider<HrWizardActivityBinding> navigatorProvider,
      Provider<BluetoothEnabler> deviceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WizardState> stateProvider,
      Provider<Intent> intentProvider,
      Provider<Realm> realmProvider,
      Provider<AppPreferences> prefsProvider) {
    return new HrWizardViewModelFactory(activityProvider, sensorManagerProvider, navigatorProvider, deviceManagerProvider, eventBusProvider, stateProvider, intentProvider, realmProvider, prefsProvider);
  }
}
