/*
 * Binds an AccountViewModel onto an account settings screen. The constructor maps the inflated
 * views by index, setAccount stores the model and flags it dirty, and executeBindings later copies
 * its texts, visibility flags, spinner options and click handlers onto the views. Two objects are
 * observed: the account in slot 1 and its header ProfileViewModel in slot 0. Their change
 * notifications arrive through onFieldChange, which sets bits in mDirtyFlags; executeBindings
 * takes and clears those bits and refreshes only the views whose mask they hit. The nested
 * listener classes hold the current account and forward each view event to one AccountViewModel
 * method.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.ProfileViewModel;
import com.torlelia.android.vi.profile.account.AccountViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

import java.util.List;

public class AccountSettingsBinding extends AccountActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression: the ribbon and the content container go to
     * indices 21 and 22 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ribbon, 21);
        sViewsWithIds.put(R.id.content, 22);
    }
    // views
    private final FrameLayout mFrameSection1;
    private final FrameLayout mFrameSection2;
    private final FrameLayout mFrameSection3;
    private final FrameLayout mFrameSection4;
    private final FrameLayout mFrameSection5;
    private final FrameLayout mFrameSection6;
    private final FrameLayout mFrameSection7;
    /**
     * Its text is the string resource id returned by getNameLabelResId.
     */
    private final TextView mSummaryText;
    /**
     * Shown or hidden by getHasEmail.
     */
    private final FrameLayout mFrameSection8;
    /**
     * Visible only when the account reports isVerified.
     */
    private final ImageView mIconImage;
    private final FrameLayout mFrameSection9;
    // listeners
    private AccountItemSelectedListener mOnItemSelectedListener;
    /**
     * Each listener is created the first time a bind pass needs it and then reused; later passes
     * only replace the account it points to.
     */
    private AccountPrimaryClickListener mPrimaryClickListener;
    private AccountSecondaryClickListener mSecondaryClickListener;
    private AccountTertiaryClickListener mTertiaryClickListener;
    private AccountQuaternaryClickListener mQuaternaryClickListener;
    private AccountQuinaryClickListener mQuinaryClickListener;
    private AccountSenaryClickListener mSenaryClickListener;
    private AccountSeptenaryClickListener mSeptenaryClickListener;
    private AccountOctonaryClickListener mOctonaryClickListener;

    public AccountSettingsBinding(DataBindingComponent component, View view) {
        // 23 slots cover indices 0 to 22: indices 0 to 20 are views tagged in the layout, and 21
        // and 22 come from sViewsWithIds.
        this(component, view, mapBindings(component, view, 23, sIncludes, sViewsWithIds));
    }
    private AccountSettingsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Two local field slots: 0 for the header profile and 1 for the account, matching the ids
        // used by updateRegistration and onFieldChange.
        super(component, view, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[10]
            , (Button) bindings[20]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (ViRibbon) bindings[21]
            , (Spinner) bindings[15]
            , (TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate each view; the root view instead gets
        // its tag from setRootTag below.
        this.avatar.setTag(null);
        this.emailText.setTag(null);
        this.logoutButton.setTag(null);
        this.firstNameText.setTag(null);
        this.lastNameText.setTag(null);
        this.phoneText.setTag(null);
        this.nameText.setTag(null);
        this.mFrameSection1 = (FrameLayout) bindings[0];
        this.mFrameSection1.setTag(null);
        this.mFrameSection2 = (FrameLayout) bindings[11];
        this.mFrameSection2.setTag(null);
        this.mFrameSection3 = (FrameLayout) bindings[13];
        this.mFrameSection3.setTag(null);
        this.mFrameSection4 = (FrameLayout) bindings[16];
        this.mFrameSection4.setTag(null);
        this.mFrameSection5 = (FrameLayout) bindings[18];
        this.mFrameSection5.setTag(null);
        this.mFrameSection6 = (FrameLayout) bindings[2];
        this.mFrameSection6.setTag(null);
        this.mFrameSection7 = (FrameLayout) bindings[3];
        this.mFrameSection7.setTag(null);
        this.mSummaryText = (TextView) bindings[4];
        this.mSummaryText.setTag(null);
        this.mFrameSection8 = (FrameLayout) bindings[6];
        this.mFrameSection8.setTag(null);
        this.mIconImage = (ImageView) bindings[7];
        this.mIconImage.setTag(null);
        this.mFrameSection9 = (FrameLayout) bindings[9];
        this.mFrameSection9.setTag(null);
        this.cityText.setTag(null);
        this.unitSpinner.setTag(null);
        this.versionText.setTag(null);
        setRootTag(view);
        // Schedules a first bind, so every view is filled even if setAccount is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x40 alone is part of every mask tested in
                // executeBindings, so the next pass refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setter, observed change or invalidateAll, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 101 is handled; any other id returns false so the caller can tell that
        // nothing was applied.
        if (101 == variableId) {
            setAccount((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(AccountViewModel Account) {
        // Registering slot 1 routes later notifications from this account to onChangeAccount;
        // passing a different account moves the observation to it.
        updateRegistration(1, Account);
        this.account = Account;
        synchronized(this) {
            // 0x2 is part of every mask, so a new account refreshes all views, including the
            // header profile that is looked up again under 0x47.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the binding to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((ProfileViewModel) object, fieldId);
            case 1 :
                return onChangeAccount((AccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(ProfileViewModel Profile, int fieldId) {
        switch (fieldId) {
            // A whole-object change (field id 0) sets 0x1 and property 24 sets 0x4; only the
            // avatar mask 0x47 tests those bits, so no other view is touched. Any other profile
            // property is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAccount(AccountViewModel Account, int fieldId) {
        // A whole-object change sets 0x2 and refreshes everything. Each named property hits one
        // mask only: 108 sets 0x8 (birthday text, mask 0x4a), 89 sets 0x10 (weight text, mask
        // 0x52) and 19 sets 0x20 (height text, mask 0x62).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 108: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 89: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AccountItemSelectedListener accountItemSelectedListener = null;
        String accountEmail = null;
        String accountProfileAvatarUrl = null;
        AccountSenaryClickListener accountOnSignOutClicked = null;
        AccountSeptenaryClickListener accountOnWeightClicked = null;
        String accountVersionText = null;
        AccountOctonaryClickListener accountOnFitnessIqClicked = null;
        boolean accountIsVerified = false;
        AccountTertiaryClickListener accountOnBirthdayClicked = null;
        String accountFirstName = null;
        List<AccountViewModel.GenderEntry> accountGenderOptions = null;
        int accountPhoneTextRes = 0;
        boolean accountHasAddress = false;
        int accountSelectedGenderPosition = 0;
        int accountLastNameTextRes = 0;
        AccountQuaternaryClickListener accountOnFitnessGoalClicked = null;
        int accountSummaryTextRes = 0;
        String accountCity = null;
        AccountQuinaryClickListener accountOnHeightClicked = null;
        AccountPrimaryClickListener accountOnNameClicked = null;
        AccountViewModel account = this.account;
        String accountName = null;
        AccountSecondaryClickListener accountOnChangePhotoClicked = null;

        // 0x7f covers every flag; when none is set, nothing is read from the model.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: after property 108 fires, dirtyFlags is 0x8, so this block is skipped and
            // only the birthday text under 0x4a is read and set. With a null account, every
            // listener and value here keeps its default (null, false or 0), and the views below
            // receive those defaults.
            if (((dirtyFlags & 0x42L) != 0) && (account != null)) {
                if ((accountItemSelectedListener = mOnItemSelectedListener) == null) {
                    accountItemSelectedListener = (mOnItemSelectedListener = new AccountItemSelectedListener());
                }
                // setAccount returns this for a non-null account, so the view is handed the reused
                // instance, now pointing at the current model.
                accountItemSelectedListener = accountItemSelectedListener.setAccount(account);
                if ((accountOnSignOutClicked = mSenaryClickListener) == null) {
                    accountOnSignOutClicked = (mSenaryClickListener = new AccountSenaryClickListener());
                }
                accountOnSignOutClicked = accountOnSignOutClicked.setAccount(account);
                if ((accountOnWeightClicked = mSeptenaryClickListener) == null) {
                    accountOnWeightClicked = (mSeptenaryClickListener = new AccountSeptenaryClickListener());
                }
                accountOnWeightClicked = accountOnWeightClicked.setAccount(account);
                if ((accountOnFitnessIqClicked = mOctonaryClickListener) == null) {
                    accountOnFitnessIqClicked = (mOctonaryClickListener = new AccountOctonaryClickListener());
                }
                accountOnFitnessIqClicked = accountOnFitnessIqClicked.setAccount(account);
                if ((accountOnBirthdayClicked = mTertiaryClickListener) == null) {
                    accountOnBirthdayClicked = (mTertiaryClickListener = new AccountTertiaryClickListener());
                }
                accountOnBirthdayClicked = accountOnBirthdayClicked.setAccount(account);
                if ((accountOnFitnessGoalClicked = mQuaternaryClickListener) == null) {
                    accountOnFitnessGoalClicked = (mQuaternaryClickListener = new AccountQuaternaryClickListener());
                }
                accountOnFitnessGoalClicked = accountOnFitnessGoalClicked.setAccount(account);
                if ((accountOnHeightClicked = mQuinaryClickListener) == null) {
                    accountOnHeightClicked = (mQuinaryClickListener = new AccountQuinaryClickListener());
                }
                accountOnHeightClicked = accountOnHeightClicked.setAccount(account);
                if ((accountOnNameClicked = mPrimaryClickListener) == null) {
                    accountOnNameClicked = (mPrimaryClickListener = new AccountPrimaryClickListener());
                }
                accountOnNameClicked = accountOnNameClicked.setAccount(account);
                accountIsVerified = account.isVerified();
                if ((accountOnChangePhotoClicked = mSecondaryClickListener) == null) {
                    accountOnChangePhotoClicked = (mSecondaryClickListener = new AccountSecondaryClickListener());
                }
                accountOnChangePhotoClicked = accountOnChangePhotoClicked.setAccount(account);
                // phoneText and lastNameText receive getFitnessIqIndex and getFitnessGoalIndex
                // through setText(int), so these numbers are used as string resource ids.
                accountPhoneTextRes = account.getFitnessIqIndex();
                accountSelectedGenderPosition = account.getGenderIndex();
                accountGenderOptions = account.getGenders();
                accountSummaryTextRes = account.getNameLabelResId();
                // getHasEmail decides whether mFrameSection8 is visible, while getEmail and
                // getName fill firstNameText and cityText.
                accountHasAddress = account.getHasEmail();
                accountLastNameTextRes = account.getFitnessGoalIndex();
                accountFirstName = account.getEmail();
                accountCity = account.getName();
            }
            if (((dirtyFlags & 0x4aL) != 0) && (account != null)) {
                accountEmail = account.getBirthdayText();
            }
            if (((dirtyFlags & 0x47L) != 0)) {
                // A null account gives a null profile; updateRegistration then stops observing
                // slot 0, and the avatar URL stays null.
                ProfileViewModel accountProfile = (account != null) ? account.getHeaderViewModel() : null;
                // observe the profile so avatar changes trigger a rebind
                updateRegistration(0, accountProfile);
                if (accountProfile != null) {
                    // The string from getWorkoutLabel is what loadAvatar receives.
                    accountProfileAvatarUrl = accountProfile.getWorkoutLabel();
                }
            }
            if (((dirtyFlags & 0x52L) != 0) && (account != null)) {
                // Weight text goes to versionText and height text to nameText; each is refreshed
                // on its own when property 89 or 19 changes.
                accountVersionText = account.getWeightText();
            }
            if (((dirtyFlags & 0x62L) != 0) && (account != null)) {
                accountName = account.getHeightText();
            }
        }
        // Views are written only after every value has been read, and each write is guarded by the
        // same mask as its read, so a view changes only when its source may have changed.
        if (((dirtyFlags & 0x47L) != 0)) {
            com.torlelia.android.vi.binding.AvatarBindingAdapter.loadAvatar(this.avatar, accountProfileAvatarUrl);
        }
        if (((dirtyFlags & 0x4aL) != 0)) {
            TextViewBindingAdapter.setText(this.emailText, accountEmail);
        }
        if (((dirtyFlags & 0x42L) != 0)) {
            // With a null account this listener is null, and the adapter receives null.
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.logoutButton, accountOnSignOutClicked, (java.lang.Long)null);
            TextViewBindingAdapter.setText(this.firstNameText, accountFirstName);
            this.lastNameText.setText(accountLastNameTextRes);
            this.phoneText.setText(accountPhoneTextRes);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection2, accountOnWeightClicked, (java.lang.Long)null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection3, accountOnHeightClicked, (java.lang.Long)null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection4, accountOnFitnessGoalClicked, (java.lang.Long)null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection5, accountOnFitnessIqClicked, (java.lang.Long)null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection6, accountOnChangePhotoClicked, (java.lang.Long)null);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection7, accountOnNameClicked, (java.lang.Long)null);
            this.mSummaryText.setText(accountSummaryTextRes);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.mFrameSection8, accountHasAddress);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setVisible(this.mIconImage, accountIsVerified);
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.mFrameSection9, accountOnBirthdayClicked, (java.lang.Long)null);
            TextViewBindingAdapter.setText(this.cityText, accountCity);
            // bindItems gets the selected index from getGenderIndex, the item binding from
            // AccountViewModel, the row layout and the option list from getGenders.
            com.torlelia.android.vi.binding.AdapterViewBindings.bindItems(this.unitSpinner, accountSelectedGenderPosition, AccountViewModel.ITEM_BINDING, R.layout.settings_spinner_item, accountGenderOptions);
            // Only item selection is forwarded: no nothing-selected handler and no inverse
            // listener are attached, so the spinner position is never written back to the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.unitSpinner, accountItemSelectedListener, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
        }
        if (((dirtyFlags & 0x62L) != 0)) {
            TextViewBindingAdapter.setText(this.nameText, accountName);
        }
        if (((dirtyFlags & 0x52L) != 0)) {
            TextViewBindingAdapter.setText(this.versionText, accountVersionText);
        }
    }
    // Listener Stub Implementations
    public static class AccountItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected{
        /**
         * The account this listener forwards to; it is replaced on each bind pass that sees 0x42
         * with a non-null account.
         */
        private AccountViewModel value;
        /**
         * Returning null for a null account gives the view no listener, rather than one with no
         * target.
         */
        public AccountItemSelectedListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(AdapterView<?> arg0, android.view.View arg1, int arg2,
            long arg3) {
            // Passes all four spinner callback arguments unchanged to onGenderSelected.
            this.value.onGenderSelected(arg0, arg1, arg2, arg3);        }
    }
    /**
     * Each click listener below has the same shape: setAccount swaps the target, and onClick
     * passes the clicked view to a single AccountViewModel method.
     */
    public static class AccountPrimaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountPrimaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection7.
            this.value.onNameClicked(arg0);        }
    }
    public static class AccountSecondaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountSecondaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection6.
            this.value.onChangePhotoClicked(arg0);        }
    }
    public static class AccountTertiaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountTertiaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection9.
            this.value.onBirthdayClicked(arg0);        }
    }
    public static class AccountQuaternaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountQuaternaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection4.
            this.value.onFitnessGoalClicked(arg0);        }
    }
    public static class AccountSenaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountSenaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to logoutButton.
            this.value.onSignOutClicked(arg0);        }
    }
    public static class AccountQuinaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountQuinaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection3.
            this.value.onHeightClicked(arg0);        }
    }
    public static class AccountSeptenaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountSeptenaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection2.
            this.value.onWeightClicked(arg0);        }
    }
    public static class AccountOctonaryClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public AccountOctonaryClickListener setAccount(AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mFrameSection5.
            this.value.onFitnessIqClicked(arg0);        }
    }
    // dirty flags: 0x1 profile, 0x2 account, 0x4 profile property 24,
    // 0x8/0x10/0x20 account properties 108/89/19, 0x40 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
