/*
 * Assigns the presenter and binding into NameActivity's package-private fields;
 * DaggerNameComponent.injectMembers calls both, presenter first, then binding.
 */
package com.torlelia.android.vi.profile.account.name;

import com.torlelia.android.vi.binding.NameActivityBinding;

public final class NameActivityInjector
{
    public static void injectPresenter(final NameActivity nameActivity, final NameViewModel presenter) {
        nameActivity.presenter = presenter;
    }
    
    public static void injectBinding(final NameActivity nameActivity, final NameActivityBinding binding) {
        nameActivity.binding = binding;
    }
}
