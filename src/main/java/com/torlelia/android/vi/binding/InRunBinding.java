/*
 * Binds an InRunPresenter to the in-run dialog layout. The constructor maps 29 view slots, keeps
 * eight views as private fields, passes the rest to the parent binding and then schedules a full
 * bind. The presenter is observed as local field 0, and each of its property ids sets one bit of
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, then calls only the
 * getters whose masks match and writes the matching views' text, enabled state, visibility and
 * click listeners. Three nested listener classes forward clicks to presenter methods.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.inrun.dialog.InRunPresenter;
import com.torlelia.android.vi.widget.old.ViTextView;

public class InRunBinding extends InRunTestDialogBinding 
 {

    /**
     * No included layouts, so mapBindings has no sub-bindings to create for this root.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     * Slots 24 to 28 are filled by id lookup rather than by binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static
    {
        // These five slots sit above the tagged slots 0 to 23, which is why mapBindings is asked
        // for 29 entries.
        VIEWS_WITH_IDS.put(R.id.data_indicator_view, 24);
        VIEWS_WITH_IDS.put(R.id.heartRate_title, 25);
        VIEWS_WITH_IDS.put(R.id.viTextView, 26);
        VIEWS_WITH_IDS.put(R.id.simulation_file, 27);
        VIEWS_WITH_IDS.put(R.id.simulation_speed_seekbar, 28);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Despite its name, this view shows detectedActivityText in executeBindings. The fields below
     * are likewise written from other properties: speedValue from effortZoneText, distanceValue
     * from settingsVerbosityText, paceValue from calibrationText, elapsedTimeValue from
     * fileTimeText and caloriesValue from monitorStateText.
     */
    private final ViTextView heartRateValue;
    private final ViTextView speedValue;
    private final ViTextView distanceValue;
    private final ViTextView paceValue;
    /**
     * Its visibility follows isFileSource.
     */
    private final RelativeLayout controlsLayout;
    private final ViTextView elapsedTimeValue;
    private final ViTextView caloriesValue;
    // listeners
    private PrimaryClickListener primaryClickListener;
    private SecondaryClickListener secondaryClickListener;
    private TertiaryClickListener tertiaryClickListener;
    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor runs. The
     * constructor's invalidateAll then replaces it with the single full-refresh bit 0x200000.
     */
    private long mDirtyFlags = -1L;

    public InRunBinding(DataBindingComponent bindingComponent, View root) {
        // The 29 matches the size of the array read by the private constructor, slots 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }
    private InRunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the presenter, registered as
        // field 0 in setViewModel. The casts must match the slot each view was given, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (ViTextView) bindings[9]
            , (ViTextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[24]
            , (ViTextView) bindings[5]
            , (ViTextView) bindings[14]
            , (ViTextView) bindings[20]
            , (ViTextView) bindings[3]
            , (ViTextView) bindings[25]
            , (ImageButton) bindings[22]
            , (ImageButton) bindings[21]
            , (Button) bindings[23]
            , (ViTextView) bindings[27]
            , (SeekBar) bindings[28]
            , (ViTextView) bindings[7]
            , (ViTextView) bindings[8]
            , (ViTextView) bindings[6]
            , (ViTextView) bindings[18]
            , (ViTextView) bindings[15]
            , (ViTextView) bindings[26]
            , (ViTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags cannot
        // be mistaken for user tags later. The id-only views in slots 24 to 28 carried no such tag
        // and are skipped.
        this.textViewA.setTag(null);
        this.textViewB.setTag(null);
        this.buttonRow.setTag(null);
        this.textViewC.setTag(null);
        this.textViewD.setTag(null);
        this.textViewE.setTag(null);
        this.textViewF.setTag(null);
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        // Slot 0 is the layout root; the other private views follow at their own tagged slots.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.heartRateValue = (ViTextView) bindings[11];
        this.heartRateValue.setTag(null);
        this.speedValue = (ViTextView) bindings[12];
        this.speedValue.setTag(null);
        this.distanceValue = (ViTextView) bindings[13];
        this.distanceValue.setTag(null);
        this.paceValue = (ViTextView) bindings[16];
        this.paceValue.setTag(null);
        this.controlsLayout = (RelativeLayout) bindings[17];
        this.controlsLayout.setTag(null);
        this.elapsedTimeValue = (ViTextView) bindings[19];
        this.elapsedTimeValue.setTag(null);
        this.caloriesValue = (ViTextView) bindings[4];
        this.caloriesValue.setTag(null);
        this.okButton.setTag(null);
        this.textViewI.setTag(null);
        this.textViewJ.setTag(null);
        this.textViewK.setTag(null);
        this.textViewL.setTag(null);
        this.textViewM.setTag(null);
        this.textViewO.setTag(null);
        // Must run after all views are assigned, so the root can be tied back to this binding
        // before the first rebind is requested.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view, even before a
        // presenter exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. 0x200000 is contained in every mask in
                // executeBindings, so all getters run and all views are written. Any bits already
                // pending are covered by this.
                mDirtyFlags = 0x200000L;
        }
        // Only schedules the pass; the views change when the framework calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial -1L, means a bind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the id this binding uses for its view model variable; any other id returns false
        // so the caller knows it was not consumed. A value of the wrong type fails the cast with
        // ClassCastException.
        if (101 == variableId) {
            setViewModel((InRunPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(InRunPresenter ViewModel) {
        // Moves the property-change listener from the previous presenter to this one as local
        // field 0. After that, presenter notifications arrive at onFieldChange with localFieldId
        // 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new presenter refreshes all views
            // and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view model variable changed.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration made, in setViewModel.
                return onChangeInRunModel((InRunPresenter) object, fieldId);
        }
        return false;
    }
    // each property id of the view model marks its own dirty bit
    private boolean onChangeInRunModel(InRunPresenter InRunModel, int fieldId) {
        // Field id 0 sets the same bit as a new presenter, so it refreshes everything. Every other
        // known id sets exactly one bit from 0x2 up to 0x100000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 116) {
            // Example: id 116 sets 0x20. executeBindings then sees 0x20 & 0x3fffff != 0, and the
            // only mask that also holds 0x20 is 0x200021, so only getSensorText is read and only
            // textViewK is updated.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // Unknown ids leave the flags untouched and report that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or false. When no presenter is set, these defaults are what gets
        // written to the views.
        java.lang.String viewModelDistanceText = null;
        java.lang.String viewModelSpeedText = null;
        boolean viewModelPastWarmup = false;
        com.torlelia.android.vi.training.inrun.dialog.InRunPresenter viewModel = this.viewModel;
        java.lang.String viewModelMonitorStateText = null;
        java.lang.String viewModelDetectedActivityText = null;
        java.lang.String viewModelHeartRateText = null;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelFileTimeText = null;
        java.lang.String viewModelCaloriesText = null;
        java.lang.String viewModelCadenceText = null;
        java.lang.String viewModelValidEventText = null;
        java.lang.String viewModelEffortZoneText = null;
        java.lang.String viewModelSensorText = null;
        java.lang.String viewModelZoneLabel = null;
        java.lang.String viewModelClimbText = null;
        java.lang.String viewModelSettingsVerbosityText = null;
        boolean viewModelIsFileSource = false;
        java.lang.String viewModelSourceName = null;
        TertiaryClickListener viewModelTertiaryButtonClickAndroidViewViewOnClickListener = null;
        PrimaryClickListener viewModelPrimaryButtonClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTrainingVerbosityText = null;
        SecondaryClickListener viewModelSecondaryButtonClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCalibrationText = null;

        // 0x3fffff covers the 21 property bits, 0x1 to 0x100000, plus the full-refresh bit
        // 0x200000. No getter is called unless at least one of them is set.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each mask is 0x200000 (full refresh) | 0x1 (new presenter or whole-object change) |
            // the property's own bit; here 0x8000 comes from field id 144. Getters are skipped
            // when the presenter is null, leaving the default.
            if  (((dirtyFlags & 0x208001L) != 0) && (viewModel != null)) {
                    // read viewModel.calibrationText
                viewModelCalibrationText = viewModel.getCalibrationText();
            }
            if  (((dirtyFlags & 0x204001L) != 0) && (viewModel != null)) {
                    // read viewModel.validEventText
                viewModelValidEventText = viewModel.getValidEventText();
            }
            if  (((dirtyFlags & 0x200005L) != 0) && (viewModel != null)) {
                    // read viewModel.heartRateText
                viewModelHeartRateText = viewModel.getHeartRateText();
            }
            if  (((dirtyFlags & 0x200011L) != 0) && (viewModel != null)) {
                    // read viewModel.distanceText
                viewModelDistanceText = viewModel.getDistanceText();
            }
            // 0x100000 is the bit from field id 26. The result drives backButton's enabled state,
            // not text.
            if  (((dirtyFlags & 0x300001L) != 0) && (viewModel != null)) {
                    // read viewModel.pastWarmup
                viewModelPastWarmup = viewModel.isPastWarmup();
            }
            if  (((dirtyFlags & 0x200021L) != 0) && (viewModel != null)) {
                    // read viewModel.sensorText
                viewModelSensorText = viewModel.getSensorText();
            }
            // Listeners are re-pointed only on a new presenter, a whole-object change or a full
            // refresh. A single property change leaves them as they are.
            if  (((dirtyFlags & 0x200001L) != 0) && (viewModel != null)) {
                // Each listener object is created once and kept. setModel then swaps the presenter
                // inside it, so rebinding does not allocate new listeners.
                if  (secondaryClickListener == null) {
                    secondaryClickListener = new SecondaryClickListener();
                }
                // setModel returns the listener itself here because viewModel is non-null inside
                // this branch.
                viewModelSecondaryButtonClickAndroidViewViewOnClickListener = secondaryClickListener.setModel(viewModel);
                if  (primaryClickListener == null) {
                    primaryClickListener = new PrimaryClickListener();
                }
                viewModelPrimaryButtonClickAndroidViewViewOnClickListener = primaryClickListener.setModel(viewModel);
                if  (tertiaryClickListener == null) {
                    tertiaryClickListener = new TertiaryClickListener();
                }
                viewModelTertiaryButtonClickAndroidViewViewOnClickListener = tertiaryClickListener.setModel(viewModel);
            }
            if  (((dirtyFlags & 0x200041L) != 0) && (viewModel != null)) {
                    // read viewModel.speedText
                viewModelSpeedText = viewModel.getSpeedText();
            }
            if  (((dirtyFlags & 0x200401L) != 0) && (viewModel != null)) {
                    // read viewModel.detectedActivityText
                viewModelDetectedActivityText = viewModel.getDetectedActivityText();
            }
            if  (((dirtyFlags & 0x200801L) != 0) && (viewModel != null)) {
                    // read viewModel.effortZoneText
                viewModelEffortZoneText = viewModel.getEffortZoneText();
            }
            if  (((dirtyFlags & 0x200003L) != 0) && (viewModel != null)) {
                    // read viewModel.statusText
                viewModelStatusText = viewModel.getStatusText();
            }
            if  (((dirtyFlags & 0x200201L) != 0) && (viewModel != null)) {
                    // read viewModel.climbText
                viewModelClimbText = viewModel.getClimbText();
            }
            if  (((dirtyFlags & 0x201001L) != 0) && (viewModel != null)) {
                    // read viewModel.settingsVerbosityText
                viewModelSettingsVerbosityText = viewModel.getSettingsVerbosityText();
            }
            if  (((dirtyFlags & 0x200009L) != 0) && (viewModel != null)) {
                    // read viewModel.monitorStateText
                viewModelMonitorStateText = viewModel.getMonitorStateText();
            }
            if  (((dirtyFlags & 0x220001L) != 0) && (viewModel != null)) {
                    // read viewModel.sourceName
                viewModelSourceName = viewModel.getSourceName();
            }
            if  (((dirtyFlags & 0x280001L) != 0) && (viewModel != null)) {
                    // read viewModel.zoneLabel
                viewModelZoneLabel = viewModel.getZoneLabel();
            }
            if  (((dirtyFlags & 0x200101L) != 0) && (viewModel != null)) {
                    // read viewModel.caloriesText
                viewModelCaloriesText = viewModel.getCaloriesText();
            }
            if  (((dirtyFlags & 0x200081L) != 0) && (viewModel != null)) {
                    // read viewModel.cadenceText
                viewModelCadenceText = viewModel.getCadenceText();
            }
            // 0x10000 is the bit from field id 5. The value sets controlsLayout visibility below
            // rather than any text.
            if  (((dirtyFlags & 0x210001L) != 0) && (viewModel != null)) {
                    // read viewModel.isFileSource
                viewModelIsFileSource = viewModel.isFileSource();
            }
            if  (((dirtyFlags & 0x240001L) != 0) && (viewModel != null)) {
                    // read viewModel.fileTimeText
                viewModelFileTimeText = viewModel.getFileTimeText();
            }
            if  (((dirtyFlags & 0x202001L) != 0) && (viewModel != null)) {
                    // read viewModel.trainingVerbosityText
                viewModelTrainingVerbosityText = viewModel.getTrainingVerbosityText();
            }
        }
        // Writing mirrors reading: each view is written under the same mask that gated its getter,
        // so a view is only touched when its value was actually refreshed above.
        if ((dirtyFlags & 0x200101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewA, viewModelCaloriesText);
        }
        if ((dirtyFlags & 0x200201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewB, viewModelClimbText);
        }
        // With no presenter these locals stay null, so the adapter is handed a null listener for
        // all four views.
        if ((dirtyFlags & 0x200001L) != 0) {

            // The tertiary listener is attached to two views, buttonRow here and okButton below.
            // Both end up calling pressAsrShort.
            CommonViewBindingAdapter.setDebouncedClickListener(this.buttonRow, viewModelTertiaryButtonClickAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.backButton, viewModelPrimaryButtonClickAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.nextButton, viewModelSecondaryButtonClickAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.okButton, viewModelTertiaryButtonClickAndroidViewViewOnClickListener, (Long) null);
        }
        if ((dirtyFlags & 0x200011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewC, viewModelDistanceText);
        }
        if ((dirtyFlags & 0x202001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewD, viewModelTrainingVerbosityText);
        }
        if ((dirtyFlags & 0x280001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewE, viewModelZoneLabel);
        }
        if ((dirtyFlags & 0x200005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewF, viewModelHeartRateText);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            // Defaults to false when no presenter is set, so backButton starts disabled until a
            // presenter reports isPastWarmup true.
            this.backButton.setEnabled(viewModelPastWarmup);
        }
        if ((dirtyFlags & 0x200401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heartRateValue, viewModelDetectedActivityText);
        }
        if ((dirtyFlags & 0x200801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedValue, viewModelEffortZoneText);
        }
        if ((dirtyFlags & 0x201001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceValue, viewModelSettingsVerbosityText);
        }
        if ((dirtyFlags & 0x208001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paceValue, viewModelCalibrationText);
        }
        if ((dirtyFlags & 0x210001L) != 0) {

            // Visibility is decided by CommonViewBindingAdapter from the boolean; with no
            // presenter it receives false.
            CommonViewBindingAdapter.setVisible(this.controlsLayout, viewModelIsFileSource);
        }
        if ((dirtyFlags & 0x240001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTimeValue, viewModelFileTimeText);
        }
        if ((dirtyFlags & 0x200009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesValue, viewModelMonitorStateText);
        }
        if ((dirtyFlags & 0x200041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewI, viewModelSpeedText);
        }
        if ((dirtyFlags & 0x200081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewJ, viewModelCadenceText);
        }
        if ((dirtyFlags & 0x200021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewK, viewModelSensorText);
        }
        if ((dirtyFlags & 0x220001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewL, viewModelSourceName);
        }
        if ((dirtyFlags & 0x204001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewM, viewModelValidEventText);
        }
        if ((dirtyFlags & 0x200003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewO, viewModelStatusText);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private InRunPresenter value;
        /**
         * Returns null for a null model. Callers that pass the result to a view therefore set no
         * listener rather than one that would dereference null.
         */
        public PrimaryClickListener setModel(InRunPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is only non-null here when setModel returned this listener to a view, because
            // executeBindings calls setModel only with a non-null presenter.
            this.value.sendLogFiles(arg0); 
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private InRunPresenter value;
        public SecondaryClickListener setModel(InRunPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from nextButton, the only view given this listener.
            this.value.openSettings(arg0); 
        }
    }
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private InRunPresenter value;
        public TertiaryClickListener setModel(InRunPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from both buttonRow and okButton.
            this.value.pressAsrShort(arg0); 
        }
    }
}
