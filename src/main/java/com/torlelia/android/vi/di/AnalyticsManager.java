/*
 * Sends analytics to a Segment client: screen names go to screen, events to track, and user
 * profile, settings and partition data to identify as traits. Every event overload ends in
 * trackEvent(String, Map), which adds an optional duration from the timers set by timeEvent and a
 * headsetConnected flag taken from the BleDeviceManager. Timers are keyed by event name, and each
 * is used up by the next trackEvent of that name. A user id passed to identify goes to both
 * Segment and Branch.
 */
package com.torlelia.android.vi.di;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import dagger.Lazy;
import io.branch.referral.Branch;
import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app's one door to product analytics: screens, events and the user's identity go to Segment
 * (and through it to Mixpanel); the user id also goes to Branch. Calls may come from any thread;
 * Segment queues them itself.
 */
public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    private final Context context;
    private final Analytics analytics;
    private final WorkoutHelper workoutHelper;
    private final VerbosityManager verbosityManager;
    private final BleDeviceManager deviceManager;
    private final Lazy<ViConfig> config;
    private final Provider<Realm> realmProvider;
    private final Branch branch;
    private final Handler handler;
    private final EventBus eventBus;

    /** Start times of events passed to timeEvent, by event name. */
    private final Map<String, Long> eventTimers = new HashMap<>();

    public AnalyticsManager(Context context, Analytics analytics, WorkoutHelper workoutHelper,
                            VerbosityManager verbosityManager, BleDeviceManager deviceManager,
                            Lazy<ViConfig> config, Provider<Realm> realmProvider, Branch branch,
                            Handler handler, EventBus eventBus) {
        this.context = context;
        this.analytics = analytics;
        this.workoutHelper = workoutHelper;
        this.verbosityManager = verbosityManager;
        this.deviceManager = deviceManager;
        this.config = config;
        this.realmProvider = realmProvider;
        this.branch = branch;
        this.handler = handler;
        this.eventBus = eventBus;
    }

    public void trackScreen(String screenName) {
        analytics.screen(screenName);
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    /**
     * When timeEvent was called for this name, the seconds since then are sent as "duration" and
     * the timer is dropped.
     */
    public void trackEvent(String eventName, Map<String, ?> properties) {
        // A fresh Properties object leaves the caller's map unchanged; with a null map only the
        // keys added below are sent.
        Properties props = new Properties();
        if (properties != null) {
            props.putAll(properties);
        }
        Long start;
        // The timer map is a plain HashMap, so every read and write locks on it; remove makes each
        // timer count for one event only.
        synchronized (eventTimers) {
            start = eventTimers.remove(eventName);
        }
        if (start != null) {
            // Worked example: timeEvent at 12000 ms of elapsed realtime and trackEvent at 15500 ms
            // send 3500 / 1000.0 = 3.5 seconds.
            props.put("duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        }
        // getHardwareType returns null both when the BLE service is unbound and when no device
        // type is connected, so the flag is false in either case.
        props.put("headsetConnected", deviceManager.getHardwareType() != null);
        AppLogger.debug(TAG, "track " + eventName + " " + props);
        analytics.track(eventName, props);
    }

    public void track(String eventName) {
        trackEvent(eventName);
    }

    public void track(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void logEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    /**
     * Starts the clock for the next trackEvent of this name.
     */
    public void timeEvent(String eventName) {
        synchronized (eventTimers) {
            // Calling timeEvent again before the event is tracked replaces the earlier start time.
            eventTimers.put(eventName, SystemClock.elapsedRealtime());
        }
    }

    public void logPartitions(Map<String, String> partitions) {
        Traits traits = new Traits();
        // Identify is called with traits only, so the partitions attach to whichever user Segment
        // last identified.
        traits.putAll(partitions);
        analytics.identify(traits);
    }

    public void identify(String userId) {
        analytics.identify(userId);
        // Branch receives the same id, so both services key this user the same way.
        branch.setIdentity(userId);
    }

    public void setUserId(String userId) {
        identify(userId);
    }

    /**
     * Links the anonymous visitor to the signed-in user before identifying them.
     */
    public void setUserAlias(String userId) {
        // The alias goes first, tying the anonymous history to the id before identify switches to
        // it.
        analytics.alias(userId);
        identify(userId);
    }

    public void updateRealmUser(User user) {
        Traits traits = new Traits();
        traits.putName(user.getName());
        traits.putEmail(user.getEmail());
        traits.put("fitnessGoal", String.valueOf(user.getFitnessGoal()));
        traits.put("fitnessIq", String.valueOf(user.getFitnessIq()));
        // Unlike the settings traits, these are sent with the user's own id, so they attach to
        // that user.
        analytics.identify(user.getUserId(), traits, null);
    }

    public void updateRealmUserSettings(Settings settings) {
        Traits traits = new Traits();
        traits.put("units", String.valueOf(settings.getUnits()));
        traits.put("verbosityLevel", String.valueOf(settings.getVerbosityLevel()));
        // This trait keeps its boolean type; the other values are sent as text.
        traits.put("pauseWhenWalking", settings.isPauseWhenWalking());
        analytics.identify(traits);
    }
}
