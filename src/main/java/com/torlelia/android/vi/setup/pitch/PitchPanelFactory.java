/*
 * Provides the device-picker binding for the pitch screen by having the PitchBindingFactory
 * inflate it with a LayoutInflater from the supplied provider. A null result becomes a
 * NullPointerException rather than a null binding.
 */
package com.torlelia.android.vi.setup.pitch;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PitchDevicePickerBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PitchPanelFactory implements Factory<PitchDevicePickerBinding> {
    private final PitchActivity.PitchBindingFactory pitchBindingFactory;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    public PitchPanelFactory(PitchActivity.PitchBindingFactory pitchBindingFactory,
                             Provider<LayoutInflater> layoutInflaterProvider) {
        this.pitchBindingFactory = pitchBindingFactory;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public PitchDevicePickerBinding get() {
        // The inflater is fetched on each get. Wrapped in DoubleCheck by the component, this
        // factory inflates only once per component.
        return providePanel(pitchBindingFactory, layoutInflaterProvider.get());
    }

    public static PitchPanelFactory create(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                           Provider<LayoutInflater> layoutInflaterProvider) {
        return new PitchPanelFactory(pitchBindingFactory, layoutInflaterProvider);
    }

    /**
     * Static, so callers holding a binding factory and inflater can build a panel without creating
     * a factory or provider.
     */
    public static PitchDevicePickerBinding providePanel(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                                        LayoutInflater inflater) {
        return Preconditions.checkNotNull(pitchBindingFactory.inflateDevicePicker(inflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
