/*
 * Declares the abstract binding for the statistics layout. It stores a value text view, a header
 * text view and a frame container handed in by the subclass, plus a nullable profile variable. Its
 * abstract setProfile is called by ProfileBindingImpl during that binding's pass.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.profile.ProfileViewModel2;

public abstract class ProfileStatisticsBinding extends ViewDataBinding
{
    // views
    @NonNull public final TextView valueText;
    @NonNull public final TextView personalRecordsHeader;
    @NonNull public final FrameLayout containerPersonalRecords;
    // variables
    @Nullable protected ProfileViewModel2 profile;

    /**
     * Parameter names differ from the fields they fill: labelTextView goes to
     * personalRecordsHeader and frameLayoutLayout goes to containerPersonalRecords.
     */
    protected ProfileStatisticsBinding(
            Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView valueTextView
            , @NonNull TextView labelTextView
            , @NonNull FrameLayout frameLayoutLayout
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.valueText = valueTextView;
        this.personalRecordsHeader = labelTextView;
        this.containerPersonalRecords = frameLayoutLayout;
        }
    public abstract void setProfile( @Nullable ProfileViewModel2 Profile );
    }
