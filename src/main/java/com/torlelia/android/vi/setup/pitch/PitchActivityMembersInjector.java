/*
 * Writes each injected object straight into its PitchActivity field, which must be visible within
 * this package. There is no null check, and a later call overwrites the earlier value.
 */
package com.torlelia.android.vi.setup.pitch;

import com.torlelia.android.vi.binding.PitchActivityBinding;
import com.torlelia.android.vi.binding.PitchDevicePickerBinding;

public final class PitchActivityMembersInjector {
    public static void injectPresenter(PitchActivity instance, PitchViewModel presenter) {
        instance.viewModel = presenter;
    }

    public static void injectView(PitchActivity instance, PitchActivityBinding view) {
        instance.binding = view;

    }

    public static void injectPanel(PitchActivity instance, PitchDevicePickerBinding panel) {
        instance.devicePickerBinding = panel;
    }
}
