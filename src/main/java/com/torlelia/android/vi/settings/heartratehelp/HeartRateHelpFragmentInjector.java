/*
 * Static setters that dependency injection uses to fill HeartRateHelpFragment's package-private
 * presenter and binding fields; each call replaces whatever value the field held.
 */
package com.torlelia.android.vi.settings.heartratehelp;

import com.torlelia.android.vi.binding.SettingsHeartRateBinding;

/*
 * Injector for HeartRateHelpFragment
 */
public final class HeartRateHelpFragmentInjector {
    public static void injectPresenter(HeartRateHelpFragment fragment, HeartRateHelpPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectBinding(HeartRateHelpFragment fragment, SettingsHeartRateBinding binding) {
        fragment.binding = binding;
    }
}
