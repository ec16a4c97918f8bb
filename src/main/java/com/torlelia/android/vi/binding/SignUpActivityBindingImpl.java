/*
 * Binds a SignUpViewModel to the sign-up layout and its included header. setViewModel registers
 * the model as observable local field 1, whose property notifications reach onViewModelChange and
 * set dirty bits. executeBindings reads only the model values whose bits are set and writes them
 * into the views. Bit 0x2 means a new or wholly changed model, 0x4 the error text, 0x8 form
 * validity, 0x10 loading, and 0x20 invalidateAll. Clicks and spinner selections reach the model
 * through four small listener classes, which are created once and rebound on every pass that sets
 * listeners. Each pass ends by running the header binding's pending work.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.signup.SignUpViewModel;
import com.torlelia.android.vi.widget.v2.DebugActionButton;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

import java.util.List;

public class SignUpActivityBindingImpl extends SignUpActivityBinding {

    /**
     * There are 17 binding slots. The view in slot 1 (the header ConstraintLayout) contains the
     * included onboarding_header layout, whose binding goes into slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(1, new String[]{"onboarding_header"}, new int[]{13}, new int[]{R.layout.onboarding_header});
        // Views that have ids but no expressions get fixed slots 14 to 16, so mapBindings can
        // place them.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scroll_view, 14);
        VIEWS_WITH_IDS.put(R.id.divider, 15);
        VIEWS_WITH_IDS.put(R.id.progress, 16);
    }
    private final RelativeLayout relativeRoot;
    private final ConstraintLayout headerLayout;
    private final DebugActionButton debugButton;
    private final FrameLayout frameContainer;
    private NextClickListener nextListener;
    private StepSelectedListener stepListener;
    private BackClickListener backListener;
    private SkipClickListener skipListener;
    /**
     * The constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public SignUpActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }
    private SignUpActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: slot 0 is routed to onDebugButtonChange and slot 1 holds
        // the view model. Each index below must match the slots mapBindings filled from the
        // layout, INCLUDES and VIEWS_WITH_IDS.
        super(bindingComponent, root, 2
                , (Spinner) bindings[5]
                , (FrameLayout) bindings[15]
                , (TextView) bindings[9]
                , (DrawableCenterButton) bindings[2]
                , (Button) bindings[10]
                , (SetupItemBinding) bindings[13]
                , (ViEditTextWithLabel) bindings[4]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (ProgressBar) bindings[16]
                , (ScrollView) bindings[14]
                , (TextView) bindings[8]
                , (ViEditTextWithLabel) bindings[3]
        );
        // Slots 11 and 12 are views that only this subclass uses, so they are stored here rather
        // than in the superclass.
        this.debugButton = (DebugActionButton) bindings[11];
        this.frameContainer = (FrameLayout) bindings[12];
        this.spinner.setTag(null);
        this.labelText.setTag(null);
        this.continueButton.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.debugButton.setTag(null);
        this.frameContainer.setTag(null);
        this.nextButton.setTag(null);
        this.username.setTag(null);
        this.hintLabel.setTag(null);
        this.phoneNumber.setTag(null);
        this.stepLabel.setTag(null);
        this.password.setTag(null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The header is a child binding with its own dirty bits, so it is invalidated too.
        // hasPendingBindings likewise reports the header's pending work.
        toolbarHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignUpViewModel ViewModel) {
        // Moves the observer in slot 1 to the new model, so notifications from an earlier model
        // stop setting bits here.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDebugButtonChange((SetupItemBinding) object, fieldId);
            case 1 :
                return onViewModelChange((SignUpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDebugButtonChange(SetupItemBinding DebugButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChange(SignUpViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed, so it gets the same 0x2 bit as setting a
            // new model.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // 148 is BR.errorMessageText, the id SignUpViewModel notifies for the message.
            case 148:
            // Both ids set 0x4, which refreshes only the label text.
            case 138: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Id 30 sets 0x10 and 0x8 together, so it refreshes both the loading frame and the
            // next button's enabled state.
            case 30: {
                synchronized(this) {
                    mDirtyFlags |= 0x18L;
                }
                return true;
            }
            // 149 is BR.formValid, the id SignUpViewModel notifies on each text change.
            case 149:
            // Both ids set only 0x8, so only the next button's enabled state is re-read.
            case 57: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. Notifications that arrive during this
        // pass set fresh bits, which are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpViewModel viewModel = this.viewModel;
        // 0x22 means a new model or a full invalidation. Only then are the spinner, listeners,
        // text watchers and header state rebound.
        long countryDirtyFlags = dirtyFlags & 0x22L;
        // Obtained from a static accessor, so it does not depend on the model being non-null.
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = countryDirtyFlags != 0 ? SignUpViewModel.getItemBinding() : null;
        SkipClickListener viewModelOnDebugOptionClicked;
        StepSelectedListener viewModelOnCountrySelected;
        boolean viewModelIsLoading;
        BackClickListener viewModelOnNextClicked;
        String viewModelLine2Hint;
        boolean viewModelFormValid;
        String viewModelLabelText;
        NextClickListener viewModelOnFbSignUpClicked;
        List<String> viewModelCountryNames;
        int viewModelSelectedCountryIndex;
        boolean viewModelCountrySelectionVisible;

        // 0x3e covers every bit except 0x1. Each value below is read from the model only when its
        // own mask is set and the model is non-null; otherwise it falls back to false, 0 or null.
        // Example: after id 30, dirtyFlags is 0x18, so isLoading and getFormValid are read while
        // the country values keep their defaults.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x32L) != 0 && viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
            } else {
                viewModelIsLoading = false;
            }
            if (countryDirtyFlags != 0 && viewModel != null) {
                viewModelCountryNames = viewModel.getCountryNames();
                // The listener stubs are created once per binding and reused. bind points each one
                // at the current model.
                if (nextListener == null) {
                    // reuse previous value if not first time
                    nextListener = new NextClickListener();
                }
                viewModelOnFbSignUpClicked = nextListener.bind(viewModel);
                viewModelSelectedCountryIndex = viewModel.getSelectedCountryIndex();
                viewModelLine2Hint = viewModel.getDialingCodePrefix();
                if (stepListener == null) {
                    stepListener = new StepSelectedListener();
                }
                viewModelOnCountrySelected = stepListener.bind(viewModel);
                if (backListener == null) {
                    backListener = new BackClickListener();
                }
                viewModelOnNextClicked = backListener.bind(viewModel);
                if (skipListener == null) {
                    skipListener = new SkipClickListener();
                }
                viewModelOnDebugOptionClicked = skipListener.bind(viewModel);
                // The result controls the visibility of the spinner, the hint label and the phone
                // field below.
                viewModelCountrySelectionVisible = viewModel.isPhoneRequired();
            } else {
                viewModelOnFbSignUpClicked = null;
                viewModelCountryNames = null;
                viewModelOnCountrySelected = null;
                viewModelOnNextClicked = null;
                viewModelOnDebugOptionClicked = null;
                viewModelSelectedCountryIndex = 0;
                viewModelLine2Hint = null;
                viewModelCountrySelectionVisible = false;
            }
            if ((dirtyFlags & 0x2aL) != 0 && viewModel != null) {
                viewModelFormValid = viewModel.getFormValid();
            } else {
                viewModelFormValid = false;
            }
            if ((dirtyFlags & 0x26L) != 0 && viewModel != null) {
                viewModelLabelText = viewModel.getErrorMessageText();
            } else {
                viewModelLabelText = null;
            }
        } else {
            viewModelCountrySelectionVisible = false;
            viewModelSelectedCountryIndex = 0;
            viewModelCountryNames = null;
            viewModelOnCountrySelected = null;
            viewModelOnNextClicked = null;
            viewModelLine2Hint = null;
            viewModelOnFbSignUpClicked = null;
            viewModelOnDebugOptionClicked = null;
            viewModelLabelText = null;
            viewModelIsLoading = false;
            viewModelFormValid = false;
        }
        if (countryDirtyFlags != 0) {
            CommonViewBindingAdapter.setVisible(this.spinner, viewModelCountrySelectionVisible);
            AdapterViewBindings.bindItems(this.spinner, viewModelSelectedCountryIndex, itemBinding, 0, viewModelCountryNames);
            // Only the selection callback is forwarded; the nothing-selected callback and the
            // inverse listener are passed as null.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, viewModelOnCountrySelected, (AdapterViewBindingAdapter.OnNothingSelected) null, (InverseBindingListener) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.continueButton, viewModelOnFbSignUpClicked, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.debugButton, viewModelOnDebugOptionClicked, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.nextButton, viewModelOnNextClicked, (Long) null);
            // The model itself is passed as the header's state. Below, it is also passed as the
            // on-text-changed callback for the username, phone and password fields, so typing
            // reaches the model directly.
            this.toolbarHeader.setState(viewModel);
            ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.username, (TextViewBindingAdapter.BeforeTextChanged) null, viewModel, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            CommonViewBindingAdapter.setVisible(this.hintLabel, viewModelCountrySelectionVisible);
            this.hintLabel.setHint(viewModelLine2Hint);
            CommonViewBindingAdapter.setVisible((View) this.phoneNumber, viewModelCountrySelectionVisible);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (TextViewBindingAdapter.BeforeTextChanged) null, viewModel, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.password, (TextViewBindingAdapter.BeforeTextChanged) null, viewModel, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        // 0x26 covers a new model, bit 0x4 and invalidateAll. With a null model the label text is
        // set to null.
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLabelText);
        }
        // 0x32 covers a new model, bit 0x10 and invalidateAll. The frame container is shown only
        // while isLoading returns true.
        if ((dirtyFlags & 0x32L) != 0) {
            CommonViewBindingAdapter.setVisible(this.frameContainer, viewModelIsLoading);
        }
        // 0x2a covers a new model, bit 0x8 and invalidateAll. The next button is enabled only
        // while getFormValid returns true, and it is disabled when the model is null.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.nextButton.setEnabled(viewModelFormValid);
        }
        // Static content that is written only on a full invalidation. The header subtitle formats
        // R.string.step_x_of_y with the arguments 1 and 5.
        if ((dirtyFlags & 0x20L) != 0) {
            this.toolbarHeader.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 1, 5));
            this.toolbarHeader.setTitle(getRoot().getResources().getString(R.string.sign_up_title));
            HtmlTextBindingAdapter.setLinkEnabled(this.stepLabel, true);
        }
        // Runs the header's pending bindings after its title, subtitle and state have been set
        // above, so they are applied in the same pass.
        executeBindingsOn(this.toolbarHeader);
    }
    // Listener Stub Implementations
    public static class StepSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {
        private SignUpViewModel value;
        /**
         * Stores the model from the latest pass and returns null for a null model, so the caller
         * passes no listener to the view instead of this stub.
         */
        public StepSelectedListener bind(SignUpViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        /**
         * Forwards spinner selections to the model's onItemSelected with the same arguments.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            this.value.onItemSelected(parent, view, position, id);
        }
    }
    /**
     * Forwards clicks on nextButton to onNextClicked.
     */
    public static class BackClickListener implements View.OnClickListener{
        private SignUpViewModel value;
        public BackClickListener bind(SignUpViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onNextClicked(view);
        }
    }
    /**
     * Forwards clicks on continueButton to onFbSignUpClicked.
     */
    public static class NextClickListener implements View.OnClickListener{
        private SignUpViewModel value;
        public NextClickListener bind(SignUpViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onFbSignUpClicked(view);
        }
    }
    /**
     * Forwards clicks on debugButton to onDebugOptionClicked.
     */
    public static class SkipClickListener implements View.OnClickListener{
        private SignUpViewModel value;
        public SkipClickListener bind(SignUpViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onDebugOptionClicked(view);
        }
    }
}
