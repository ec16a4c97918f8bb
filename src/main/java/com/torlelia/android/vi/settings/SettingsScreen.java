/*
 * Screens SettingsNavigator can open on launch through the EXTRA_SCREEN extra.
 */
package com.torlelia.android.vi.settings;

public enum SettingsScreen {
    TUTORIALS,
    OTA,
}
