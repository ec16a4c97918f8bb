/*
 * Declares the typed binding for the referral_activity layout: two ViewStubProxy fields for
 * deferred sub-layouts, a bindable ReferralActivityModel and static inflate helpers that return
 * the concrete binding cast to this type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.referrals.ReferralActivityModel;

public abstract class ReferralActivityBinding extends ViewDataBinding {

    @NonNull
    public final ViewStubProxy infoStub;
    @NonNull
    public final ViewStubProxy winnerStub;
    @Bindable
    protected ReferralActivityModel model;

    /**
     * Stores the stub proxies that the subclass passes in; _localFieldCount tells the base class
     * how many observer slots to reserve.
     */
    protected ReferralActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy infoStub
        , ViewStubProxy winnerStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoStub = infoStub;
        this.winnerStub = winnerStub;
    }


    /**
     * Delegates to the two-argument form with the default binding component.
     */
    public static ReferralActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.referral_activity with a null parent and without attaching it, so the
     * caller must add the root view itself.
     */
    @Deprecated
    public static ReferralActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ReferralActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.referral_activity, null, false, bindingComponent);
    }

}
