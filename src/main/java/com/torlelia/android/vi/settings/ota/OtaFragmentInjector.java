/*
 * Static setters that injection code uses to fill the OTA fragment's package-private view model
 * and binding.
 */
package com.torlelia.android.vi.settings.ota;

import com.torlelia.android.vi.binding.SettingsOtaBinding;

public final class OtaFragmentInjector {

    public static void setViewModel(OtaFragment frag, OtaViewModel settingsViewModel) {
        frag.viewModel = settingsViewModel;
    }

    public static void setBinding(OtaFragment frag, SettingsOtaBinding binding) {
        frag.binding = binding;
    }
}
