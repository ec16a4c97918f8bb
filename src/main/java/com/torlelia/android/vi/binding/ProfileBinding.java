/*
 * Declares the abstract binding for the profile screen layout, holding its views, four included
 * child bindings and a nullable ProfileViewModel2 variable. The constructor stores what the
 * subclass passes in and links each child binding to this one with setContainedBinding. In the
 * androidx library, that link forwards a child's rebind request to this binding instead of letting
 * the child schedule its own pass. The inflate overloads build the concrete binding for
 * R.layout.profile and return it through this type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.ProfileViewModel2;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class ProfileBinding extends ViewDataBinding
    {
    // views
    @NonNull public final TextView accountDescription;
    @NonNull public final HeartRateBinding profileHeartRate;
    @NonNull public final ImageView avatarView;
    @NonNull public final ImageView backgroundView;
    @NonNull public final Button actionButton;
    @NonNull public final TextView titleText;
    @NonNull public final RecyclerView recyclerList;
    @NonNull public final ProfileStatisticsBinding profilePersonalRecords;
    @NonNull public final ItemListBinding profileRunningTotals;
    @NonNull public final FrameBinding profileStatistics;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ViRibbon ribbon;
    // variables
    @Nullable protected ProfileViewModel2 profile;

    /**
     * Parameter names do not match the fields they fill: statisticsBinding is stored in
     * profilePersonalRecords and personalRecordsBinding in profileStatistics, so match arguments
     * by position.
     */
    protected ProfileBinding(
            Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView accountDescription
            , @NonNull ImageView avatarImageView
            , @NonNull ImageView backgroundImageView
            , @NonNull Button actionButtonView
            , @NonNull HeartRateBinding heartRateBinding
            , @NonNull TextView titleTextView
            , @NonNull RecyclerView recyclerListView
            , @NonNull ProfileStatisticsBinding statisticsBinding
            , @NonNull ItemListBinding runningTotalsBinding
            , @NonNull FrameBinding personalRecordsBinding
            , @NonNull ProgressBar progressBarView
            , @NonNull ViRibbon ribbon
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.accountDescription = accountDescription;
        this.avatarView = avatarImageView;
        this.backgroundView = backgroundImageView;
        this.actionButton = actionButtonView;
        this.profileHeartRate = heartRateBinding;
        // Done for each of the four included bindings right after it is stored; the plain views
        // need no such link.
        this.setContainedBinding( this.profileHeartRate );
        this.titleText = titleTextView;
        this.recyclerList = recyclerListView;
        this.profilePersonalRecords = statisticsBinding;
        this.setContainedBinding( this.profilePersonalRecords );
        this.profileRunningTotals = runningTotalsBinding;
        this.setContainedBinding( this.profileRunningTotals );
        this.profileStatistics = personalRecordsBinding;
        this.setContainedBinding( this.profileStatistics );
        this.progressBar = progressBarView;
        this.ribbon = ribbon;
        }

    /**
     * Implemented by ProfileBindingImpl, which also passes the model on to the included bindings
     * during its pass.
     */
    public abstract void setProfile( @Nullable ProfileViewModel2 Profile );
    public static ProfileBinding inflate( @NonNull LayoutInflater inflater)
        {
        // Delegates to the two-argument overload with the library's default binding component.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
        }

    @Deprecated
    public static ProfileBinding inflate( @NonNull LayoutInflater inflater, @Nullable Object component )
        {
        // Inflates without a parent and unattached, so the caller attaches the returned root.
        return ( ProfileBinding ) ViewDataBinding.inflateInternal(
                inflater, R.layout.profile, null, false, component );
        }
    }
