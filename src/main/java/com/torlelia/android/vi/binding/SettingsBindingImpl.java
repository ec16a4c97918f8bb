/*
 * Binds a SettingsMainViewModel to a settings screen of 31 tagged views. setItem registers the
 * model as observable slot 0 and sets a dirty bit, and onFieldChange maps the model's property ids
 * to further dirty bits. executeBindings snapshots and clears those bits, calls only the getters
 * the bits require, and pushes text, checked, enabled and visibility states and click listeners
 * into the views. Each click reaches the model through a small reusable listener object that holds
 * the current model and forwards one event to one model method, while two inverse listeners write
 * switch toggles back into the model. Every read and write of the dirty flags is synchronized on
 * the binding.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.settings.device.SettingsMainViewModel;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import java.util.List;

public class SettingsBindingImpl extends SettingsMainFragmentBinding {

    /**
     * Both are null, so mapBindings is told of no included layouts and no views located by id
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views come from the array built by mapBindings and are kept for the life of the
     * binding. The constructor clears each view's tag after casting it.
     */
    private final android.widget.ScrollView scrollView;
    private final android.widget.Spinner spinner;
    private final com.kyleduo.switchbutton.SwitchButton switchOne;
    private final FrameLayout containerOne;
    private final com.kyleduo.switchbutton.SwitchButton switchTwo;
    private final FrameLayout containerTwo;
    private final FrameLayout containerThree;
    private final com.kyleduo.switchbutton.SwitchButton switchThree;
    private final FrameLayout containerFour;
    private final FrameLayout containerFive;
    private final com.kyleduo.switchbutton.SwitchButton switchFour;
    private final android.widget.Button buttonOne;
    private final com.kyleduo.switchbutton.SwitchButton switchFive;
    private final android.widget.Button buttonTwo;
    private final android.widget.Button buttonThree;
    private final android.widget.Button buttonFour;
    private final android.widget.TextView textOne;
    private final FrameLayout containerSix;
    private final android.widget.TextView textTwo;
    private final android.widget.Button buttonFive;
    private final android.widget.Button buttonSix;
    private final android.widget.LinearLayout linearLayout;
    private final FrameLayout containerSeven;
    private final android.widget.TextView textThree;
    private final android.widget.TextView textFour;
    private final android.widget.TextView textFive;
    private final FrameLayout containerEight;
    private final FrameLayout containerNine;
    private final FrameLayout containerTen;
    // callbacks
    private SettingsBindingImpl.ApplyClickListener mApplyListener;
    /**
     * Each listener field starts null and is filled on the first pass with a non-null model. Later
     * passes reuse the same object and only swap the model it forwards to.
     */
    private SettingsBindingImpl.ResetClickListener mResetListener;
    private SettingsBindingImpl.SaveClickListener mSaveListener;
    private SettingsBindingImpl.CancelClickListener mCancelListener;
    private SettingsBindingImpl.PairClickListener mPairListener;
    private SettingsBindingImpl.DisconnectClickListener mDisconnectListener;
    private SettingsBindingImpl.ConnectClickListener mConnectListener;
    private SettingsBindingImpl.BackClickListener mBackListener;
    private SettingsBindingImpl.DeleteClickListener mDeleteListener;
    private SettingsBindingImpl.SpinnerItemSelectedListener mSpinnerListener;
    private SettingsBindingImpl.RemoveClickListener mRemoveListener;
    private SettingsBindingImpl.EditClickListener mEditListener;
    private SettingsBindingImpl.ToggleClickListener mToggleListener;
    private SettingsBindingImpl.InfoClickListener mInfoListener;
    private SettingsBindingImpl.ActionClickListener mActionListener;
    /**
     * Inverse binding for switchTwo: when its checked state changes, the new value goes to the
     * current model through setVibrationEnabled2. Nothing is written while no model is set.
     */
    private InverseBindingListener mSwitchOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean switchIsChecked = switchTwo.isChecked();
            // Copying the field into a local means the null check and the call act on the same
            // model, even if setItem replaces it in between.
            SettingsMainViewModel itemNew = item;
            if ((itemNew != null)) {
                itemNew.setVibrationEnabled2(switchIsChecked);
            }
        }
    };
    /**
     * Same pattern for switchFive, whose checked state is written through setPauseWhenWalking2.
     */
    private InverseBindingListener mSwitchFiveListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean switchIsChecked = switchFive.isChecked();
            SettingsMainViewModel itemNew = item;
            if ((itemNew != null)) {
                itemNew.setPauseWhenWalking2(switchIsChecked);
            }
        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-work bitmask. 0x1 is a new model or a whole-model change; 0x2, 0x4, 0x8, 0x10 and
     * 0x20 are one model property each (field ids 6, 129, 80, 75, 78); 0x40 is a full
     * invalidation. 0x80 and 0x100 are never stored here. It starts as all ones until the
     * constructor's invalidateAll sets it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 is the count of tagged views, so the array has indices 0 to 30, which the private
        // constructor casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for the model. bindings[7] and bindings[29] become the
        // inherited titleView and actionButton, so those indices must hold a TextView and a
        // Button.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[29]
        );
        // The tags are only needed while mapBindings locates the views, so each one is cleared
        // once its view is cast. setRootTag then links the root view back to this binding.
        this.titleView.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.spinner = (android.widget.Spinner) bindings[1];
        this.spinner.setTag(null);
        this.switchOne = (com.kyleduo.switchbutton.SwitchButton) bindings[10];
        this.switchOne.setTag(null);
        this.containerOne = (FrameLayout) bindings[11];
        this.containerOne.setTag(null);
        this.switchTwo = (com.kyleduo.switchbutton.SwitchButton) bindings[12];
        this.switchTwo.setTag(null);
        this.containerTwo = (FrameLayout) bindings[13];
        this.containerTwo.setTag(null);
        this.containerThree = (FrameLayout) bindings[14];
        this.containerThree.setTag(null);
        this.switchThree = (com.kyleduo.switchbutton.SwitchButton) bindings[15];
        this.switchThree.setTag(null);
        this.containerFour = (FrameLayout) bindings[16];
        this.containerFour.setTag(null);
        this.containerFive = (FrameLayout) bindings[17];
        this.containerFive.setTag(null);
        this.switchFour = (com.kyleduo.switchbutton.SwitchButton) bindings[18];
        this.switchFour.setTag(null);
        this.buttonOne = (android.widget.Button) bindings[19];
        this.buttonOne.setTag(null);
        this.switchFive = (com.kyleduo.switchbutton.SwitchButton) bindings[2];
        this.switchFive.setTag(null);
        this.buttonTwo = (android.widget.Button) bindings[20];
        this.buttonTwo.setTag(null);
        this.buttonThree = (android.widget.Button) bindings[21];
        this.buttonThree.setTag(null);
        this.buttonFour = (android.widget.Button) bindings[22];
        this.buttonFour.setTag(null);
        this.textOne = (android.widget.TextView) bindings[23];
        this.textOne.setTag(null);
        this.containerSix = (FrameLayout) bindings[24];
        this.containerSix.setTag(null);
        this.textTwo = (android.widget.TextView) bindings[25];
        this.textTwo.setTag(null);
        this.buttonFive = (android.widget.Button) bindings[26];
        this.buttonFive.setTag(null);
        this.buttonSix = (android.widget.Button) bindings[27];
        this.buttonSix.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[28];
        this.linearLayout.setTag(null);
        this.containerSeven = (FrameLayout) bindings[3];
        this.containerSeven.setTag(null);
        this.textThree = (android.widget.TextView) bindings[30];
        this.textThree.setTag(null);
        this.textFour = (android.widget.TextView) bindings[4];
        this.textFour.setTag(null);
        this.textFive = (android.widget.TextView) bindings[5];
        this.textFive.setTag(null);
        this.containerEight = (FrameLayout) bindings[6];
        this.containerEight.setTag(null);
        this.containerNine = (FrameLayout) bindings[8];
        this.containerNine.setTag(null);
        this.containerTen = (FrameLayout) bindings[9];
        this.containerTen.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. 0x40 is part of every mask executeBindings tests
            // against the snapshot, so this one bit forces every view update, including attaching
            // the two inverse listeners that only the 0x40 branch installs.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id this binding accepts. Any other id returns false, telling
        // the caller the variable does not belong to this layout.
        if (101 == variableId) {
            setItem((SettingsMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SettingsMainViewModel Item) {
        // Moves observation slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0 and the previous model's no longer do.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 alone is enough for a model swap, because every mask that calls a model
            // getter includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 101 changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the model registered by setItem. Any other slot returns
        // false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onFieldChange((SettingsMainViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit and returns true so a rebind is scheduled; unknown
     * ids return false and leave the views alone. Example: id 80 sets 0x8. On the next pass only
     * the 0x49 checks match, so only isThirdPartyModeSupported is read and only switchOne's
     * enabled state changes.
     */
    private boolean onFieldChange(SettingsMainViewModel Item, int fieldId) {
        switch (fieldId) {
            // Id 0 is a whole-model notification and maps to 0x1, which re-reads everything the
            // binding takes from the model.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 129: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 78: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals hold the values used when a bit is clear or the model is null: false, 0 or
        // null.
        me.tatarka.bindingcollectionadapter2.ItemBinding binderItems = null;
        java.lang.String firmwareVersion = null;
        boolean bassBoostSupported = false;
        java.lang.String appVersion = null;
        List<SettingsMainViewModel.UnitsEntry> unitsEntries = null;
        boolean googleNowEnabled = false;
        boolean googleNowSupported = false;
        int selectedUnitsIndex = 0;
        boolean thirdPartyModeSupported = false;
        boolean thirdPartyModeEnabled = false;
        int earbudActionNameResId = 0;
        HardwareType hardwareType = null;
        boolean hasHardwareType = false;
        boolean isEarphones = false;
        int verbosityNameResId = 0;
        boolean isConnected = false;
        boolean bassBoostEnabled = false;
        boolean pauseWhenWalking = false;
        boolean vibrationEnabled = false;
        boolean isPromo = false;
        boolean isFirmwareUpgradeAvailable = false;
        SettingsBindingImpl.ApplyClickListener applyClickListener = null;
        SettingsBindingImpl.ResetClickListener resetClickListener = null;
        SettingsBindingImpl.ActionClickListener actionClickListener = null;
        SettingsBindingImpl.SaveClickListener saveClickListener = null;
        SettingsBindingImpl.PairClickListener pairClickListener = null;
        SettingsBindingImpl.DisconnectClickListener disconnectClickListener = null;
        SettingsBindingImpl.RemoveClickListener removeClickListener = null;
        SettingsBindingImpl.BackClickListener backClickListener = null;
        SettingsBindingImpl.DeleteClickListener deleteClickListener = null;
        SettingsBindingImpl.SpinnerItemSelectedListener spinnerItemSelectedListener = null;
        SettingsBindingImpl.ConnectClickListener connectClickListener = null;
        SettingsBindingImpl.EditClickListener editClickListener = null;
        SettingsBindingImpl.ToggleClickListener toggleClickListener = null;
        SettingsBindingImpl.InfoClickListener infoClickListener = null;
        SettingsBindingImpl.CancelClickListener cancelClickListener = null;
        SettingsMainViewModel item = this.item;

        // The item binding comes from a static method on SettingsMainViewModel, so it is fetched
        // even when the model is null.
        if ((dirtyFlags & 0x41L) != 0) {
            binderItems = SettingsMainViewModel.getItemBinding();
        }
        // 0x7f is the union of bits 0x1 to 0x40, so any pending change enters this block; each
        // inner check then narrows to the getters its own bit needs.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // With a null model every listener, value and flag below keeps its default, so the
                // views receive cleared values and null listeners.
                if (item != null) {
                    // setViewModel returns the listener itself here, because this branch runs only
                    // when item is non-null.
                    applyClickListener = ((mApplyListener == null) ? (mApplyListener = new ApplyClickListener()) : mApplyListener).setViewModel(item);
                    resetClickListener = ((mResetListener == null) ? (mResetListener = new ResetClickListener()) : mResetListener).setViewModel(item);
                    unitsEntries = item.getUnitsEntries();
                    actionClickListener = ((mActionListener == null) ? (mActionListener = new ActionClickListener()) : mActionListener).setViewModel(item);
                    saveClickListener = ((mSaveListener == null) ? (mSaveListener = new SaveClickListener()) : mSaveListener).setViewModel(item);
                    pauseWhenWalking = item.isPauseWhenWalking();
                    pairClickListener = ((mPairListener == null) ? (mPairListener = new PairClickListener()) : mPairListener).setViewModel(item);
                    disconnectClickListener = ((mDisconnectListener == null) ? (mDisconnectListener = new DisconnectClickListener()) : mDisconnectListener).setViewModel(item);
                    isPromo = item.isPromo();
                    removeClickListener = ((mRemoveListener == null) ? (mRemoveListener = new RemoveClickListener()) : mRemoveListener).setViewModel(item);
                    selectedUnitsIndex = item.getSelectedUnitsIndex();
                    backClickListener = ((mBackListener == null) ? (mBackListener = new BackClickListener()) : mBackListener).setViewModel(item);
                    deleteClickListener = ((mDeleteListener == null) ? (mDeleteListener = new DeleteClickListener()) : mDeleteListener).setViewModel(item);
                    appVersion = item.getAppVersion();
                    spinnerItemSelectedListener = ((mSpinnerListener == null) ? (mSpinnerListener = new SpinnerItemSelectedListener()) : mSpinnerListener).setViewModel(item);
                    bassBoostEnabled = item.isBassBoostEnabled();
                    connectClickListener = ((mConnectListener == null) ? (mConnectListener = new ConnectClickListener()) : mConnectListener).setViewModel(item);
                    thirdPartyModeEnabled = item.isThirdPartyModeEnabled();
                    editClickListener = ((mEditListener == null) ? (mEditListener = new EditClickListener()) : mEditListener).setViewModel(item);
                    googleNowEnabled = item.isGoogleNowEnabled();
                    isFirmwareUpgradeAvailable = item.isFirmwareUpgradeAvailable();
                    vibrationEnabled = item.isVibrationEnabled();
                    toggleClickListener = ((mToggleListener == null) ? (mToggleListener = new ToggleClickListener()) : mToggleListener).setViewModel(item);
                    isConnected = item.isDeviceConnected();
                    infoClickListener = ((mInfoListener == null) ? (mInfoListener = new InfoClickListener()) : mInfoListener).setViewModel(item);
                    cancelClickListener = ((mCancelListener == null) ? (mCancelListener = new CancelClickListener()) : mCancelListener).setViewModel(item);
                    hardwareType = item.getHardwareType();
                }
                // Chooses a local branch bit: 0x100 when an upgrade is available, 0x80 otherwise.
                // Only 0x80 is tested later, to decide whether to fetch the firmware version. A
                // null model leaves isFirmwareUpgradeAvailable false and so takes 0x80.
                if (isFirmwareUpgradeAvailable) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // These are computed even with a null model. hardwareType then stays null, so both
                // flags are false and every view tied to them is hidden.
                hasHardwareType = hardwareType != null;
                isEarphones = hardwareType == HardwareType.VI_EARPHONES;
            }
            // Each narrower mask is one property bit plus 0x1 and 0x40, so its getter reruns on a
            // model swap, a full invalidation, or a change of that one property. Example: 0x49 =
            // 0x40 | 0x8 | 0x1.
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    thirdPartyModeSupported = item.isThirdPartyModeSupported();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    verbosityNameResId = item.getVerbosityNameResId();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    earbudActionNameResId = item.getEarbudActionNameResId();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    bassBoostSupported = item.isBassBoostSupported();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    googleNowSupported = item.isGoogleNowSupported();
                }
            }
        }
        // Reached only on the 0x41 path when no upgrade is available, because 0x80 never appears
        // in the stored flags.
        if ((dirtyFlags & 0x80L) != 0) {
            if (item != null) {
                firmwareVersion = item.getFirmwareVersion();
            }
        }
        // the firmware version is only shown while no upgrade is available
        if ((dirtyFlags & 0x41L) == 0 || isFirmwareUpgradeAvailable) {
            firmwareVersion = null;
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The int overload of setText loads a string resource, so the model must supply a
            // resource id here.
            this.titleView.setText(earbudActionNameResId);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Fills the spinner through AdapterViewBindings.bindItems, using the model's units
            // entries, the selected index and the static item binding.
            com.torlelia.android.vi.binding.AdapterViewBindings.bindItems(this.spinner, selectedUnitsIndex, binderItems, 0, unitsEntries);
            // Selection events go only to SpinnerItemSelectedListener. No nothing-selected
            // callback or inverse listener is set, so a selection reaches the model only through
            // its onItemSelected.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, spinnerItemSelectedListener, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null, (InverseBindingListener) null);
            SwitchButtonBindingAdapter.setChecked(this.switchOne, thirdPartyModeEnabled);
            CommonViewBindingAdapter.setVisible(this.containerOne, isEarphones);
            SwitchButtonBindingAdapter.setChecked(this.switchTwo, vibrationEnabled);
            CommonViewBindingAdapter.setVisible(this.containerTwo, isConnected);
            // Click handlers are set through CommonViewBindingAdapter.setDebouncedClickListener
            // with a null Long argument. Several views are shown only when the hardware type is
            // VI_EARPHONES.
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerThree, deleteClickListener, (java.lang.Long) null);
            SwitchButtonBindingAdapter.setChecked(this.switchThree, googleNowEnabled);
            CommonViewBindingAdapter.setVisible(this.containerFour, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerFive, editClickListener, (java.lang.Long) null);
            SwitchButtonBindingAdapter.setChecked(this.switchFour, bassBoostEnabled);
            CommonViewBindingAdapter.setVisible(this.buttonOne, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonOne, disconnectClickListener, (java.lang.Long) null);
            SwitchButtonBindingAdapter.setChecked(this.switchFive, pauseWhenWalking);
            CommonViewBindingAdapter.setVisible(this.buttonTwo, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonTwo, applyClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonThree, resetClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonFour, infoClickListener, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, appVersion);
            CommonViewBindingAdapter.setVisible(this.containerSix, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerSix, removeClickListener, (java.lang.Long) null);
            // When an upgrade is available firmwareVersion is null at this point, so textTwo is
            // cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, firmwareVersion);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonFive, actionClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonSix, cancelClickListener, (java.lang.Long) null);
            // linearLayout follows isPromo, and textFive is shown only when the model reports a
            // hardware type.
            CommonViewBindingAdapter.setVisible(this.linearLayout, isPromo);
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerSeven, toggleClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.textThree, pairClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setVisible(this.textFive, hasHardwareType);
            CommonViewBindingAdapter.setVisible(this.containerEight, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerEight, backClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setVisible(this.containerNine, isEarphones);
            CommonViewBindingAdapter.setDebouncedClickListener(this.containerTen, saveClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, connectClickListener, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Enabled states come from separate Supported getters with their own bits. switchOne,
            // switchThree and switchFour can therefore be enabled or disabled without re-setting
            // their checked state, which only the 0x41 branch writes.
            this.switchOne.setEnabled(thirdPartyModeSupported);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The inverse listeners are attached only on a full invalidation, with no plain
            // OnCheckedChangeListener. They read the item field each time they fire, so a model
            // swap does not require reattaching them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTwo, (android.widget.CompoundButton.OnCheckedChangeListener) null, mSwitchOneListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFive, (android.widget.CompoundButton.OnCheckedChangeListener) null, mSwitchFiveListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.switchThree.setEnabled(googleNowSupported);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.switchFour.setEnabled(bassBoostSupported);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Same resource-id rule as titleView: verbosityNameResId goes to the int overload of
            // setText.
            this.textFour.setText(verbosityNameResId);
        }
    }
    // Listener Stub Implementations

    public static class ApplyClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        /**
         * Stores the model and returns this listener, or null for a null model. executeBindings
         * calls it only with a non-null model, so onClick always has one to call.
         */
        public SettingsBindingImpl.ApplyClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonTwo; passes the clicked view to onDevicesClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onDevicesClicked(arg0);
        }
    }

    public static class ResetClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.ResetClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonThree; passes the clicked view to onFeedbackClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onFeedbackClicked(arg0);
        }
    }

    public static class SaveClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.SaveClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerTen; passes the clicked view to onPrivacyPolicyClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onPrivacyPolicyClicked(arg0);
        }
    }

    public static class CancelClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.CancelClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonSix; passes the clicked view to onThirdPartyModeClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onThirdPartyModeClicked(arg0);
        }
    }

    public static class PairClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.PairClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to textThree; passes the clicked view to onFeedFmDisclaimerClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onFeedFmDisclaimerClicked(arg0);
        }
    }

    public static class DisconnectClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.DisconnectClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonOne; passes the clicked view to onProfileClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onProfileClicked(arg0);
        }
    }

    public static class ConnectClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.ConnectClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to the inherited actionButton; passes the clicked view to onOtaUpgradeClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onOtaUpgradeClicked(arg0);
        }
    }

    public static class BackClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.BackClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerEight; passes the clicked view to onRemoveEarbudActionClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onRemoveEarbudActionClicked(arg0);
        }
    }

    public static class DeleteClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.DeleteClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerThree; passes the clicked view to onGoogleNowClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onGoogleNowClicked(arg0);
        }
    }

    public static class SpinnerItemSelectedListener implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.SpinnerItemSelectedListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Registered on the spinner; forwards the adapter view, the item view, the position and
         * the id unchanged to the model's onItemSelected.
         */
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {

            viewModel.onItemSelected(arg0, arg1, arg2, arg3);
        }
    }

    public static class RemoveClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.RemoveClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerSix; passes the clicked view to onLicensesClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onLicensesClicked(arg0);
        }
    }

    public static class EditClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.EditClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerFive; passes the clicked view to onBassBoostClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onBassBoostClicked(arg0);
        }
    }

    public static class ToggleClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.ToggleClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to containerSeven; passes the clicked view to onCloseClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onCloseClicked(arg0);
        }
    }

    public static class InfoClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.InfoClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonFour; passes the clicked view to onSupportClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onSupportClicked(arg0);
        }
    }

    public static class ActionClickListener implements android.view.View.OnClickListener {
        private SettingsMainViewModel viewModel;

        public SettingsBindingImpl.ActionClickListener setViewModel(SettingsMainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Bound to buttonFive; passes the clicked view to onTermsClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {

            viewModel.onTermsClicked(arg0);
        }
    }
}
