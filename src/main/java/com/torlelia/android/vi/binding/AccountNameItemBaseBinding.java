/*
 * Holds the two views of an account name row, a check icon and a title text, plus the NameItem
 * model that a concrete subclass binds into them. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and then stores the views.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.profile.account.name.NameItem;

public abstract class AccountNameItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView titleText;
    @Nullable
    protected NameItem mViewModel;

    protected AccountNameItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.titleText = titleText;
    }
}
