/*
 * Declares the typed binding for a referral info layout: eight public view references supplied by
 * the implementing subclass and a bindable ReferralInfoModel field. No inflate helpers or abstract
 * setter are declared; the subclass provides setInfoModel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.referrals.ReferralInfoModel;

public abstract class ReferralInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView attribution;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ImageView headphoneImage;
    @NonNull
    public final TextView point1Text;
    @NonNull
    public final TextView point2Text;
    @Bindable
    protected ReferralInfoModel model;

    /**
     * Stores the views in the order the subclass passes them, so swapping two arguments of the
     * same type would attach a field to the wrong view.
     */
    protected ReferralInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView attribution
        , Button actionButton
        , TextView title
        , TextView description
        , TextView headerTitle
        , ImageView headphoneImage
        , TextView point1Text
        , TextView point2Text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attribution = attribution;
        this.actionButton = actionButton;
        this.title = title;
        this.description = description;
        this.headerTitle = headerTitle;
        this.headphoneImage = headphoneImage;
        this.point1Text = point1Text;
        this.point2Text = point2Text;
    }


}
