/*
 * Supplies a CustomizeDialogFactory by wrapping the same three providers it was built with. get()
 * goes through the instance create(), so every call produces a new CustomizeDialogFactory that
 * shares those provider objects.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.content.Context;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomizeDialogFactoryProvider implements Factory<CustomizeDialogFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> dataProvider;

    private final Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider;

    /**
     * Delegates to the no-argument create() below, so both entry points behave the same.
     */
    @Override
    public CustomizeDialogFactory get() {
        return create();
    }

    /**
     * Performs no null checks. A missing provider is only rejected when a CustomizeDialogFactory
     * constructor receives it.
     */
    public CustomizeDialogFactoryProvider(Provider<Context> contextProvider, Provider<AppPreferences> dataProvider, Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider) {

        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public CustomizeDialogFactory create() {
        return new CustomizeDialogFactory(contextProvider, dataProvider, lifecycleProvider);
    }

    /**
     * A static overload of create with three arguments, which builds this provider object and not
     * a CustomizeDialogFactory.
     */
    public static CustomizeDialogFactoryProvider create(Provider<Context> contextProvider, Provider<AppPreferences> dataProvider, Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider) {
        return new CustomizeDialogFactoryProvider(contextProvider, dataProvider, lifecycleProvider);
    }
}
