/*
 * Supplies the NameActivityBinding by taking a LayoutInflater from the held provider and handing
 * it to NameModule.provideBinding, rejecting a null result. One static create builds the factory
 * from a module and provider; the other inflates directly from a given inflater without any
 * factory.
 */
package com.torlelia.android.vi.profile.account.name;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.NameActivityBinding;
import com.torlelia.android.vi.profile.account.name.NameActivity.NameModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingProvider implements Factory<NameActivityBinding>
{
    private final NameModule module;
    private final Provider<LayoutInflater> layoutInflaterProvider;
    
    public BindingProvider(final NameModule module, final Provider<LayoutInflater> layoutInflaterProvider) {
        this.module = module;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }
    
    @Override
    public NameActivityBinding get() {
        // Each call inflates a new binding; DaggerNameComponent wraps this factory in DoubleCheck,
        // so the activity receives only one.
        return create(this.module, this.layoutInflaterProvider.get());
    }
    
    public static BindingProvider create(final NameModule nameModule, final Provider<LayoutInflater> provider) {
        return new BindingProvider(nameModule, provider);
    }
    
    public static NameActivityBinding create(final NameModule nameModule, final LayoutInflater layoutInflater) {
        // A null from provideBinding becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(nameModule.provideBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
