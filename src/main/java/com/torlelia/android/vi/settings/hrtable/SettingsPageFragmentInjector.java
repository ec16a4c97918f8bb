/*
 * Static setters that injection code uses to assign the settings page's package-private presenter
 * and binding.
 */
package com.torlelia.android.vi.settings.hrtable;

import com.torlelia.android.vi.binding.SettingsTestingBinding;

public final class SettingsPageFragmentInjector {

    public static void setPresenter(SettingsPageFragment frag, SettingsPresenter presenter) {
        frag.presenter = presenter;
    }

    public static void setBinding(SettingsPageFragment frag, SettingsTestingBinding binding) {
        frag.binding = binding;
    }
}
