/*
 * Binds the settings testing screen to a SettingsPresenter in both directions. setViewModel
 * registers the presenter under observable slot 0, sets bit 0 and requests a rebind, and a
 * property change the presenter reports also sets bit 0 through onChangeViewModel. executeBindings
 * snapshots the flags, reads every displayed value, builds click and selection listeners from the
 * presenter and writes all of them to the views. Both switches also get inverse listeners,
 * installed only on a full invalidation, that push their checked state back into the presenter's
 * trainer-mode and auto-pause setters.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.settings.hrtable.SettingsPresenter;

public class SettingsTestingBindingImpl extends SettingsTestingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // With no id table, mapBindings finds all 11 views by their binding tags, so the slot
        // order below comes from the layout.
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.Button firstButton;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton switchButton2;
    @NonNull
    private final android.widget.Button secondButton;
    @NonNull
    private final android.widget.TextView firstText;
    @NonNull
    private final android.widget.TextView secondText;
    @NonNull
    private final android.widget.Button thirdButton;
    @NonNull
    private final android.widget.Button fourthButton;

    // bit 0: view model changed, bit 1: full rebind requested
    private long dirtyFlags = -1;
    public SettingsTestingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 is the root ScrollView, 1 the spinner, 2 to 8 the buttons, texts and
        // trainer switch, 9 the auto-pause switch and 10 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private SettingsTestingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.kyleduo.switchbutton.SwitchButton) bindings[9]
            , (android.widget.Spinner) bindings[1]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.firstButton = (android.widget.Button) bindings[2];
        this.firstButton.setTag(null);
        this.switchButton2 = (com.kyleduo.switchbutton.SwitchButton) bindings[3];
        this.switchButton2.setTag(null);
        this.secondButton = (android.widget.Button) bindings[4];
        this.secondButton.setTag(null);
        this.firstText = (android.widget.TextView) bindings[5];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[6];
        this.secondText.setTag(null);
        this.thirdButton = (android.widget.Button) bindings[7];
        this.thirdButton.setTag(null);
        this.fourthButton = (android.widget.Button) bindings[8];
        this.fourthButton.setTag(null);
        // The public base-class views also have their tags cleared, after the base constructor
        // assigned them.
        this.switchButton.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass binds every view and installs the inverse switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsPresenter ViewModel) {
        // Moves observation slot 0 to the new presenter; passing null stops observing the previous
        // one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces that variable id 101 changed, the same id setVariable accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SettingsPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the presenter sets bit 0 and returns true; other field ids return false, so
     * this path requests no rebind for them.
     */
    private boolean onChangeViewModel(SettingsPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock as the setters means a change arriving during this pass
            // sets fresh bits and leads to another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        // The defaults below are what the views receive when the presenter is null: null text and
        // listeners, false for both switches and both visibility flags, position 0 and no options.
        me.tatarka.bindingcollectionadapter2.ItemBinding<String> settingsMainViewModelItemBinding = null;
        boolean viewModelIsCalibrated = false;
        java.util.List<com.torlelia.android.vi.settings.hrtable.SettingsPresenter.SpeedOption> viewModelSpeedOptions = null;
        // The presenter is read once into a local, so the whole pass works on a single presenter
        // even if setViewModel runs meanwhile.
        com.torlelia.android.vi.settings.hrtable.SettingsPresenter viewModel = this.mViewModel;
        boolean viewModelAutoPause = false;
        java.lang.String viewModelCalibrationText = null;
        int viewModelSelectedSpeedPosition = 0;
        java.lang.String viewModelLastWorkoutTime = null;
        boolean viewModelTrainerMode = false;
        java.lang.CharSequence viewModelDiagnosticsText = null;
        ItemSelectedListener viewModelSpeedSelectedListener = null;
        FirstClickListener viewModelOpenRawDataListener = null;
        SecondClickListener viewModelSpeedZonesListener = null;
        ThirdClickListener viewModelHrZonesListener = null;
        FourthClickListener viewModelOpenLogsListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The item binding comes from a static accessor, so it is fetched even when
                // viewModel is null.
                settingsMainViewModelItemBinding = com.torlelia.android.vi.settings.device.SettingsMainViewModel.getItemBinding();
                // Re-registers slot 0 against the presenter being rendered, keeping observation in
                // step with mViewModel.
                updateRegistration(0, viewModel);
                if (viewModel != null) {
                    // Each listener is created once per binding and cached in a field, then
                    // re-pointed at the current presenter by setValue, which returns the listener
                    // itself, or null for a null presenter.
                    ItemSelectedListener itemSelectedListener = this.viewModelItemSelectedListener;
                    if (itemSelectedListener == null) {
                        itemSelectedListener = new ItemSelectedListener();
                        this.viewModelItemSelectedListener = itemSelectedListener;
                    }
                    viewModelSpeedSelectedListener = itemSelectedListener.setValue(viewModel);
                    FirstClickListener openRawDataListener = this.viewModelOpenRawData;
                    if (openRawDataListener == null) {
                        openRawDataListener = new FirstClickListener();
                        this.viewModelOpenRawData = openRawDataListener;
                    }
                    viewModelOpenRawDataListener = openRawDataListener.setValue(viewModel);
                    // read viewModel.isCalibrated()
                    viewModelIsCalibrated = viewModel.isCalibrated();
                    // read viewModel.isTrainerMode()
                    viewModelTrainerMode = viewModel.isTrainerMode();
                    // read viewModel.getSpeedOptions()
                    viewModelSpeedOptions = viewModel.getSpeedOptions();
                    // read viewModel.isAutoPause()
                    viewModelAutoPause = viewModel.isAutoPause();
                    // read viewModel.getSelectedSpeedPosition()
                    viewModelSelectedSpeedPosition = viewModel.getSelectedSpeedPosition();
                    // read viewModel.getCalibrationText()
                    viewModelCalibrationText = viewModel.getCalibrationText();
                    SecondClickListener speedZonesListener = this.viewModelOnSpeedZonesClicked;
                    if (speedZonesListener == null) {
                        speedZonesListener = new SecondClickListener();
                        this.viewModelOnSpeedZonesClicked = speedZonesListener;
                    }
                    viewModelSpeedZonesListener = speedZonesListener.setValue(viewModel);
                    // read viewModel.getDiagnosticsText()
                    viewModelDiagnosticsText = viewModel.getDiagnosticsText();
                    ThirdClickListener hrZonesListener = this.viewModelOnHrZonesClicked;
                    if (hrZonesListener == null) {
                        hrZonesListener = new ThirdClickListener();
                        this.viewModelOnHrZonesClicked = hrZonesListener;
                    }
                    viewModelHrZonesListener = hrZonesListener.setValue(viewModel);
                    FourthClickListener openLogsListener = this.viewModelOpenLogs;
                    if (openLogsListener == null) {
                        openLogsListener = new FourthClickListener();
                        this.viewModelOpenLogs = openLogsListener;
                    }
                    viewModelOpenLogsListener = openLogsListener.setValue(viewModel);
                    // read viewModel.getLastWorkoutTime()
                    viewModelLastWorkoutTime = viewModel.getLastWorkoutTime();
                }
        }
        // Example: with dirtyFlags 0x1 (new presenter), 0x1 & 0x3 = 0x1, so this block refreshes
        // every view; 0x1 & 0x2 = 0, so the switch listeners below stay as already installed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDiagnosticsText);
            // Click wiring: firstButton opens raw data, secondButton calls openLogs, thirdButton
            // calls onHrZonesClicked and fourthButton calls onSpeedZonesClicked; the Long argument
            // is always null here.
            CommonViewBindingAdapter.setDebouncedClickListener(this.firstButton, viewModelOpenRawDataListener, (Long) null);
            SwitchButtonBindingAdapter.setChecked(this.switchButton2, viewModelTrainerMode);
            CommonViewBindingAdapter.setDebouncedClickListener(this.secondButton, viewModelOpenLogsListener, (Long) null);
            TextViewBindingAdapter.setText(this.firstText, viewModelCalibrationText);
            TextViewBindingAdapter.setText(this.secondText, viewModelLastWorkoutTime);
            // Both the HR-zones and the speed-zones buttons take their visibility from
            // isCalibrated.
            CommonViewBindingAdapter.setVisible(this.thirdButton, viewModelIsCalibrated);
            CommonViewBindingAdapter.setDebouncedClickListener(this.thirdButton, viewModelHrZonesListener, (Long) null);
            CommonViewBindingAdapter.setVisible(this.fourthButton, viewModelIsCalibrated);
            CommonViewBindingAdapter.setDebouncedClickListener(this.fourthButton, viewModelSpeedZonesListener, (Long) null);
            SwitchButtonBindingAdapter.setChecked(this.switchButton, viewModelAutoPause);
            // The spinner gets the options list, the selected position and the item binding, and
            // its selection listener is set after the items.
            AdapterViewBindings.bindItems(this.spinner, viewModelSelectedSpeedPosition, settingsMainViewModelItemBinding, 0, viewModelSpeedOptions);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, viewModelSpeedSelectedListener, (AdapterViewBindingAdapter.OnNothingSelected) null, (InverseBindingListener) null);
        }
        // After construction only invalidateAll sets bit 1, so these listeners are attached on the
        // first pass and after each full invalidation. On that first pass the setChecked calls
        // above run before any inverse listener is attached.
        if ((dirtyFlags & 0x2L) != 0) {
            // two-way binding of both switches back into the view model
            CompoundButtonBindingAdapter.setListeners(this.switchButton2, (CompoundButton.OnCheckedChangeListener) null, this.switchCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.switchButton, (CompoundButton.OnCheckedChangeListener) null, this.toggleCheckedListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * onClick calls openRawData on this directly, so a click needs it non-null. setValue
         * returns null for a null presenter, so in that case the view is given no listener
         * instance from here.
         */
        private com.torlelia.android.vi.settings.hrtable.SettingsPresenter value;
        public FirstClickListener setValue(com.torlelia.android.vi.settings.hrtable.SettingsPresenter value) {
            this.value = value;
            // The same null-or-this return is used by every listener stub below.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.openRawData(view);
        }
    }
    /**
     * Forwards clicks to onSpeedZonesClicked; executeBindings attaches it to fourthButton.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.settings.hrtable.SettingsPresenter value;
        public SecondClickListener setValue(com.torlelia.android.vi.settings.hrtable.SettingsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSpeedZonesClicked(view);
        }
    }
    /**
     * Forwards clicks to openLogs; executeBindings attaches it to secondButton.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.settings.hrtable.SettingsPresenter value;
        public FourthClickListener setValue(com.torlelia.android.vi.settings.hrtable.SettingsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.openLogs(view);
        }
    }
    /**
     * Adapts the spinner's item-selected callback to the presenter's onSpeedSelected, passing
     * parent, view, position and id through unchanged.
     */
    public static class ItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected{
        private com.torlelia.android.vi.settings.hrtable.SettingsPresenter value;
        public ItemSelectedListener setValue(com.torlelia.android.vi.settings.hrtable.SettingsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
            this.value.onSpeedSelected(parent, view, position, id);
        }
    }
    /**
     * Forwards clicks to onHrZonesClicked; executeBindings attaches it to thirdButton.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.settings.hrtable.SettingsPresenter value;
        public ThirdClickListener setValue(com.torlelia.android.vi.settings.hrtable.SettingsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHrZonesClicked(view);
        }
    }
    // callback impls
    private InverseBindingListener switchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelTrainerModeGet = false;
            // mViewModel is read when the callback fires, so the switch writes to the presenter
            // set at that moment, not the one bound when the listener was installed.
            com.torlelia.android.vi.settings.hrtable.SettingsPresenter viewModel = SettingsTestingBindingImpl.this.mViewModel;
            boolean viewModelTrainerModeGetSwitchButton2GetChecked = false;

            // Reads the trainer-mode switch (switchButton2) and passes its checked state to
            // setTrainerMode only when a presenter is set; with no presenter the change is
            // dropped.
            viewModelTrainerModeGetSwitchButton2GetChecked = SettingsTestingBindingImpl.this.switchButton2.isChecked();
            // viewModel != null
            viewModelTrainerModeGet = (viewModel) != (null);
            if (viewModelTrainerModeGet) {
                viewModel.setTrainerMode(viewModelTrainerModeGetSwitchButton2GetChecked);
            }
        }
    };
    /**
     * Same flow for the auto-pause switch: switchButton's checked state goes to setAutoPause when
     * a presenter is present.
     */
    private InverseBindingListener toggleCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelAutoPauseGet = false;
            com.torlelia.android.vi.settings.hrtable.SettingsPresenter viewModel = SettingsTestingBindingImpl.this.mViewModel;
            boolean viewModelAutoPauseGetSwitchButtonGetChecked = false;

            viewModelAutoPauseGetSwitchButtonGetChecked = SettingsTestingBindingImpl.this.switchButton.isChecked();
            // viewModel != null
            viewModelAutoPauseGet = (viewModel) != (null);
            if (viewModelAutoPauseGet) {
                viewModel.setAutoPause(viewModelAutoPauseGetSwitchButtonGetChecked);
            }
        }
    };
    /**
     * Cached listener instances, null until the first pass with a non-null presenter; they persist
     * across presenter changes and are re-pointed by setValue.
     */
    private ItemSelectedListener viewModelItemSelectedListener;
    private FirstClickListener viewModelOpenRawData;
    private FourthClickListener viewModelOpenLogs;
    private ThirdClickListener viewModelOnHrZonesClicked;
    private SecondClickListener viewModelOnSpeedZonesClicked;
}
