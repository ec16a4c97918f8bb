/*
 * Offers a static form of the injector's default inject, which casts the BaseActivity to
 * LoginActivity and passes it on.
 */
package com.torlelia.android.vi.setup.login;

import com.torlelia.android.vi.base.BaseActivity;

public final class LoginActivity$LoginInjector$_CC {
    public static void $default$inject(LoginActivity.LoginInjector component, BaseActivity baseActivity) {
        component.inject((LoginActivity) baseActivity);
    }
}
