/*
 * Declares the view fields of the workout_card_detail_activity layout, plus the nested binding of
 * the included start button, and inflates the layout into a binding. The concrete subclass passes
 * each view to the protected constructor, which stores it and registers the start-button binding
 * as a child. The viewModel field is left for the subclass setter to fill and for its
 * executeBindings() to read; this class itself never reads it.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailViewModel;

public abstract class WorkoutCardDetailActivityBinding extends ViewDataBinding {
    public final ImageView cooldownDivider;
    public final TextView cooldownLabel;
    public final RelativeLayout distanceLayout;
    public final TextView cooldownUnits;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView lengthText;
    public final ImageView iconView;
    public final TextView distanceLabel;
    public final RelativeLayout timeSection;
    public final TextView durationText;
    public final TextView distanceValue;
    public final ImageView playButton;
    public final TextView heartRateText;
    public final ImageView favoriteIcon;
    public final TextView paceText;
    public final ScrollView scrollView;
    /**
     * Binding of the included workout_start_button layout rather than a View; it has its own views
     * and its own model.
     */
    public final StartButtonBinding startButton;
    public final ImageView timeDivider;
    public final TextView timeLabel;
    public final RelativeLayout cooldownLayout;
    public final TextView timeUnits;
    public final TextView trailingText;
    public final TextView titleView;
    public final ConstraintLayout cardDetailLayout;
    public final Space titleSeparator;

    /**
     * Arguments are stored by name, so their order (cardDetailLayout first) need not match the
     * field order, but subclasses must pass views in this parameter order.
     */
    protected WorkoutCardDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout cardDetailLayout,
            ImageView cooldownDivider,
            TextView cooldownLabel, RelativeLayout distanceLayout,
            TextView cooldownUnits,
            TextView titleText, TextView descriptionText,
            TextView lengthText, ImageView iconView,
            TextView distanceLabel,
            RelativeLayout timeSection, TextView durationText,
            TextView distanceValue, ImageView playButton,
            TextView heartRateText,
            ImageView favoriteIcon, TextView paceText,
            ScrollView scrollView,
            StartButtonBinding startButton, ImageView timeDivider,
            TextView timeLabel, RelativeLayout cooldownLayout,
            TextView timeUnits, TextView trailingText,
            TextView titleView, Space titleSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDetailLayout = cardDetailLayout;
        this.cooldownDivider = cooldownDivider;
        this.cooldownLabel = cooldownLabel;
        this.distanceLayout = distanceLayout;
        this.cooldownUnits = cooldownUnits;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.lengthText = lengthText;
        this.iconView = iconView;
        this.distanceLabel = distanceLabel;
        this.timeSection = timeSection;
        this.durationText = durationText;
        this.distanceValue = distanceValue;
        this.playButton = playButton;
        this.heartRateText = heartRateText;
        this.favoriteIcon = favoriteIcon;
        this.paceText = paceText;
        this.scrollView = scrollView;
        this.startButton = startButton;
        // Makes this binding the container of the included one, so rebind requests from the start
        // button are handled by this binding instead of scheduling a separate pass.
        setContainedBinding(this.startButton);
        this.timeDivider = timeDivider;
        this.timeLabel = timeLabel;
        this.cooldownLayout = cooldownLayout;
        this.timeUnits = timeUnits;
        this.trailingText = trailingText;
        this.titleView = titleView;
        this.titleSeparator = titleSeparator;
    }

    /**
     * Left null here; WorkoutCardDetailActivityBindingImpl.setViewModel assigns it and
     * executeBindings() copies it once per pass.
     */
    protected WorkoutCardDetailViewModel viewModel;

    /**
     * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() and defers to the two-argument overload.
     */
    public static WorkoutCardDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorkoutCardDetailActivityBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates without a parent and unattached; the cast assumes the binding created for this
        // layout extends this class.
        return (WorkoutCardDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.workout_card_detail_activity, null, false, component);
    }
}
