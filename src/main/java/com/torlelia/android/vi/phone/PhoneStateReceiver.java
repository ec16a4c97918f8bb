/*
 * Turns system phone-state broadcasts into CallStateTracker events on a Guava EventBus, reading
 * the current state from the TelephonyManager rather than from the intent. The Handler holds the
 * delayed posts, each tagged with the receiver itself as token, so every new broadcast cancels
 * whatever is still pending before it schedules its own. A quick OFFHOOK followed by IDLE
 * therefore yields a single IDLE event.
 */
package com.torlelia.android.vi.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.events.core.CallStateTracker;

/**
 * Registers itself for phone state broadcasts and passes a CallStateTracker for each change to
 * eventBus.post. RINGING goes out at once; OFFHOOK and IDLE go out 2000 ms later.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

  private final TelephonyManager   telephonyManager;
  private final Clock              clock;
  private final Handler            handler;
  private final EventBus       eventBus;

  public PhoneStateReceiver(Context context, TelephonyManager telephonyManager, Clock clock, Handler handler, EventBus eventBus) {
    this.telephonyManager = telephonyManager;
    this.clock = clock;
    this.handler = handler;
    this.eventBus = eventBus;

    // Registration happens during construction, so broadcasts can arrive as soon as the
    // constructor returns.
    context.registerReceiver(this, new IntentFilter("android.intent.action.PHONE_STATE"));
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    final int callState = telephonyManager.getCallState();
    AppLogger.debug("PhoneStateReceiver", "handleCallStateChange() callState: " + callState + ". Removing callbacks & messages.");
    // Clearing first means a state that reverses within 2000 ms never posts: OFFHOOK at 0 ms
    // schedules ACTIVE for 2000 ms, then IDLE at 500 ms removes it and schedules IDLE for 2500 ms.
    // States outside the switch post nothing but still clear what was pending.
    handler.removeCallbacksAndMessages(this);
    switch (callState) {
      case TelephonyManager.CALL_STATE_RINGING:
        eventBus.post(new CallStateTracker(CallStateTracker.CallState.RINGING));
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        AppLogger.debug("PhoneStateReceiver", "Detected active call (offhook). Waiting 2000 ms to post event.");
        // Passing this as the token is what lets the removeCallbacksAndMessages call above find
        // this runnable.
        handler.postAtTime(() -> notifyActive(), this, clock.now() + 2000L);
        break;
      case TelephonyManager.CALL_STATE_IDLE:
        AppLogger.debug("PhoneStateReceiver", "Detected hang-up. Waiting 2000 ms to post event.");
        handler.postAtTime(() -> notifyIdle(), this, clock.now() + 2000L);
        break;
    }
  }

  private void notifyIdle() {
    eventBus.post(new CallStateTracker(CallStateTracker.CallState.IDLE));
  }

  private void notifyActive() {
    eventBus.post(new CallStateTracker(CallStateTracker.CallState.ACTIVE));
  }
}
