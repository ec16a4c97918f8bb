/*
 * Writes the presenter and binding into the activity's package-private fields;
 * DaggerSignUpActivityComponent calls both from injectActivity, presenter first.
 */
package com.torlelia.android.vi.setup.signup;

import com.torlelia.android.vi.binding.SignUpActivityBinding;

public final class SignUpActivityInjector {
    public static void injectPresenter(SignUpActivity instance,
                                       SignUpViewModel presenter) {
        instance.presenter = presenter;
    }

    public static void injectBinding(SignUpActivity instance,
                                     SignUpActivityBinding binding)
    {
        instance.binding = binding;
    }
}
