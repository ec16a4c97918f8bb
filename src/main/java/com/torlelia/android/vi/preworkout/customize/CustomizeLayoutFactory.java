/*
 * Inflates the screen's CustomizeWorkoutActivityBinding by passing a LayoutInflater from the
 * provider to ActivityBinder.inflateBinding. A null result raises a NullPointerException instead
 * of being handed to callers.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.CustomizeWorkoutActivityBinding;
import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity.ActivityBinder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizeLayoutFactory implements Factory<CustomizeWorkoutActivityBinding> {
    private final ActivityBinder module;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public CustomizeLayoutFactory(ActivityBinder module, Provider<LayoutInflater> layoutInflaterProvider) {

        this.module = module;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    /**
     * Nothing is stored, so each call inflates a new binding with whichever inflater the provider
     * returns at that moment.
     */
    @Override
    public CustomizeWorkoutActivityBinding get() {
        return provideLayout(module, layoutInflaterProvider.get());
    }

    public static CustomizeLayoutFactory create(ActivityBinder module, Provider<LayoutInflater> layoutInflaterProvider) {
        return new CustomizeLayoutFactory(module, layoutInflaterProvider);
    }

    /**
     * Static so it can be called without a factory instance. It throws a NullPointerException with
     * the quoted message when inflateBinding returns null.
     */
    public static CustomizeWorkoutActivityBinding provideLayout(ActivityBinder instance, LayoutInflater inflater) {
        return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
