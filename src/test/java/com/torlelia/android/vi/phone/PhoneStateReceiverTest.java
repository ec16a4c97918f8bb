/*
 * Checks how PhoneStateReceiver turns phone-state broadcasts into call-state events on a Guava
 * event bus. The test object is the subscriber and records each state in arrival order. The helper
 * sets the shadow telephony state, broadcasts PHONE_STATE and idles the main looper, so events
 * posted at once arrive before the next assertion, while delayed ones need the looper advanced in
 * time. Ringing is posted at once, off-hook becomes ACTIVE 2 s later, and a new state within that
 * window replaces the pending one.
 */
package com.torlelia.android.vi.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.util.UptimeClock;
import com.torlelia.vi.training.events.core.CallStateTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A call reaches the coaching side as call-state events: ringing at once, answered and ended 2 s later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStateReceiverTest {
    /**
     * Filled by onCallState, one entry for each event the receiver posts.
     */
    private final List<CallStateTracker.CallState> states = new ArrayList<>();

    @Subscribe
    public void onCallState(CallStateTracker event) {
        states.add(event.getState());
    }

    /**
     * The broadcast carries no extras, so the state is available only through the shadow telephony
     * manager set just before.
     */
    private void callState(Application app, TelephonyManager telephony, int state) {
        shadowOf(telephony).setCallState(state);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void answeredCallIsActiveAfterTwoSecondsAndQuickChangesKeepOnlyTheLatest() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        EventBus eventBus = new EventBus();
        eventBus.register(this);
        // The receiver is not kept; its handler runs on the main looper, so its delayed posts run
        // when the tests advance that looper.
        new PhoneStateReceiver(app, telephony, new UptimeClock(), new Handler(Looper.getMainLooper()), eventBus);

        callState(app, telephony, TelephonyManager.CALL_STATE_RINGING);
        assertEquals(List.of(CallStateTracker.CallState.RINGING), states);

        callState(app, telephony, TelephonyManager.CALL_STATE_OFFHOOK);
        // 1900 ms after off-hook is short of 2 s, so only RINGING is recorded; another 200 ms
        // makes 2100 ms and ACTIVE arrives.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(1, states.size());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(CallStateTracker.CallState.ACTIVE, states.get(1));

        // Hanging up and ringing again within 2 s drops the pending hang-up.
        callState(app, telephony, TelephonyManager.CALL_STATE_IDLE);
        callState(app, telephony, TelephonyManager.CALL_STATE_RINGING);
        // Three seconds covers the whole window, yet only the new RINGING is added, so the hang-up
        // was dropped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of(CallStateTracker.CallState.RINGING, CallStateTracker.CallState.ACTIVE,
                CallStateTracker.CallState.RINGING), states);
    }
}
