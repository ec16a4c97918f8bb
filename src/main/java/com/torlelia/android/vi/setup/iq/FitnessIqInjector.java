/*
 * Writes the presenter and binding straight into the activity's package-private fields, without
 * null checks, replacing any earlier values.
 */
package com.torlelia.android.vi.setup.iq;

import com.torlelia.android.vi.binding.IqActivityBinding;

public final class FitnessIqInjector {
    public static void injectPresenter(FitnessIqActivity instance, FitnessIqSetupStep presenter) {
        instance.presenter = presenter;
    }

    public static void injectBinding(FitnessIqActivity instance, IqActivityBinding binding) {
        instance.binding = binding;
    }
}
