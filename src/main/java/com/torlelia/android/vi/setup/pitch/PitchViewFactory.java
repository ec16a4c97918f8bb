/*
 * Provides the main pitch-screen binding by having the PitchBindingFactory inflate it with a
 * LayoutInflater from the supplied provider. A null from the binding factory becomes a
 * NullPointerException with the message below.
 */
package com.torlelia.android.vi.setup.pitch;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PitchActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PitchViewFactory implements Factory<PitchActivityBinding> {
    private final PitchActivity.PitchBindingFactory pitchBindingFactory;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public PitchViewFactory(PitchActivity.PitchBindingFactory pitchBindingFactory,
                            Provider<LayoutInflater> layoutInflaterProvider) {
        this.pitchBindingFactory = pitchBindingFactory;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public PitchActivityBinding get() {
        // The inflater is resolved per get. Under the component's DoubleCheck wrapper, the binding
        // is created once and the same object is injected on every inject call.
        return provideView(pitchBindingFactory, layoutInflaterProvider.get());
    }

    public static PitchViewFactory create(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                          Provider<LayoutInflater> layoutInflaterProvider) {
        return new PitchViewFactory(pitchBindingFactory, layoutInflaterProvider);
    }

    /**
     * Static, so the inflation can be called directly with any binding factory and inflater,
     * without a provider.
     */
    public static PitchActivityBinding provideView(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                                   LayoutInflater inflater) {
        return Preconditions.checkNotNull(pitchBindingFactory.inflatePitchBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
