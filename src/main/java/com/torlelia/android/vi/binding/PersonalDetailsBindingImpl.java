/*
 * Binds the personal-details setup screen to a PersonalDetailsViewModel: several labelled text
 * inputs, gender and units radio buttons, a save button, a debug button, a loading overlay and an
 * included header. Model property changes arrive in onFieldChange, which turns each property id
 * into dirty bits. executeBindings then takes and clears those bits under the lock, calls only the
 * getters whose bits are set, writes the matching views and last runs the header's own pending
 * bindings. User input flows back through the firstName inverse listener, four indexed click
 * callbacks into onItemClick, and reusable listener stubs that forward focus and click events to
 * view-model methods. setModel, or setVariable with id 101, supplies the model; without one, views
 * get empty, unchecked, disabled or null-listener values.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.setup.details.PersonalDetailsViewModel;
import com.torlelia.android.vi.widget.v2.DebugActionButton;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

/**
 * Implements ClickHandler so the four ClickListener instances built in the constructor can route
 * radio-button clicks back into onItemClick by index.
 */
public class PersonalDetailsBindingImpl extends PersonalDetailsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the size of the bindings array; slot 1, the ConstraintLayout, hosts the
        // onboarding_header include, whose binding is placed at slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"onboarding_header"},
            new int[] {13},
            new int[] {R.layout.onboarding_header});
        // These views are found by resource id rather than by binding tag; each number is the slot
        // the constructor casts from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_info_text, 14);
        sViewsWithIds.put(R.id.gender_label, 15);
        sViewsWithIds.put(R.id.gender_toggle, 16);
        sViewsWithIds.put(R.id.units_label, 17);
        sViewsWithIds.put(R.id.units_toggle, 18);
        sViewsWithIds.put(R.id.progress, 19);
    }
    /**
     * Slots 0, 1, 11 and 12 are kept here because the base constructor takes no parameter for
     * them.
     */
    private final RelativeLayout mRootLayout;
    private final ConstraintLayout mConstraintRoot;
    private final DebugActionButton mDebugButton;
    private final FrameLayout mFrameLayout;
    /**
     * Built once in the constructor and attached to the radios only on a full invalidation (bit
     * 0x400), since they depend on no model value.
     */
    private final View.OnClickListener mFemaleClickListener;
    private final View.OnClickListener mMaleClickListener;
    private final View.OnClickListener mUsClickListener;
    private final View.OnClickListener mMetricClickListener;
    // listeners
    private PersonalDetailsBindingImpl.EmailFocusListener mEmailFocusListener;
    /**
     * Listener stubs are created lazily on the first bind with a non-null model and reused
     * afterwards; a rebind only swaps the model they forward to.
     */
    private PersonalDetailsBindingImpl.NameFocusListener mNameFocusListener;
    private PersonalDetailsBindingImpl.BackClickListener mBackClickListener;
    private PersonalDetailsBindingImpl.ContentFocusListener mContentFocusListener;
    private PersonalDetailsBindingImpl.NextClickListener mNextClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mInputCallback = new InverseBindingListener() {
        // Runs when the firstName widget reports a text change: the adapter supplies its current
        // text and it is written to the model through setFirstName. With no model set, the typed
        // text is dropped.
        @Override
        public void onChange() {
            // Inverse of model.getFirstName() is model.setFirstName(callbackArg_0)
            String callbackArg_0 = ViEditTextWithLabelBindingAdapter.getTextValue(firstName);
            // localize variables for thread safety
            PersonalDetailsViewModel model = presenter;
            if (model != null) {
                model.setFirstName(callbackArg_0);
            }
        }
    };

    public PersonalDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into the 20-slot array using the include and id tables, then
        // hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PersonalDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, 0 for the included header and 1 for the model,
        // matching the cases in onFieldChange. The slot indices here must agree with sIncludes and
        // sViewsWithIds, or a view is cast to the wrong type.
        super(bindingComponent, root, 2
            , (TextView) bindings[14]
            , (ViEditTextWithLabel) bindings[3]
            , (RadioButton) bindings[5]
            , (ViEditTextWithLabel) bindings[2]
            , (TextView) bindings[15]
            , (RadioGroup) bindings[16]
            , (ViEditTextWithLabel) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (Button) bindings[10]
            , (SetupItemBinding) bindings[13]
            , (ProgressBar) bindings[19]
            , (TextView) bindings[17]
            , (RadioGroup) bindings[18]
            , (RadioButton) bindings[7]
            , (ViEditTextWithLabel) bindings[9]
            );
        // Tags are cleared only on tag-located views; the id-located slots 14 to 19 and the
        // include at 13 are not touched.
        this.firstNameInput.setTag(null);
        this.maleRadio.setTag(null);
        this.firstName.setTag(null);
        this.emailInput.setTag(null);
        this.femaleRadio.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mConstraintRoot = (ConstraintLayout) bindings[1];
        this.mConstraintRoot.setTag(null);
        this.mDebugButton = (DebugActionButton) bindings[11];
        this.mDebugButton.setTag(null);
        this.mFrameLayout = (FrameLayout) bindings[12];
        this.mFrameLayout.setTag(null);
        this.otherRadio.setTag(null);
        this.saveButton.setTag(null);
        this.noneRadio.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        // listeners
        mFemaleClickListener = new ClickListener(this, 2);
        mMaleClickListener = new ClickListener(this, 1);
        mUsClickListener = new ClickListener(this, 4);
        mMetricClickListener = new ClickListener(this, 3);
        // Marks everything dirty and schedules the first bind, so the views stay unbound until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than OR-ing it. Every mask tested in executeBindings contains 0x400, so
     * one pass rewrites all views, and the listeners and header texts gated on 0x400 alone are
     * attached again. The header binding is invalidated as well, so its own content is rebuilt.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        includedSetup.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding holds any dirty bit or the included header still has
     * unbound changes; the lock covers only the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedSetup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 101 is accepted; any other id returns false and changes nothing. For id
     * 101, a value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setModel((PersonalDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the model as observed field 1 so its property notifications reach onChangeModel,
     * stores it in presenter, sets bit 0x2 and schedules a rebind. Bit 0x2 is in every model mask,
     * so all model-driven views are refreshed. Passing null makes each of them fall back to its
     * default.
     */
    public void setModel(PersonalDetailsViewModel Model) {
        updateRegistration(1, Model);
        this.presenter = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot: 0 is the included header and 1 is the model; any
     * other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((SetupItemBinding) object, fieldId);
            case 1 :
                return onChangeModel((PersonalDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, sets bit 0x1; other header properties are
     * ignored here and trigger no model reads.
     */
    private boolean onChangeHeader(SetupItemBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id maps to the bits of the views that read it, and most also set 0x100 so
     * isNextEnabled is read again. Example: fieldId 120 ORs 0x1e0, which is 0x20 for units, 0x40
     * for height text, 0x80 for weight text and 0x100 for next-enabled. Ids not listed return
     * false and schedule nothing.
     */
    private boolean onChangeModel(PersonalDetailsViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x104L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x108L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x110L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x1e0L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x140L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x180L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x300L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits under the lock, so a change arriving during the pass sets
     * fresh bits and is handled by the next pass rather than lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, and every getter below uses this snapshot even if
        // setModel runs meanwhile.
        PersonalDetailsViewModel model = presenter;
        PersonalDetailsBindingImpl.EmailFocusListener emailFocusListener;
        PersonalDetailsBindingImpl.NameFocusListener nameFocusListener;
        PersonalDetailsBindingImpl.BackClickListener backClickListener;
        PersonalDetailsBindingImpl.ContentFocusListener contentFocusListener;
        PersonalDetailsBindingImpl.NextClickListener nextClickListener;
        boolean genderFemale;
        boolean genderMale;
        String modelFirstName;
        String modelWeightText;
        boolean unitsUs;
        boolean modelLoading;
        boolean modelNextEnabled;
        String modelHeightText;
        boolean unitsSet;
        String modelBirthdayText;
        boolean unitsMetric;

        // 0x7fe covers every model bit plus 0x400, so a pass triggered only by the header (0x1)
        // skips all model reads.
        if ((dirtyFlags & 0x7feL) != 0) {
            // Listener stubs are rebound only when the model is replaced (0x2) or on full
            // invalidation. With a null model all five are null, which passes null listeners to
            // the views.
            if ((dirtyFlags & 0x402L) != 0 && model != null) {
                if (mEmailFocusListener == null) {
                    mEmailFocusListener = new PersonalDetailsBindingImpl.EmailFocusListener();
                }
                emailFocusListener = mEmailFocusListener.setViewModel(model);
                if (mNameFocusListener == null) {
                    mNameFocusListener = new PersonalDetailsBindingImpl.NameFocusListener();
                }
                nameFocusListener = mNameFocusListener.setViewModel(model);
                if (mBackClickListener == null) {
                    mBackClickListener = new PersonalDetailsBindingImpl.BackClickListener();
                }
                backClickListener = mBackClickListener.setViewModel(model);
                if (mContentFocusListener == null) {
                    mContentFocusListener = new PersonalDetailsBindingImpl.ContentFocusListener();
                }
                contentFocusListener = mContentFocusListener.setViewModel(model);
                if (mNextClickListener == null) {
                    mNextClickListener = new PersonalDetailsBindingImpl.NextClickListener();
                }
                nextClickListener = mNextClickListener.setViewModel(model);
            } else {
                emailFocusListener = null;
                nameFocusListener = null;
                nextClickListener = null;
                backClickListener = null;
                contentFocusListener = null;
            }
            // Example: after fieldId 120 the flags hold 0x1e0, so 0x482 matches and the weight
            // text is read, while the birthday read (0x40a) is skipped.
            if ((dirtyFlags & 0x482L) != 0 && model != null) {
                // read model.weightText
                modelWeightText = model.getWeightText();
            } else {
                modelWeightText = null;
            }
            // Each value is read only when its own bit, 0x2 or 0x400 is set; otherwise it keeps
            // its default, and the view update below is skipped by the same mask.
            modelBirthdayText = (dirtyFlags & 0x40aL) != 0 && model != null ? model.getBirthdayText() : null;
            modelLoading = (dirtyFlags & 0x602L) != 0 && model != null ? model.getLoading() : false;
            modelNextEnabled = (dirtyFlags & 0x502L) != 0 && model != null ? model.isNextEnabled() : false;
            modelHeightText = (dirtyFlags & 0x442L) != 0 && model != null ? model.getHeightText() : null;
            // A null gender, from the model or from having no model, leaves both gender flags
            // false, so neither gender radio is checked.
            if ((dirtyFlags & 0x412L) != 0) {
                TrainerUser.Gender gender;
                if (model != null) {
                    // read model.gender
                    gender = model.getGender();
                } else {
                    gender = null;
                }
                genderFemale = gender == TrainerUser.Gender.FEMALE;
                genderMale = gender == TrainerUser.Gender.MALE;
            } else {
                genderMale = false;
                genderFemale = false;
            }
            // unitsSet is false only when units is null; it enables emailInput and phoneInput
            // below, so both stay disabled until units are chosen. Example: METRIC gives
            // unitsMetric true, unitsUs false and unitsSet true.
            if ((dirtyFlags & 0x422L) != 0) {
                TrainerSettings.Units units;
                if (model != null) {
                    // read model.units
                    units = model.getUnits();
                } else {
                    units = null;
                }
                unitsUs = units == TrainerSettings.Units.US;
                unitsSet = units != null;
                unitsMetric = units == TrainerSettings.Units.METRIC;
            } else {
                unitsMetric = false;
                unitsUs = false;
                unitsSet = false;
            }
            if ((dirtyFlags & 0x406L) != 0 && model != null) {
                // read model.firstName
                modelFirstName = model.getFirstName();
            } else {
                modelFirstName = null;
            }
        } else {
            // These defaults are never written to a view, because every setter below is gated by a
            // mask that includes 0x400, which lies inside 0x7fe.
            modelBirthdayText = null;
            modelFirstName = null;
            emailFocusListener = null;
            nameFocusListener = null;
            nextClickListener = null;
            modelHeightText = null;
            backClickListener = null;
            contentFocusListener = null;
            modelWeightText = null;
            genderMale = false;
            unitsSet = false;
            unitsMetric = false;
            genderFemale = false;
            unitsUs = false;
            modelLoading = false;
            modelNextEnabled = false;
        }
        // batch finished
        if ((dirtyFlags & 0x40aL) != 0) {
            // Setters use the same masks as the reads above, so a view is touched only when a
            // value it shows was read in this pass.
            ViEditTextWithLabelBindingAdapter.setTextIfChanged(this.firstNameInput, modelBirthdayText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            ViEditTextWithLabelBindingAdapter.setOnFocusChange(this.firstNameInput, emailFocusListener, false);
            ViEditTextWithLabelBindingAdapter.setOnFocusChange(this.emailInput, contentFocusListener, false);
            CommonViewBindingAdapter.setDebouncedClickListener(this.mDebugButton, nextClickListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.saveButton, backClickListener, null);
            includedSetup.setState(model);
            ViEditTextWithLabelBindingAdapter.setOnFocusChange(this.phoneInput, nameFocusListener, false);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.maleRadio, genderFemale);
            CompoundButtonBindingAdapter.setChecked(this.femaleRadio, genderMale);
        }
        // Bit 0x400 alone: the click listeners, the inverse text listener and the header texts
        // depend on no model value, so they are set only on full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.maleRadio, mFemaleClickListener, null);
            ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.firstName, (TextViewBindingAdapter.BeforeTextChanged) null
                , (TextViewBindingAdapter.OnTextChanged) null
                , (TextViewBindingAdapter.AfterTextChanged) null
                , mInputCallback);
            CommonViewBindingAdapter.setDebouncedClickListener(this.femaleRadio, mMaleClickListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.otherRadio, mMetricClickListener, null);
            includedSetup.setTitle(getRoot().getResources().getString(R.string.personal_details_title));
            // The subtitle is the step_x_of_y string formatted with the arguments 3 and 5.
            includedSetup.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 3, 5));
            CommonViewBindingAdapter.setDebouncedClickListener(this.noneRadio, mUsClickListener, null);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            ViEditTextWithLabelBindingAdapter.setTextIfChanged(this.firstName, modelFirstName);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            ViEditTextWithLabelBindingAdapter.setTextIfChanged(this.emailInput, modelHeightText);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            // Both inputs follow unitsSet: each is enabled exactly when the model has units.
            ViEditTextWithLabelBindingAdapter.setEditTextEnabled(this.emailInput, unitsSet);
            CompoundButtonBindingAdapter.setChecked(this.otherRadio, unitsMetric);
            CompoundButtonBindingAdapter.setChecked(this.noneRadio, unitsUs);
            ViEditTextWithLabelBindingAdapter.setEditTextEnabled(this.phoneInput, unitsSet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // mFrameLayout is visible while getLoading returns true and hidden when it is false or
            // no model is set.
            CommonViewBindingAdapter.setVisible(this.mFrameLayout, modelLoading);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // saveButton is enabled only while isNextEnabled is true; with no model it is
            // disabled.
            this.saveButton.setEnabled(modelNextEnabled);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            ViEditTextWithLabelBindingAdapter.setTextIfChanged(this.phoneInput, modelWeightText);
        }
        // Runs the included header's pending bindings last, so the setState call and the title and
        // subtitle set in this same pass are applied before returning.
        executeBindingsOn(includedSetup);
    }

    // callback impls
    @Override
    public final void onItemClick(int index, View callbackArg_0) {
        // index is the number each ClickListener was built with: 1 MALE, 2 FEMALE, 3 METRIC, 4 US.
        // A click with no model set does nothing.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                PersonalDetailsViewModel model = presenter;
                if (model != null) {
                    model.setGender(TrainerUser.Gender.MALE);
                }
                break;
            }
            case 2: {
                PersonalDetailsViewModel model = presenter;
                if (model != null) {
                    model.setGender(TrainerUser.Gender.FEMALE);
                }
                break;
            }
            case 3: {
                PersonalDetailsViewModel model = presenter;
                if (model != null) {
                    model.setUnits(TrainerSettings.Units.METRIC);
                }
                break;
            }
            case 4: {
                PersonalDetailsViewModel model = presenter;
                if (model != null) {
                    model.setUnits(TrainerSettings.Units.US);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class EmailFocusListener implements View.OnFocusChangeListener{
        /**
         * Holds the model from the last bind. setViewModel returns null for a null model, so a
         * view gets no listener rather than a stub whose onFocusChange would dereference null.
         */
        private PersonalDetailsViewModel value;
        public PersonalDetailsBindingImpl.EmailFocusListener setViewModel(PersonalDetailsViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // Forwards the view and whether it gained or lost focus to showDatePicker.
            this.value.showDatePicker(arg0, arg1);
        }
    }
    public static class NameFocusListener implements View.OnFocusChangeListener{
        private PersonalDetailsViewModel value;
        public PersonalDetailsBindingImpl.NameFocusListener setViewModel(PersonalDetailsViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // Forwards the view and the focus state to showWeightPicker.
            this.value.showWeightPicker(arg0, arg1);
        }
    }
    public static class BackClickListener implements View.OnClickListener{
        private PersonalDetailsViewModel value;
        public PersonalDetailsBindingImpl.BackClickListener setViewModel(PersonalDetailsViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model's onNextClicked.
            this.value.onNextClicked(arg0);
        }
    }
    public static class NextClickListener implements View.OnClickListener{
        private PersonalDetailsViewModel value;
        public PersonalDetailsBindingImpl.NextClickListener setViewModel(PersonalDetailsViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model's onPrefillClicked.
            this.value.onPrefillClicked(arg0);
        }
    }
    public static class ContentFocusListener implements View.OnFocusChangeListener{
        private PersonalDetailsViewModel value;
        public PersonalDetailsBindingImpl.ContentFocusListener setViewModel(PersonalDetailsViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // Forwards the view and the focus state to showHeightPicker.
            this.value.showHeightPicker(arg0, arg1);
        }
    }
    // dirty flag: one bit per pending change
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
