/*
 * Writes a binding and a WorkoutCustomizer directly into the binding and viewModel fields of
 * CustomizeWorkoutActivity. The two methods touch different fields, so they may run in either
 * order.
 */
package com.torlelia.android.vi.preworkout.customize;

import com.torlelia.android.vi.binding.CustomizeWorkoutActivityBinding;

public final class CustomizeWorkoutInjector {
    public static void injectPresenter(CustomizeWorkoutActivity instance, CustomizeWorkoutActivityBinding binding) {
        instance.binding = binding;
    }

    public static void injectViewState(CustomizeWorkoutActivity instance, WorkoutCustomizer presenter) {
        instance.viewModel = presenter;
    }
}
