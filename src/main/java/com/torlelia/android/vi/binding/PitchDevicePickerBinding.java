/*
 * Declares the typed binding for the pitch device-picker layout. It holds the layout's views as
 * final fields and keeps the current PitchViewModel in mPitch. Callers get an instance from
 * inflate, which inflates R.layout.pitch_device_picker and casts the result, then hand over the
 * view model with setPitch. getPitch returns whatever mPitch last held, which is null until a view
 * model is set.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.pitch.PitchViewModel;

public abstract class PitchDevicePickerBinding extends ViewDataBinding {

    public final Button selectButton;
    public final Guideline deviceDivider;
    public final TextView deviceSelectorTitle;
    public final ImageView viSenseImage;
    public final TextView viReactTitle;
    public final ImageView viReactImage;
    public final TextView viSenseTitle;
    protected PitchViewModel mPitch;

    /**
     * The views arrive already located in the inflated layout, and each is stored once in a final
     * field. localFieldCount is passed straight to ViewDataBinding as the number of observed
     * slots.
     */
    protected PitchDevicePickerBinding(Object bindingComponent, View root, int localFieldCount
        , Button selectButton, Guideline deviceDivider, TextView deviceSelectorTitle, ImageView viSenseImage, TextView viReactTitle, ImageView viReactImage, TextView viSenseTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectButton = selectButton;
        this.deviceDivider = deviceDivider;
        this.deviceSelectorTitle = deviceSelectorTitle;
        this.viSenseImage = viSenseImage;
        this.viReactTitle = viReactTitle;
        this.viReactImage = viReactImage;
        this.viSenseTitle = viSenseTitle;
    }

    /**
     * Inflates without a parent and without attaching, using the component returned by
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static PitchDevicePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static PitchDevicePickerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToParent false means the caller must add the returned root view
        // to a hierarchy itself.
        return (PitchDevicePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pitch_device_picker, null, false, bindingComponent);
    }

    public abstract void setPitch(PitchViewModel Pitch);

    public PitchViewModel getPitch() {
        return mPitch;
    }

}
