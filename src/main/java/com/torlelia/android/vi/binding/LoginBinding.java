/*
 * Binds a LoginViewModel into the sign-in screen. It covers the error text, three debounced click
 * handlers, the username and password fields, a loading overlay, the enabled state of the sign-up
 * button and an included header layout. Replacing the model, and each of the model's property
 * notifications, ORs a bit into mDirtyFlags; executeBindings reads the bits once, clears them and
 * updates only the views whose mask matches. Bit 1 comes from the included header and bit 2 from a
 * new or fully changed model. Bit 4 comes from property 138, bit 8 from property 57 or 30, bit 16
 * from property 30, and bit 32 from a full rebind. Each pass ends by flushing the included header
 * binding, and invalidateAll and hasPendingBindings also reach into it.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.login.LoginViewModel;
import com.torlelia.android.vi.widget.v2.DrawableCenterButton;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public class LoginBinding extends LoginActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve binding slots. Slot 1, the ConstraintLayout, hosts an include of
        // onboarding_header whose binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"onboarding_header"}, new int[]{9}, new int[]{R.layout.onboarding_header});
        // divider and progress are located by id rather than by tag, at slots 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }

    private final RelativeLayout mRelativeRoot;
    private final ConstraintLayout mConstraintRoot;
    private final FrameLayout mFrameContainer;
    /**
     * Each listener is created on the first bind that has a model and then reused; later binds
     * only swap its model.
     */
    private LoginBinding.FirstClickListener mFirstClickListener;
    private LoginBinding.SecondClickListener mSecondClickListener;
    private LoginBinding.ThirdClickListener mThirdClickListener;
    // Bit set of bindings waiting to be re-executed; 0x20 requests a full rebind.
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are used: 0 for the included header and 1 for the LoginViewModel
        // registered in setLoginViewModel. Slot 10 (divider) is passed as a FrameLayout and slot
        // 11 (progress) as a ProgressBar.
        super(bindingComponent, root, 2, (FrameLayout) bindings[10], (TextView) bindings[5], (DrawableCenterButton) bindings[2], (TextView) bindings[6], (Button) bindings[7], (SetupItemBinding) bindings[9], (ViEditTextWithLabel) bindings[4], (ProgressBar) bindings[11], (ViEditTextWithLabel) bindings[3]);
        this.headerText.setTag(null);
        this.loginButton.setTag(null);
        this.footerText.setTag(null);
        this.mRelativeRoot = (RelativeLayout) bindings[0];
        this.mRelativeRoot.setTag(null);
        this.mConstraintRoot = (ConstraintLayout) bindings[1];
        this.mConstraintRoot.setTag(null);
        this.mFrameContainer = (FrameLayout) bindings[8];
        this.mFrameContainer.setTag(null);
        this.signUpButton.setTag(null);
        this.username.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 matches every mask in executeBindings, including the one that sets the header
            // title only on a full rebind.
            this.mDirtyFlags = 32L;
        }

        // The included header keeps its own dirty state, so it is invalidated too.
        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included header counts as pending here as well, because
        // executeBindings flushes it at the end.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is handled; any other id returns false.
        if (101 == variableId) {
            this.setLoginViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
        // Local field 1 routes the model's notifications to onChangeLoginViewModel.
        this.updateRegistration(1, LoginViewModel);
        this.viewModel = LoginViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeOnboardingHeader((SetupItemBinding) object, fieldId);
            case 1:
                return this.onChangeLoginViewModel((LoginViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOnboardingHeader(SetupItemBinding OnboardingHeader, int fieldId) {
        // Only a whole-object change (field 0) of the header is tracked. Bit 1 is in none of the
        // masks in executeBindings, so it only schedules a pass that ends with executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoginViewModel(LoginViewModel LoginViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 24L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock lets notifications that arrive
            // mid-pass set new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean loading = false;
        boolean InputValid = false;

        LoginViewModel viewModel = this.viewModel;
        String errorMessage = null;
        LoginBinding.ThirdClickListener loginViewModelOn = null;
        SecondClickListener secondClickListener = null;
        FirstClickListener firstClickListener = null;
        // 62 is every bit except the header's 1. The masks below are: 50 (model, property 30,
        // full) for loading; 34 (model, full) for listeners; 42 (model, properties 57/30, full)
        // for input validity; 38 (model, property 138, full) for the error text.
        if ((62L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 50L) != 0L && viewModel != null) {
                loading = viewModel.getLoading();
            }

            // With a null model, the three listener locals stay null and are passed on as null.
            if ((dirtyFlags & 34L) != 0L && viewModel != null) {
                ThirdClickListener thirdClickListener = this.mThirdClickListener;
                if (this.mThirdClickListener == null) {
                    thirdClickListener = new ThirdClickListener();
                    this.mThirdClickListener = thirdClickListener;
                }

                // The wiring below decides which model method each view reaches. signUpButton gets
                // the listener that calls onLoginClicked, loginButton the one that calls
                // onFacebookLoginClicked, and footerText the one that calls
                // onForgotPasswordClicked.
                loginViewModelOn = thirdClickListener.setViewModel(viewModel);
                secondClickListener = this.mSecondClickListener;
                if (this.mSecondClickListener == null) {
                    secondClickListener = new SecondClickListener();
                    this.mSecondClickListener = secondClickListener;
                }

                secondClickListener = secondClickListener.setViewModel(viewModel);
                firstClickListener = this.mFirstClickListener;
                if (this.mFirstClickListener == null) {
                    firstClickListener = new FirstClickListener();
                    this.mFirstClickListener = firstClickListener;
                }

                firstClickListener = firstClickListener.setViewModel(viewModel);
            }

            // Example: a property 57 notification leaves dirtyFlags at 8. 62&8 and 42&8 are
            // non-zero, so only isInputValid is read and only signUpButton's enabled state
            // changes.
            if ((dirtyFlags & 42L) != 0L && viewModel != null) {
                InputValid = viewModel.isInputValid();
            }

            if ((dirtyFlags & 38L) != 0L && viewModel != null) {
                errorMessage = viewModel.getErrorMessage();
            }
        }

        if ((dirtyFlags & 38L) != 0L) {
            // headerText receives the error message, which is null when there is no model.
            TextViewBindingAdapter.setText(this.headerText, errorMessage);
        }

        if ((dirtyFlags & 34L) != 0L) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.loginButton, secondClickListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.footerText, firstClickListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.signUpButton, loginViewModelOn, null);
            // The header state and both input fields share the listeners' mask 34, so they are
            // refreshed only when the model itself changes or on a full rebind.
            this.includedToolbar.setState(viewModel);
            ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.username, null, viewModel, null, null);
            ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.password, null, viewModel, null, null);
        }

        if ((dirtyFlags & 50L) != 0L) {
            CommonViewBindingAdapter.setVisible(this.mFrameContainer, loading);
        }

        if ((dirtyFlags & 42L) != 0L) {
            this.signUpButton.setEnabled(InputValid);
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The title string is fixed, so it is set only on a full rebind (bit 32).
            this.includedToolbar.setTitle(this.getRoot().getResources().getString(R.string.sign_in_title));
        }

        // Flushes the header binding's pending work, including the title and state just set,
        // within this same pass.
        executeBindingsOn(this.includedToolbar);
    }

    /**
     * Forwards footerText clicks to onForgotPasswordClicked on the last model set. setViewModel
     * returns null for a null model, so no listener is handed to the view.
     */
    public static class FirstClickListener implements OnClickListener {
        private LoginViewModel mViewModel;

        public LoginBinding.FirstClickListener setViewModel(LoginViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.mViewModel.onForgotPasswordClicked(v);
        }
    }

    /**
     * Forwards loginButton clicks to onFacebookLoginClicked, with the same null handling as the
     * other listeners.
     */
    public static class SecondClickListener implements OnClickListener {
        private LoginViewModel mViewModel;

        public SecondClickListener setViewModel(LoginViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.mViewModel.onFacebookLoginClicked(v);
        }
    }

    /**
     * Forwards signUpButton clicks to onLoginClicked, with the same null handling as the other
     * listeners.
     */
    public static class ThirdClickListener implements OnClickListener {
        private LoginViewModel mViewModel;

        public LoginBinding.ThirdClickListener setViewModel(LoginViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.mViewModel.onLoginClicked(v);
        }
    }
}
