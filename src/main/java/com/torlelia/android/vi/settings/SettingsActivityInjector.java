/*
 * Static setters that put a navigator, a view binding and an analytics manager into a
 * SettingsActivity's fields. SettingsComponent2 calls all three during injection, and nothing here
 * checks for null.
 */
package com.torlelia.android.vi.settings;

import com.torlelia.android.vi.binding.SettingsActivityBinding;
import com.torlelia.android.vi.di.AnalyticsManager;

public final class SettingsActivityInjector {
    public static void injectController(SettingsActivity instance, SettingsNavigator coordinator) {
        instance.controller = coordinator;
    }

    public static void injectBinding(SettingsActivity instance, SettingsActivityBinding binding) {
        instance.binding = binding;
    }

    public static void injectAnalytics(SettingsActivity instance, AnalyticsManager analyticsManager) {
        instance.analytics = analyticsManager;
    }
}
