/*
 * Declares the views of the account_activity layout and an AccountViewModel variable that the
 * class implementing setAccount binds into them. The static inflate methods build the layout
 * without a parent, so the caller has to attach the returned root itself.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.account.AccountViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class AccountActivityBinding extends ViewDataBinding {
    public final TextView cityText;

    public final LinearLayout container;

    public final TextView emailText;

    public final TextView firstNameText;

    public final TextView lastNameText;

    public final Button logoutButton;

    public final TextView nameText;

    public final TextView phoneText;

    public final ViRibbon ribbon;

    public final Spinner unitSpinner;

    public final TextView versionText;

    public final ImageView avatar;

    /**
     * This is protected so that the implementing subclass can read it when it binds. Nothing in
     * this class assigns it.
     */
    protected AccountViewModel account;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must match
     * this parameter list, not the field list. Each view is stored once, in a final field.
     */
    protected AccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , TextView emailText
        , Button logoutButton
        , LinearLayout container
        , TextView firstNameText
        , TextView lastNameText
        , TextView phoneText
        , TextView nameText
        , TextView cityText
        , ViRibbon ribbon
        , Spinner unitSpinner
        , TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.emailText = emailText;
        this.logoutButton = logoutButton;
        this.container = container;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.phoneText = phoneText;
        this.nameText = nameText;
        this.cityText = cityText;
        this.ribbon = ribbon;
        this.unitSpinner = unitSpinner;
        this.versionText = versionText;
    }

    /**
     * The implementing subclass stores the model and schedules a rebind. This class only declares
     * the slot.
     */
    public abstract void setAccount(AccountViewModel account);

    public static AccountActivityBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountActivityBinding inflate(LayoutInflater inflater,
                                                 Object _bindingComponent) {
        // A null parent with attach false means the root is added to no view group. The cast holds
        // only if account_activity is bound to this class.
        return (AccountActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_activity,
            null, false, _bindingComponent);
    }
}
