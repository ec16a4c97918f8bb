/*
 * Produces the screen's data binding by asking the injected inflater provider for an inflater and
 * passing it to the module's provideBinding, then rejecting a null result. Each get() inflates
 * anew; the component's DoubleCheck wrapper is what keeps a single binding.
 */
package com.torlelia.android.vi.setup.firstrun;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.CuratedFirstRunFitnessLevelBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FitnessLevelBindingProvider implements Factory<CuratedFirstRunFitnessLevelBinding> {
    private final CuratedFirstRunFitnessLevelActivity.FitnessLevelModule module;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public FitnessLevelBindingProvider(CuratedFirstRunFitnessLevelActivity.FitnessLevelModule module, Provider<LayoutInflater> layoutInflaterProvider) {
        this.module = module;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public CuratedFirstRunFitnessLevelBinding get() {
        // Pulls the inflater only when a binding is requested, not when the factory is created.
        return provideBinding(module, layoutInflaterProvider.get());
    }

    public static FitnessLevelBindingProvider create(CuratedFirstRunFitnessLevelActivity.FitnessLevelModule module, Provider<LayoutInflater> layoutInflaterProvider) {
        return new FitnessLevelBindingProvider(module, layoutInflaterProvider);
    }

    public static CuratedFirstRunFitnessLevelBinding provideBinding(CuratedFirstRunFitnessLevelActivity.FitnessLevelModule instance, LayoutInflater layoutInflater) {
        // A null from the module method becomes a NullPointerException with this message, so
        // callers never receive a null binding.
        return Preconditions.checkNotNull(instance.provideBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
