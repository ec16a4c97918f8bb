/*
 * Declares the typed binding for the referral_dialog layout: seven public view references, a
 * bindable ReferralDialogModel field and an abstract setter the subclass must provide. The static
 * inflate helpers build the layout with no parent and without attaching it, returning the concrete
 * subclass cast to this type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.referrals.ReferralDialogModel;

public abstract class ReferralDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView attribution;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView headphoneImage;
    @NonNull
    public final TextView point1Text;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected ReferralDialogModel model;

    /**
     * Only stores the views the subclass has extracted from the layout; _localFieldCount sizes the
     * base class's observer slots.
     */
    protected ReferralDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView attribution
        , Button actionButton
        , TextView title
        , Guideline guideline
        , ImageView headphoneImage
        , TextView point1Text
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attribution = attribution;
        this.actionButton = actionButton;
        this.title = title;
        this.guideline = guideline;
        this.headphoneImage = headphoneImage;
        this.point1Text = point1Text;
        this.rootLayout = rootLayout;
    }


    /**
     * Delegates to the two-argument form with the default binding component.
     */
    public static ReferralDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReferralDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ReferralDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.referral_dialog, null, false, bindingComponent);
    }

    /**
     * Until a model is set, clicks on the action button do nothing, because the implementation's
     * click handler ignores a null model.
     */
    public abstract void setDialogModel(@Nullable ReferralDialogModel model);
}
