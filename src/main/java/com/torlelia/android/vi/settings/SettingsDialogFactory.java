/*
 * Builds the settings screen's SessionScope by resolving the activity, fragment manager and
 * navigator from their providers and passing them to the module's createScreenComponent. It keeps
 * no cache of its own, and SettingsComponent2 wraps it in DoubleCheck so only one SessionScope is
 * built per component.
 */
package com.torlelia.android.vi.settings;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.torlelia.android.vi.namefile.SessionScope;

import javax.inject.Provider;

public final class SettingsDialogFactory implements Factory<SessionScope> {
    private final SettingsActivity.SettingsScreenModule settingsActivityModule;

    private final Provider<Activity> activityProvider;

    private final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

    private final Provider<SettingsNavigator> settingsProvider;

    public SettingsDialogFactory(SettingsActivity.SettingsScreenModule settingsActivityModule, Provider<Activity> activityProvider, Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider, Provider<SettingsNavigator> settingsProvider) {
        this.settingsActivityModule = settingsActivityModule;
        this.activityProvider = activityProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SessionScope get() {
        // All three providers are resolved on every get, so calling it without a memoizing wrapper
        // would invoke createScreenComponent again each time.
        return provideDialog(this.settingsActivityModule, this.activityProvider.get(), this.fragmentManagerProvider.get(), this.settingsProvider.get());
    }

    public static SettingsDialogFactory create(SettingsActivity.SettingsScreenModule settingsActivityModule, Provider<Activity> activityProvider, Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider, Provider<SettingsNavigator> settingsProvider) {
        // Equivalent to the constructor, and it is the entry point SettingsComponent2 uses.
        return new SettingsDialogFactory(settingsActivityModule, activityProvider, fragmentManagerProvider, settingsProvider);
    }

    public static SessionScope provideDialog(SettingsActivity.SettingsScreenModule settingsActivityModule, Activity activity, androidx.fragment.app.FragmentManager fragmentManager, SettingsNavigator settingsNavigator) {
        // A null from createScreenComponent causes a NullPointerException with this message rather
        // than being returned.
        return Preconditions.checkNotNull(settingsActivityModule.createScreenComponent(activity, fragmentManager, settingsNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
