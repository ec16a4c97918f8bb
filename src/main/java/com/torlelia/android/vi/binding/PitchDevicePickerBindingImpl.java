/*
 * Fills the pitch device picker from a PitchViewModel. It enables the select button once a device
 * is chosen, dims the device image that is not chosen, and routes clicks on the button and both
 * images to the view model. setPitch and observed property changes raise bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and recomputes
 * only the parts they cover. The three click listeners are created on first use, cached in fields
 * and re-pointed at the current view model on each rebind, or replaced by null when there is none.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.pitch.PitchViewModel;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

public class PitchDevicePickerBindingImpl extends PitchDevicePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 4 to 7 of the bindings array so
     * mapBindings can find them. Slots 0 to 3 hold the root and the three bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    private SelectClickListener mSelectListener;
    private SenseClickListener mSenseListener;
    private ReactClickListener mReactListener;
    // 0x1: view model set, 0x2: observed view model property changed, 0x4: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_selector_title, 4);
        sViewsWithIds.put(R.id.vi_sense_title, 5);
        sViewsWithIds.put(R.id.device_divider, 6);
        sViewsWithIds.put(R.id.vi_react_title, 7);
    }

    public PitchDevicePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PitchDevicePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, which setPitch fills with the view model.
        super(bindingComponent, root, 1
                , (Button) bindings[3], (Guideline) bindings[6], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[7], (ImageView) bindings[1], (TextView) bindings[5]
        );
        // The bound views are now held in fields, so the tags that mapBindings used to locate them
        // are cleared.
        this.selectButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.viSenseImage.setTag(null);
        this.viReactImage.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first bind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 on its own makes executeBindings recompute
                // everything the other bits would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setPitch((PitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPitch(PitchViewModel Pitch) {
        // Moves the property observer onto the new view model, so its later changes arrive in
        // onFieldChange with local field id 0.
        updateRegistration(0, Pitch);
        this.mPitch = Pitch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPitchFieldChange((PitchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPitchFieldChange(PitchViewModel Pitch, int fieldId) {
        // fieldId 0 means the whole object changed, so it is treated like a newly set view model
        // and the listeners are rebuilt too. Id 94 sets 0x2, which only touches the
        // selection-dependent state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives while bindings run sets
            // fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceSelected = false;
        float viSenseImageAlpha = 0;
        float viReactImageAlpha = 0;
        PitchViewModel viewModel = mPitch;
        HardwareType selectedDevice = null;
        boolean oneMoreSelected = false;
        boolean viEarphonesSelected = false;
        SelectClickListener connectClickListener = null;
        SenseClickListener oneMoreClickListener = null;
        ReactClickListener viEarphonesClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners are rebuilt only when the view model was set or on a full rebind (0x1 or
            // 0x4). A property change alone (0x2) leaves the attached listeners as they are.
            if ((dirtyFlags & 0x5L) != 0) {
			if (viewModel == null) {

				connectClickListener = null;
			}
			else {


				connectClickListener = (mSelectListener == null) ? (mSelectListener = new SelectClickListener()) : mSelectListener;

				// setPitch returns the same cached instance, now pointing at this view model.
				connectClickListener = connectClickListener.setPitch(viewModel);
			}
			if (viewModel == null) {

				oneMoreClickListener = null;
			}
			else {


				oneMoreClickListener = (mSenseListener == null) ? (mSenseListener = new SenseClickListener()) : mSenseListener;

				oneMoreClickListener = oneMoreClickListener.setPitch(viewModel);
			}
			if (viewModel == null) {

				viEarphonesClickListener = null;
			}
			else {


				viEarphonesClickListener = (mReactListener == null) ? (mReactListener = new ReactClickListener()) : mReactListener;

				viEarphonesClickListener = viEarphonesClickListener.setPitch(viewModel);
			}
            }
			if (viewModel != null) {
				selectedDevice = viewModel.getSelectedDevice();
			}
			// Example: ONE_MORE gives oneMoreSelected and deviceSelected true and
			// viEarphonesSelected false. No view model or no selection leaves selectedDevice null,
			// so all three are false.
			oneMoreSelected = selectedDevice == HardwareType.ONE_MORE;
			deviceSelected = selectedDevice != null;
			viEarphonesSelected = selectedDevice == HardwareType.VI_EARPHONES;
			if ((dirtyFlags & 0x7L) != 0) {
				if (oneMoreSelected) {
					dirtyFlags |= 0x10L;
				}
				else {
					dirtyFlags |= 0x8L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (viEarphonesSelected) {
					dirtyFlags |= 0x40L;
				}
				else {
					dirtyFlags |= 0x20L;
				}
			}

			// The chosen device's image is drawn at full opacity and the other at half. With
			// VI_EARPHONES chosen, viReactImage gets 1.0 and viSenseImage 0.5; with nothing chosen
			// both get 0.5.
			if (oneMoreSelected) {
					viSenseImageAlpha = 1.0f;
			}
			else {
					viSenseImageAlpha = 0.5f;
			}
			if (viEarphonesSelected) {
					viReactImageAlpha = 1.0f;
			}
			else {
					viReactImageAlpha = 0.5f;
			}
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Stays disabled until getSelectedDevice returns a non-null device.
            this.selectButton.setEnabled(deviceSelected);
			// Alpha is written only when getBuildSdkInt() returns 11 or more. Otherwise the images keep
			// whatever alpha they had.
			if(getBuildSdkInt() >= 11) {
				this.viSenseImage.setAlpha(viSenseImageAlpha);
				this.viReactImage.setAlpha(viReactImageAlpha);
			}
        }
        // Uses the same 0x5 mask as the listener-building block, so the listeners computed there
        // are applied here. They are all null when there is no view model.
        if ((dirtyFlags & 0x5L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.selectButton, connectClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.viSenseImage, oneMoreClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.viReactImage, viEarphonesClickListener, (Long) null);
        }
    }
    /**
     * Forwards clicks on viReactImage to onVIEarphonesSelected. setPitch returns null for a null
     * view model, so the binding attaches nothing in that case.
     */
    public static class ReactClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public ReactClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onVIEarphonesSelected(arg0);
        }
    }
    /**
     * Forwards clicks on viSenseImage to onOneMoreSelected, with the same null rule as
     * ReactClickListener.
     */
    public static class SenseClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public SenseClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onOneMoreSelected(arg0);
        }
    }
    /**
     * Forwards clicks on selectButton to onConnectClicked, with the same null rule as the other
     * listeners.
     */
    public static class SelectClickListener implements View.OnClickListener{
        private PitchViewModel value;
        public SelectClickListener setPitch(PitchViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onConnectClicked(arg0);
        }
    }
}
