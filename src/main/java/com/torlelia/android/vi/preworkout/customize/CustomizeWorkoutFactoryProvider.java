/*
 * Supplies CustomizeWorkoutFactory objects that all share the three providers given to this class.
 * get() calls the no-argument create(), so every call constructs a new factory, and that factory's
 * constructor is where null providers get rejected.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.content.Context;

import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomizeWorkoutFactoryProvider implements Factory<CustomizeWorkoutFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<CustomizeDialogFactory> presenterProvider;

    private final Provider<CustomizePickerDialogBinding> bindingProvider;

    /**
     * Each call returns a distinct CustomizeWorkoutFactory instance, because create() uses new and
     * nothing is cached.
     */
    @Override
    public CustomizeWorkoutFactory get() {
        return create();
    }

    /**
     * Stores the providers without checking them or calling get() on them.
     */
    public CustomizeWorkoutFactoryProvider(Provider<Context> contextProvider, Provider<CustomizeDialogFactory> presenterProvider, Provider<CustomizePickerDialogBinding> bindingProvider) {

        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.bindingProvider = bindingProvider;
    }

    public CustomizeWorkoutFactory create() {
        return new CustomizeWorkoutFactory(contextProvider, presenterProvider, bindingProvider);
    }

    /**
     * A static overload of create that builds this provider holder, not a CustomizeWorkoutFactory.
     */
    public static CustomizeWorkoutFactoryProvider create(Provider<Context> contextProvider, Provider<CustomizeDialogFactory> presenterProvider, Provider<CustomizePickerDialogBinding> bindingProvider) {
        return new CustomizeWorkoutFactoryProvider(contextProvider, presenterProvider, bindingProvider);
    }
}
