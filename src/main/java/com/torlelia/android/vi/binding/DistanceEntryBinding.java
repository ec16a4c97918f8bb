/*
 * Abstract data-binding holder for the distance_entry layout that exposes each laid-out view as a
 * public final field, plus a protected slot for a DistanceEntryViewModel. Instances come from the
 * static inflate methods, which inflate the layout through ViewDataBinding without a parent and
 * cast the result. The model is supplied through the abstract setWorkoutDetails, so a concrete
 * subclass decides how model values reach the views.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.DistanceEntryViewModel;

public abstract class DistanceEntryBinding extends ViewDataBinding {

    public final androidx.legacy.widget.Space legacySpacer;
    public final Button leftButton;
    /**
     * Unlike the view fields this slot is neither final nor assigned here, so it stays null until
     * subclass code stores a model in it.
     */
    protected DistanceEntryViewModel workoutDetails;
    public final TextView leftButtonText;
    public final TextView distanceText;
    public final TextView unitText;
    public final TextView labelText;
    public final TextView timeText;
    public final TextView paceText;
    public final TextView heartRateText;
    public final TextView caloriesText;
    public final TextView speedText;
    public final TextView elevationText;
    public final TextView noteText;
    public final TextView descriptionText;
    public final ConstraintLayout rootLayout;
    public final Button rightButton;
    public final TextView footerText;
    public final Space spacerTop;
    public final Space spacerMiddle;
    public final Space spacerBottom;
    public final TextView statusText;
    public final ImageButton closeButton;
    public final View divider;
    public final PercentRelativeLayout contentLayout;


    /**
     * Inflates R.layout.distance_entry with a null parent and attachToParent false, so the caller
     * must add the returned root view to a hierarchy itself; component is passed on as the binding
     * component.
     */
    @Deprecated
    public static DistanceEntryBinding inflate(LayoutInflater inflater, Object component) {
        return (DistanceEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.distance_entry, null, false, component);
    }

    /**
     * Same as the two-argument form, using the application-wide default binding component from
     * DataBindingUtil.
     */
    public static DistanceEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parameters are positional and follow a different order from the field declarations, for
     * example constraintLayout becomes rootLayout, textView13 becomes statusText, textView14
     * becomes footerText and the legacy space4 becomes legacySpacer. A subclass passing two
     * TextViews in swapped order still compiles but wires the wrong views.
     */
    protected DistanceEntryBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, Button button, Button button2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, ImageButton imageButton, TextView textView13, PercentRelativeLayout percentRelativeLayout, Space space, Space space2, Space space3, androidx.legacy.widget.Space space4, TextView textView14, View view2) {
        // Hands the binding component, root view and local field count to ViewDataBinding before
        // any view field is assigned.
        super(obj, view, i);
        this.legacySpacer = space4;
        this.leftButton = button;
        this.leftButtonText = textView;
        this.distanceText = textView2;
        this.unitText = textView3;
        this.labelText = textView4;
        this.timeText = textView5;
        this.paceText = textView6;
        this.heartRateText = textView7;
        this.caloriesText = textView8;
        this.speedText = textView9;
        this.elevationText = textView10;
        this.noteText = textView11;
        this.descriptionText = textView12;
        this.rootLayout = constraintLayout;
        this.rightButton = button2;
        this.footerText = textView14;
        this.spacerTop = space;
        this.spacerMiddle = space2;
        this.spacerBottom = space3;
        this.statusText = textView13;
        this.closeButton = imageButton;
        this.divider = view2;
        this.contentLayout = percentRelativeLayout;

    }

    public abstract void setWorkoutDetails(DistanceEntryViewModel workoutDetails);
}
