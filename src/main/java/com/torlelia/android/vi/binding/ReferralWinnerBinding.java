/*
 * Declares the typed binding for a referral winner layout: six public views supplied by the
 * implementing subclass, one of them a KonfettiView, and a bindable ReferralWinnerModel field. No
 * inflate helpers or abstract setter are declared here.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.referrals.ReferralWinnerModel;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class ReferralWinnerBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final KonfettiView confetti;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView headphoneImage;
    @NonNull
    public final TextView support;
    @Bindable
    protected ReferralWinnerModel model;

    /**
     * Stores the views in the order the subclass passes them, so the argument order must match the
     * field it fills.
     */
    protected ReferralWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , KonfettiView confetti
        , TextView title
        , TextView description
        , ImageView headphoneImage
        , TextView support
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.confetti = confetti;
        this.title = title;
        this.description = description;
        this.headphoneImage = headphoneImage;
        this.support = support;
    }


}
