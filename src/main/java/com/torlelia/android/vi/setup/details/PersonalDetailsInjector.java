/*
 * Setters the generated component uses to write the view model and the binding into the activity's
 * package-private fields.
 */
package com.torlelia.android.vi.setup.details;

import com.torlelia.android.vi.binding.PersonalDetailsBinding;

public final class PersonalDetailsInjector {

    public static void setViewModel(PersonalDetailsActivity activity, PersonalDetailsViewModel viewModel) {
        activity.viewModel = viewModel;
    }

    public static void setBinding(PersonalDetailsActivity activity, PersonalDetailsBinding binding) {
        activity.binding = binding;
    }
}
