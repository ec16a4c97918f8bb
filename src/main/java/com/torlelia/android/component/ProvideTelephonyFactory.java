/*
 * Creates a PhoneStateReceiver from a TelephonyManager, a Handler and a Guava EventBus, passing
 * all three to AppModule2.createPhoneStateReceiver. The factory keeps the module and one provider
 * per input. get() resolves them in that order and routes the values through the static
 * provideTelephony.
 */
package com.torlelia.android.component;

import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.phone.PhoneStateReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTelephonyFactory implements Factory<PhoneStateReceiver> {
  private final AppModule2 module;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Provides the Guava EventBus that reaches createPhoneStateReceiver as its source argument.
   */
  private final Provider<EventBus> sourceProvider;

  public ProvideTelephonyFactory(AppModule2 module, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Handler> handlerProvider, Provider<EventBus> sourceProvider) {
    this.module = module;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.handlerProvider = handlerProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PhoneStateReceiver get() {
    // Arguments are evaluated left to right, so a throwing TelephonyManager provider prevents the
    // Handler and EventBus providers from being asked.
    return provideTelephony(module, telephonyManagerProvider.get(), handlerProvider.get(), sourceProvider.get());
  }

  /**
   * Takes providers rather than values, so nothing is resolved until get() is called.
   */
  public static ProvideTelephonyFactory create(AppModule2 module,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Handler> handlerProvider,
      Provider<EventBus> sourceProvider) {
    return new ProvideTelephonyFactory(module, telephonyManagerProvider, handlerProvider, sourceProvider);
  }

  /**
   * Static so that generated component code can call it with arguments it has already resolved.
   * Throws NullPointerException if createPhoneStateReceiver returns null.
   */
  public static PhoneStateReceiver provideTelephony(AppModule2 instance,
      TelephonyManager telephonyManager, Handler handler, EventBus source) {
    return Preconditions.checkNotNull(instance.createPhoneStateReceiver(telephonyManager, handler, source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
