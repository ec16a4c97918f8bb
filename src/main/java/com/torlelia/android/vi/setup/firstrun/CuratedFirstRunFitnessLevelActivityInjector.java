/*
 * Writes the presenter and binding into the activity's package-private fields. The generated
 * component calls both during inject, so the fields stay null until then.
 */
package com.torlelia.android.vi.setup.firstrun;

import com.torlelia.android.vi.binding.CuratedFirstRunFitnessLevelBinding;

public final class CuratedFirstRunFitnessLevelActivityInjector {

    public static void setPresenter(CuratedFirstRunFitnessLevelActivity activity, CuratedFirstRunFitnessLevelViewModel presenter) {
        activity.presenter = presenter;
    }

    public static void setBinding(CuratedFirstRunFitnessLevelActivity activity, CuratedFirstRunFitnessLevelBinding binding) {
        activity.binding = binding;
    }
}
