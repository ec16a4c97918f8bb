/*
 * Static setters that the injection code uses to fill the fragment's package-private presenter and
 * binding fields.
 */
package com.torlelia.android.vi.settings.hrtable;

import com.torlelia.android.vi.binding.SettingsHrTableBinding;

public final class EffortZonesFragmentInjector {

    public static void setPresenter(EffortZonesFragment frag, EffortZonesPresenter effortZonesPresenter) {
        frag.presenter = effortZonesPresenter;
    }

    public static void setBinding(EffortZonesFragment frag, SettingsHrTableBinding binding) {
        frag.binding = binding;
    }
}
