/*
 * Assigns the package-private eventBus and userSettings fields of CameraManagerActivity, which is
 * why it sits in the same package. Each setter overwrites its field unconditionally.
 */
package com.torlelia.android.vi.settings;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.preferences.AppPreferences;

public final class CameraManagerInjector {

    public static void setEventBus(CameraManagerActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setUserSettings(CameraManagerActivity instance, AppPreferences userSettings) {
        instance.userSettings = userSettings;
    }
}
