/*
 * Inflates a CustomizePickerDialogBinding by passing a LayoutInflater from the provider to
 * ActivityBinder.inflatePickerBinding. A null result is turned into a NullPointerException instead
 * of being returned.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;
import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity.ActivityBinder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizeBindingFactory implements Factory<CustomizePickerDialogBinding> {
    private final ActivityBinder module;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public CustomizeBindingFactory(ActivityBinder module, Provider<LayoutInflater> layoutInflaterProvider) {

        this.module = module;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    /**
     * Each call inflates a new binding, because both the inflater lookup and the inflation run
     * again and nothing is stored.
     */
    @Override
    public CustomizePickerDialogBinding get() {
        return provideBinding(module, layoutInflaterProvider.get());
    }

    public static CustomizeBindingFactory create(ActivityBinder module, Provider<LayoutInflater> layoutInflaterProvider) {
        return new CustomizeBindingFactory(module, layoutInflaterProvider);
    }

    /**
     * Static so it can run without a factory instance. It throws a NullPointerException with the
     * quoted message if inflatePickerBinding returns null.
     */
    public static CustomizePickerDialogBinding provideBinding(ActivityBinder instance, LayoutInflater inflater) {
        return Preconditions.checkNotNull(instance.inflatePickerBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
