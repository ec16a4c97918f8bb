/*
 * Static setters that injection code uses to assign the fragment's package-private presenter and
 * binding.
 */
package com.torlelia.android.vi.settings.hrtable;

import com.torlelia.android.vi.binding.RawDataTestingBinding;

public final class RawDataFragmentInjector {

    public static void setPresenter(RawDataFragment frag, RawDataPresenter effortZonesPresenter) {
        frag.presenter = effortZonesPresenter;
    }

    public static void setBinding(RawDataFragment frag, RawDataTestingBinding binding) {
        frag.binding = binding;
    }
}
