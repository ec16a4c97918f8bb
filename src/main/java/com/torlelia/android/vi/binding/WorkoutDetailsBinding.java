/*
 * Drives a distance-entry keypad screen from one DistanceEntryViewModel. setWorkoutDetails
 * observes the model on slot 0, and onFieldChange maps each observed property id to its own dirty
 * bit. executeBindings snapshots those bits and, for each mask, calls only the getters whose views
 * are affected before applying them. The views it updates are the save and cancel buttons, the
 * unit spinner, the input text, the error styling, and the done button's enabled state and label.
 * Twelve views get fixed numbered callbacks on the full pass only. Their taps return through
 * onItemClick, which turns the number into a key press or backspace on whichever model is current
 * at tap time.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.DistanceEntryViewModel;

import java.util.List;

/**
 * Binds a DistanceEntryViewModel to the distance entry keypad. Dirty bits: 0x1 is the model
 * itself, 0x2–0x10 are its observed fields, and 0x20 is the full pass requested by invalidateAll().
 */
public class WorkoutDetailsBinding extends DistanceEntryBinding implements com.torlelia.android.vi.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to slots 18 to 24 of the bindings array.
     * Slots 0 to 17 hold the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.space, 19);
        sViewsWithIds.put(R.id.underline, 20);
        sViewsWithIds.put(R.id.percentRelativeLayout, 21);
        sViewsWithIds.put(R.id.row_divider_1, 22);
        sViewsWithIds.put(R.id.row_divider_2, 23);
        sViewsWithIds.put(R.id.row_divider_3, 24);
    }

    // views
    private final Spinner spinner;
    // variables
    private WorkoutDetailsBinding.PrimaryClickListener mPrimaryListener;
    /**
     * The three model-dependent wrappers are created lazily in executeBindings, then repointed at
     * the current model through withWorkout.
     */
    private WorkoutDetailsBinding.SecondaryClickListener mSecondaryListener;
    private WorkoutDetailsBinding.SpinnerSelectionListener mSelectionListener;
    // listeners
    private final android.view.View.OnClickListener mCallbackNine;
    /**
     * Each callback carries the id that onItemClick switches on. Which view gets which id is set
     * in the 0x20 block of executeBindings().
     */
    private final android.view.View.OnClickListener mCallbackFive;
    private final android.view.View.OnClickListener mCallbackOne;
    private final android.view.View.OnClickListener mCallbackTwelve;
    private final android.view.View.OnClickListener mCallbackTen;
    private final android.view.View.OnClickListener mCallbackSix;
    private final android.view.View.OnClickListener mCallbackSeven;
    private final android.view.View.OnClickListener mCallbackThree;
    private final android.view.View.OnClickListener mCallbackEleven;
    private final android.view.View.OnClickListener mCallbackTwo;
    private final android.view.View.OnClickListener mCallbackEight;
    private final android.view.View.OnClickListener mCallbackFour;
    // dirty flag
    private long mDirtyFlags = -1L;

    public WorkoutDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots: 18 tagged views plus the 7 id-only views listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private WorkoutDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means only slot 0 exists, and it holds the model. Slot 2, the
        // spinner, is not passed up; it is kept in this class's own private field.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[16]
            , (Button) bindings[17]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageButton) bindings[15]
            , (TextView) bindings[13]
            , (PercentRelativeLayout) bindings[21]
            , (Space) bindings[22]
            , (Space) bindings[23]
            , (Space) bindings[24]
            , (androidx.legacy.widget.Space) bindings[19]
            , (TextView) bindings[18]
            , (View) bindings[20]
            );
        // Each bound view's tag is cleared once it has been picked out of the bindings array.
        this.rootLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.leftButtonText.setTag(null);
        this.distanceText.setTag(null);
        this.spinner = (Spinner) bindings[2];
        this.spinner.setTag(null);
        this.unitText.setTag(null);
        this.labelText.setTag(null);
        this.timeText.setTag(null);
        this.paceText.setTag(null);
        this.heartRateText.setTag(null);
        this.caloriesText.setTag(null);
        this.speedText.setTag(null);
        this.elevationText.setTag(null);
        this.noteText.setTag(null);
        this.descriptionText.setTag(null);
        this.closeButton.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackNine = new com.torlelia.android.vi.listeners.ClickListener(this, 9);
        // The callbacks are built once and are never rebound. onItemClick reads workoutDetails at
        // tap time, so swapping the model needs no new listeners.
        mCallbackFive = new com.torlelia.android.vi.listeners.ClickListener(this, 5);
        mCallbackOne = new com.torlelia.android.vi.listeners.ClickListener(this, 1);
        mCallbackTwelve = new com.torlelia.android.vi.listeners.ClickListener(this, 12);
        mCallbackTen = new com.torlelia.android.vi.listeners.ClickListener(this, 10);
        mCallbackSix = new com.torlelia.android.vi.listeners.ClickListener(this, 6);
        mCallbackSeven = new com.torlelia.android.vi.listeners.ClickListener(this, 7);
        mCallbackThree = new com.torlelia.android.vi.listeners.ClickListener(this, 3);
        mCallbackEleven = new com.torlelia.android.vi.listeners.ClickListener(this, 11);
        mCallbackTwo = new com.torlelia.android.vi.listeners.ClickListener(this, 2);
        mCallbackEight = new com.torlelia.android.vi.listeners.ClickListener(this, 8);
        mCallbackFour = new com.torlelia.android.vi.listeners.ClickListener(this, 4);
        // Called after every callback field is assigned, so the first full pass installs non-null
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites the initial -1 with just 0x20. Every mask tested in executeBindings() includes 0x20, so the
     * next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted. Any other id returns false.
        if (101 == variableId) {
            setWorkoutDetails((DistanceEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 here matches case 0 in the change handler. The 0x1 bit makes every model-dependent
     * block in executeBindings() run.
     */
    @Override
    public void setWorkoutDetails(DistanceEntryViewModel workoutDetails) {
        // Registering first moves the slot-0 observer off the previous model, so that model's
        // later changes no longer set bits here.
        updateRegistration(0, workoutDetails);
        this.workoutDetails = workoutDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWorkout((DistanceEntryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWorkout(DistanceEntryViewModel workout, int fieldId) {
        // A fieldId of 0 means the whole model changed. It sets 0x1, which is part of every mask
        // in executeBindings, so every model-dependent view is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property id gets its own bit and mask: 60 sets 0x2 for the input text (mask 0x23),
        // 17 sets 0x4 for the error styling (0x25), 92 sets 0x8 for the done button's enabled
        // state (0x29), and 58 sets 0x10 for the button label (0x31).
        if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unlisted property ids return false, so the base requests no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. Bits set by a change that arrives during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String workoutChristmas = null;
        int workoutChristmas1 = 0;
        List<DistanceEntryViewModel.UnitOption> workoutUnitOptions = null;
        WorkoutDetailsBinding.PrimaryClickListener workoutCallbackPrime = null;
        WorkoutDetailsBinding.SecondaryClickListener workoutCallbackPick = null;
        boolean workoutEnabled = false;
        String workoutYear = null;
        int workoutColorBirthday = 0;
        int workoutInputStateColor = 0;
        int workoutInputLength = 0;
        DistanceEntryViewModel.InputState workoutEqualsText = null;
        WorkoutDetailsBinding.SpinnerSelectionListener workoutCallbackBirthday = null;
        DistanceEntryViewModel workout = this.workoutDetails;

        boolean workoutInputStateEqualsInputStateNormalWorkoutInputStateSpace = false;
        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

        // Unit options, the selected position and the three wrappers are refreshed only on a model
        // swap (0x1) or a full pass (0x20). No observed property id sets a bit this mask tests.
        if ((dirtyFlags & 0x21L) != 0) {
        if(workout != null) {
            // read workout::unitOptions
            workoutUnitOptions = workout.getUnitOptions();
        }
        if ((dirtyFlags & 0x21L) != 0) {
            if (workout != null) {

            if (mSecondaryListener == null) {
                mSecondaryListener = new WorkoutDetailsBinding.SecondaryClickListener();
            }
                // A null model leaves every callback null, so the buttons and spinner end up with
                // no handlers.
                workoutCallbackPick = mSecondaryListener.withWorkout(workout);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            if (workout != null) {

            if (mPrimaryListener == null) {
                mPrimaryListener = new WorkoutDetailsBinding.PrimaryClickListener();
            }
                workoutCallbackPrime = mPrimaryListener.withWorkout(workout);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
        if(workout != null) {
            // read workout::unitOptionSelected
            workoutChristmas1 = workout.getSelectedUnitPosition();
        }
        if ((dirtyFlags & 0x21L) != 0) {
            if (workout != null) {

            if (mSelectionListener == null) {
                mSelectionListener = new WorkoutDetailsBinding.SpinnerSelectionListener();
            }
                workoutCallbackBirthday = mSelectionListener.withWorkout(workout);
            }
        }
        }
        }
        // The input text follows property 60 (bit 0x2) as well as a model swap or full pass.
        if ((dirtyFlags & 0x23L) != 0) {
        if(workout != null) {
            // read workout::distanceInput
            workoutYear = workout.getInput();
        }
        }
        if ((dirtyFlags & 0x25L) != 0) {
        if(workout != null) {
            // read workout::inputState
            workoutEqualsText = workout.getInputState();
        }
            // A null model gives a null state, which is not NORMAL, so the error look (red text,
            // visible view) is chosen.
            workoutInputStateEqualsInputStateNormalWorkoutInputStateSpace = (workoutEqualsText) == (DistanceEntryViewModel.InputState.NORMAL);
        if((dirtyFlags & 0x25L) != 0) {
            if(workoutInputStateEqualsInputStateNormalWorkoutInputStateSpace) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
        // read workout::inputState == InputState.NORMAL ? @color/very_dark_gray : @color/red
        workoutInputStateColor = getColorFromResource(this.leftButtonText, workoutInputStateEqualsInputStateNormalWorkoutInputStateSpace
            ? R.color.very_dark_gray
            : R.color.red);
        // read workout::inputState == InputState.NORMAL ? View.INVISIBLE : View.VISIBLE
        workoutColorBirthday = workoutInputStateEqualsInputStateNormalWorkoutInputStateSpace
            ? View.INVISIBLE
            : View.VISIBLE;
        }
        if ((dirtyFlags & 0x29L) != 0) {
        if(workout != null) {
            // read workout::enableDone
            workoutEnabled = workout.isInputValid();
        }
        }
        if ((dirtyFlags & 0x31L) != 0) {
        if(workout != null) {
            // read workout::inputLength
            workoutInputLength = workout.getErrorCount();
        }
        if((dirtyFlags & 0x31L) != 0) {
            // Example: an error count of 3 picks distance_entry_lock_it_in, and a count of 0 picks
            // common_done. A null model reads as 0, so it shows done.
            if(workoutInputLength == 0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            // read workout::inputLength == 0 ? @string/common_done : @string/distance_entry_lock_it_in
            workoutChristmas = workoutInputLength != 0
            ? this.leftButton.getResources().getString(R.string.distance_entry_lock_it_in)
            : this.leftButton.getResources().getString(R.string.common_done);
        }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // Example trace: property 92 changes and sets 0x8. The outer block runs, but 0x8 &
            // 0x21 is 0, so these listeners and the spinner are untouched, and only the 0x29 block
            // reads isInputValid and updates leftButton.
            CommonViewBindingAdapter.setDebouncedClickListener(this.leftButton, workoutCallbackPrime, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.rightButton, workoutCallbackPick, (Long) null);
            // The spinner gets the options together with the position to select, so it shows the
            // model's current unit.
            com.torlelia.android.vi.binding.AdapterViewBindings.bindItems(this.spinner,workoutChristmas1, DistanceEntryViewModel.DISTANCE_ITEM_BINDING, 0,workoutUnitOptions);
            // Only item selection is forwarded. Nothing-selected and inverse-binding callbacks are
            // passed as null.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, workoutCallbackBirthday, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, workoutChristmas);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Reads the model's validity, so the done button is disabled while isInputValid is
            // false. It is also disabled when no model is bound.
            this.leftButton.setEnabled(workoutEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Color and visibility share mask 0x25, so the text color and distanceText's
            // visibility always switch together.
            this.leftButtonText.setTextColor(workoutInputStateColor);
        this.distanceText.setVisibility(workoutColorBirthday);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButtonText, workoutYear);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed on the full pass only, because these callbacks never change after
            // construction.
            CommonViewBindingAdapter.setDebouncedClickListener(this.heartRateText, this.mCallbackFour, Long.valueOf(0L));

        // The view-to-id pairing is not in visual order. unitText sends 11 (KEY_0), statusText
        // sends 10 (KEY_PERIOD) and closeButton sends 12 (backspace).
        CommonViewBindingAdapter.setDebouncedClickListener(this.unitText, this.mCallbackEleven, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.labelText, this.mCallbackOne, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.timeText, this.mCallbackTwo, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.paceText, this.mCallbackThree, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.caloriesText, this.mCallbackFive, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.speedText, this.mCallbackSix, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.elevationText, this.mCallbackSeven, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.noteText, this.mCallbackEight, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.descriptionText, this.mCallbackNine, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.closeButton, this.mCallbackTwelve, Long.valueOf(0L));
        CommonViewBindingAdapter.setDebouncedClickListener(this.statusText, this.mCallbackTen, Long.valueOf(0L));
        }
    }

    @Override
    public final void onItemClick(int childId, View view) {
        // Ids outside 1 to 12 match no case and do nothing.
        switch (childId) {
            case 1:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull12 = (workoutDetails) != (null);
                // The field is read at tap time. Taps made while no model is bound are ignored
                // instead of throwing.
                if (workoutJavaLangObjectNull12) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_1);
                }
                break;
            case 2:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull1 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull1) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_2);
                }
                break;
            case 3:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull2 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull2) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_3);
                }
                break;
            case 4:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull3 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull3) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_4);
                }
                break;
            case 5:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull4 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull4) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_5);
                }
                break;
            case 6:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull5 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull5) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_6);
                }
                break;
            case 7:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull6 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull6) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_7);
                }
                break;
            case 8:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull7 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull7) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_8);
                }
                break;
            case 9:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull8 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull8) {

                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_9);
                }
                break;
            case 10:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull9 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull9) {

                    // Id 10 is the decimal point, not a digit.
                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_PERIOD);
                }
                break;
            case 11:
                // workout.onKeyClick
                boolean workoutJavaLangObjectNull10 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull10) {

                    // Id 11 is the zero key, so digit ids do not match the digit for 0.
                    workoutDetails.onKeyPressed(DistanceEntryViewModel.Key.KEY_0);
                }
                break;
            case 12:
                // workout.onDelete
                boolean workoutJavaLangObjectNull11 = (workoutDetails) != (null);
                if (workoutJavaLangObjectNull11) {

                    // Id 12 removes input through onBackspace instead of pressing a key.
                    workoutDetails.onBackspace();
                }
                break;
        }
    }
    /**
     * Installed on leftButton. Its taps reach the model's onSave.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private DistanceEntryViewModel workout;

        public PrimaryClickListener withWorkout(DistanceEntryViewModel value) {
            this.workout = value;
            // Returns null for a null model so the adapter clears the handler. onClick is
            // therefore never reached with a null workout by this path.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.workout.onSave(arg0);
        }
    }
    /**
     * Installed on rightButton. Its taps reach the model's onCancel.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private DistanceEntryViewModel workout;

        public SecondaryClickListener withWorkout(DistanceEntryViewModel value) {
            this.workout = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.workout.onCancel(arg0);
        }
    }
    /**
     * Installed on the spinner. It passes the adapter view, the item view, the position and the id
     * straight to onUnitsSelected.
     */
    public static class SpinnerSelectionListener implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
        private DistanceEntryViewModel workout;

        public SpinnerSelectionListener withWorkout(DistanceEntryViewModel value) {
            this.workout = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(AdapterView item0, View item1, int item2, long item3) {
            this.workout.onUnitsSelected(item0, item1, item2, item3);
        }
    }
}
