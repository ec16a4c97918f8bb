/*
 * Supplies the sign-up layout binding by handing a LayoutInflater to the module's inflate method.
 */
package com.torlelia.android.vi.setup.signup;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SignUpActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpBindingFactory implements Factory<SignUpActivityBinding> {
    private final SignUpActivity.SignUpActivityModule activityModule;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public SignUpBindingFactory(SignUpActivity.SignUpActivityModule activityModule,
                                Provider<LayoutInflater> layoutInflaterProvider) {
        this.activityModule = activityModule;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public SignUpActivityBinding get() {
        // Each call inflates a new binding; the component wraps this factory in DoubleCheck, so
        // that happens once per component.
        return provideBinding(activityModule, layoutInflaterProvider.get());
    }

    public static SignUpBindingFactory create(SignUpActivity.SignUpActivityModule activityModule,
                                              Provider<LayoutInflater> layoutInflaterProvider) {
        return new SignUpBindingFactory(activityModule, layoutInflaterProvider);
    }

    public static SignUpActivityBinding provideBinding(SignUpActivity.SignUpActivityModule instance,
                                                LayoutInflater layoutInflater) {
        // A null from inflate becomes a NullPointerException with this message rather than an
        // empty binding.
        return Preconditions.checkNotNull(instance.inflate(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
