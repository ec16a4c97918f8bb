/*
 * Static setters that dependency injection uses to assign DeviceSetupFragment's package-private
 * presenter and binding fields; each call replaces the previous value.
 */
package com.torlelia.android.vi.settings.device;

import com.torlelia.android.vi.binding.SettingsMainFragmentBinding;

/*
 * Injects DeviceSetupFragment
 */
public final class DeviceSetupFragmentInjector {
    public static void injectPresenter(DeviceSetupFragment fragment, SettingsMainViewModel presenter) {
        fragment.presenter = presenter;
    }

    public static void injectBinding(DeviceSetupFragment fragment, SettingsMainFragmentBinding binding) {
        fragment.binding = binding;
    }
}
