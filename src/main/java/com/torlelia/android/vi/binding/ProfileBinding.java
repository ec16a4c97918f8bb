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
    @NonNull public final HeartRateBinding heartRateView;
    @NonNull public final ImageView avatarView;
    @NonNull public final ImageView backgroundView;
    @NonNull public final Button actionButton;
    @NonNull public final TextView titleText;
    @NonNull public final RecyclerView recyclerList;
    @NonNull public final ProfileStatisticsBinding statisticsView;
    @NonNull public final ItemListBinding runningTotalsView;
    @NonNull public final FrameBinding personalRecordsView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ViRibbon ribbonView;
    // variables
    @Nullable protected ProfileViewModel2 profile;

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
            , @NonNull ViRibbon ribbonView
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.accountDescription = accountDescription;
        this.avatarView = avatarImageView;
        this.backgroundView = backgroundImageView;
        this.actionButton = actionButtonView;
        this.heartRateView = heartRateBinding;
        this.setContainedBinding( this.heartRateView );
        this.titleText = titleTextView;
        this.recyclerList = recyclerListView;
        this.statisticsView = statisticsBinding;
        this.setContainedBinding( this.statisticsView );
        this.runningTotalsView = runningTotalsBinding;
        this.setContainedBinding( this.runningTotalsView );
        this.personalRecordsView = personalRecordsBinding;
        this.setContainedBinding( this.personalRecordsView );
        this.progressBar = progressBarView;
        this.ribbonView = ribbonView;
        }

    public abstract void setProfile( @Nullable ProfileViewModel2 Profile );
    public static ProfileBinding inflate( @NonNull LayoutInflater inflater)
        {
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
        }

    @Deprecated
    public static ProfileBinding inflate( @NonNull LayoutInflater inflater, @Nullable Object component )
        {
        return ( ProfileBinding ) ViewDataBinding.inflateInternal(
                inflater, R.layout.profile, null, false, component );
        }
    }
