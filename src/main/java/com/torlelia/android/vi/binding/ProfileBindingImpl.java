/*
 * Binds a ProfileViewModel2 to the profile screen: click listeners, visibility flags, a workout
 * history list shown through a binding RecyclerView adapter, and a background image loaded from
 * the header view model. It also passes the profile down to four included bindings. Changes from
 * three observed objects (the profile, its header view model and its workout list) and from the
 * included bindings OR bits into dirtyFlags. executeBindings takes the bits, reads only the model
 * values their masks need, applies the matching view updates, then runs the included bindings'
 * pending work. invalidateAll and hasPendingBindings also cover the included bindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.ProfileViewModel;
import com.torlelia.android.vi.profile.ProfileViewModel2;
import com.torlelia.android.vi.profile.WorkoutHistoryItem;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public class ProfileBindingImpl extends ProfileBinding
    {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
        {
        // There are fourteen binding slots. The four included layouts sit inside the view at slot
        // 4 and take slots 8 to 11 in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts( 14 );
        sIncludes.setIncludes(
                 4
                , new String[]{ "profile_heart_rate", "profile_statistics", "profile_running_totals", "profile_personal_records" }
                , new int[]{ 8, 9, 10, 11 }
                , new int[]{ R.layout.profile_heart_rate, R.layout.profile_statistics, R.layout.profile_running_totals, R.layout.profile_personal_records }
        );

        sViewsWithIds = new SparseIntArray();
        // Slots 12 and 13 are found by view id; the remaining slots come from binding tags in the
        // layout.
        sViewsWithIds.put( R.id.account_description, 12 );
        sViewsWithIds.put( R.id.progress_bar, 13 );
        }
    // views
    @NonNull private final ConstraintLayout contentLayout;
    @NonNull private final LinearLayout detailsLayout;

    // Measured dirty flags
    private long dirtyFlags = -1;

    public ProfileBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
        {
        this( bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds) );
        }
    private ProfileBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        // Seven local fields back onFieldChange ids 0 to 6. Arguments are matched by position, so
        // slot 11 (profile_personal_records) becomes profilePersonalRecords and slot 9
        // (profile_statistics) becomes profileStatistics.
        super( bindingComponent, root, 7
                , ( TextView ) bindings[12]
                , ( ImageView ) bindings[2]
                , ( ImageView ) bindings[3]
                , ( Button ) bindings[7]
                , ( HeartRateBinding ) bindings[8]
                , ( TextView ) bindings[6]
                , ( RecyclerView ) bindings[5]
                , ( ProfileStatisticsBinding ) bindings[11]
                , ( ItemListBinding ) bindings[10]
                , ( FrameBinding ) bindings[9]
                , ( ProgressBar ) bindings[13]
                ,  ( ViRibbon) bindings[ 1 ]
        );
        // Tags are cleared only on tag-mapped views; the account description and progress bar,
        // found by id, skip this step.
        this.avatarView.setTag( null );
        this.backgroundView.setTag( null );
        this.actionButton.setTag( null );
        // The root ConstraintLayout and the LinearLayout holding the included layouts are kept
        // only by this class and are not updated in executeBindings.
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag( null );
        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag( null );
        this.titleText.setTag( null );
        this.recyclerList.setTag( null );
        this.ribbon.setTag( null );

        setRootTag( root );
        // registers observers
        invalidateAll();
        }

    @Override
    public void invalidateAll()
        {
        synchronized( this )
            {
            // 0x400 is part of every view mask, so the next pass rereads all profile values, and
            // it is the only bit that sets the layout manager. Each included binding is
            // invalidated too, and its work runs when executeBindings calls executeBindingsOn on
            // it.
            dirtyFlags = 0x400;
            }
        profileHeartRate.invalidateAll();
        profileStatistics.invalidateAll();
        profileRunningTotals.invalidateAll();
        profilePersonalRecords.invalidateAll();
        requestRebind();
        }

    @Override
    public boolean hasPendingBindings()
        {
        synchronized( this )
            {
            if ( dirtyFlags != 0 )
                {
                return true;
                }
            }
        // Pending work in any included binding also counts, even when this binding's own flags are
        // zero.
        if ( profileHeartRate.hasPendingBindings()) {
            return true;
        }
        if ( profileStatistics.hasPendingBindings()) {
            return true;
        }
        if ( profileRunningTotals.hasPendingBindings()) {
            return true;
        }
        if ( profilePersonalRecords.hasPendingBindings()) {
            return true;
        }
        return false;
        }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable )
        {
        boolean variableSet = true;
        // 101 is the BR id of the layout variable
        if ( 101 == variableId )
            {
            setProfile( (ProfileViewModel2) variable );
            }
        else
            {
            variableSet = false;
            }
        return variableSet;
        }

    @Override
    public void setProfile( @Nullable ProfileViewModel2 Profile )
        {
        // The profile is observed as local field 6; passing null drops the observer.
        updateRegistration( 6, Profile );
        this.profile = Profile;
        synchronized( this )
            {
            // 0x40 belongs to every mask in executeBindings (0x450, 0x4c8, 0x640, 0x440, 0x540),
            // so a new profile refreshes everything the profile drives.
            dirtyFlags |= 0x40;
            }
        notifyPropertyChanged( 101 );
        super.requestRebind();
        }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
        {
        // Local field ids map as follows: 0 is the ItemListBinding, 1 the FrameBinding, 2 the
        // ProfileStatisticsBinding, 3 the header ProfileViewModel, 4 the workout list, 5 the
        // HeartRateBinding and 6 the profile. Within this class, only fields 3, 4 and 6 are
        // registered through updateRegistration.
        switch (localFieldId)
            {
            case 0:
                return onChangeRunningTotals( ( ItemListBinding ) object, fieldId );
            case 1:
                return onChangePersonalRecords( ( FrameBinding ) object, fieldId );
            case 2:
                return onChangeStatistics( ( ProfileStatisticsBinding ) object, fieldId );
            case 3:
                return onChangeSummary( ( ProfileViewModel ) object, fieldId );
            case 4:
                return onChangeItems( ( me.tatarka.bindingcollectionadapter2.collections.DiffObservableList ) object, fieldId );
            case 5:
                return onChangeHeartRate( ( HeartRateBinding ) object, fieldId );
            case 6:
                return onChangeProfile( ( ProfileViewModel2 ) object, fieldId );
            }
        return false;
        }

    private boolean onChangeRunningTotals(ItemListBinding RunningTotals, int fieldId)
        {
        // The bits 0x1, 0x2, 0x4 and 0x20 set by the included-binding handlers are tested by no
        // mask in executeBindings. They only keep hasPendingBindings true until the next pass
        // clears dirtyFlags.
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x1;
                }
            return true;
            }
        return false;
        }

    private boolean onChangePersonalRecords(FrameBinding PersonalRecords, int fieldId)
        {
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x2;
                }
            return true;
            }
        return false;
        }

    private boolean onChangeStatistics(ProfileStatisticsBinding Statistics, int fieldId)
        {
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x4;
                }
            return true;
            }
        return false;
        }

    private boolean onChangeSummary(ProfileViewModel Summary, int fieldId)
        {
        // A whole-object change of the header model sets 0x8, and its field id 24 sets 0x80. Both
        // lie only in mask 0x4c8, so they reload the background image alone.
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x8;
                }
            return true;
            }
        else if (fieldId == 24)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x80;
                }
            return true;
            }
        return false;
        }

    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<WorkoutHistoryItem> items, int fieldId)
        {
        // A change in the workout list sets 0x10, which appears only in mask 0x450, so the adapter
        // is rebound with the current list.
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x10;
                }
            return true;
            }
        return false;
        }

    private boolean onChangeHeartRate(HeartRateBinding HeartRate, int fieldId)
        {
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x20;
                }
            return true;
            }
        return false;
        }

    private boolean onChangeProfile(ProfileViewModel2 Profile, int fieldId)
        {
        // A whole-object change counts as a new profile and sets the same 0x40 bit as setProfile.
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x40;
                }
            return true;
            }
        else if (fieldId == 8)
            {
            // Id 8 sets 0x100, which only mask 0x540 uses: the title and list visibility.
            synchronized( this )
                {
                dirtyFlags |= 0x100;
                }
            return true;
            }
        else if (fieldId == 50)
            {
            synchronized( this )
                {
                // Id 50 sets two bits at once. 0x200 rereads hasMoreWorkouts (mask 0x640), and
                // 0x10 rereads the workout list and rebinds the adapter (mask 0x450).
                dirtyFlags |= 0x210;
                }
            return true;
            }
        else if (fieldId == 66)
            {
            synchronized( this )
                {
                // Id 66 sets 0x200 alone, so only the action button's visibility is refreshed.
                dirtyFlags |= 0x200;
                }
            return true;
            }
        return false;
        }

    @Override
    protected void executeBindings()
        {
        long dirtyFlags;
        synchronized( this )
            {
            // The flags are taken and zeroed in one locked step, so a notification during the pass
            // schedules the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            }
        ProfileViewModel2 profile = this.profile;
        String workoutLabel = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding<WorkoutHistoryItem> profileWorkoutItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<WorkoutHistoryItem> profileWorkoutItems = null;
        boolean hasWorkoutItems = false;
        boolean hasMoreWorkouts = false;
        ProfileViewModel summaryViewModel = null;
        ProfileClickListenerC profileClick = null;
        ProfileClickListenerB profileClick1 = null;
        ProfileClickListenerA profileClick2 = null;
        boolean hasWorkoutItems1 = false;

        // 0x7d8 is the union of every read mask below, so a pass carrying only included-binding
        // bits skips all model reads.
        if (( (dirtyFlags & 0x7d8L) != 0 ))
            {

            if (( (dirtyFlags & 0x450L) != 0 ))
                {
                    if (profile != null)
                        {
                        // read Profile.workoutItemBinding
                        profileWorkoutItemBinding = profile.getWorkoutItemBinding();
                        // read Profile.workoutItems
                        profileWorkoutItems = profile.getWorkoutItems();
                        }
                // Re-registered on each read so the observer follows whichever list the profile
                // now returns; a null profile yields null, which removes the observer.
                updateRegistration( 4, profileWorkoutItems );
                }

            if (( (dirtyFlags & 0x4c8L) != 0 ))
                {

                    if (profile != null)
                        {
                        // read Profile.headerViewModel
                        summaryViewModel = profile.getHeaderViewModel();
                        }
                // The header model gets the same re-registration, so changes on a newly returned
                // header object arrive as local field 3.
                updateRegistration( 3, summaryViewModel );


                    if (summaryViewModel != null)
                        {
                        // read Profile.headerViewModel.workoutLabel
                        workoutLabel = summaryViewModel.getWorkoutLabel();
                        }
                }
        if (( (dirtyFlags & 0x640L) != 0 ))
            {

                if (profile != null)
                    {
                    // read Profile.hasMoreWorkouts
                    hasMoreWorkouts = profile.hasMoreWorkouts();
                    }
            }
        if (( (dirtyFlags & 0x440L) != 0 ))
            {

                // The listener objects are created once and afterwards only rebound. If profile is
                // null, the three locals stay null, and the avatar, action button and ribbon get
                // null listeners.
                if (profile != null)
                    {
                        // read Profile.openSettings()
                        if (profileClickListenerC == null)
                            {
                            profileClickListenerC = new ProfileClickListenerC();
                            }
                        profileClick = profileClickListenerC.bind(profile);
                        // read Profile.loadMoreWorkouts()
                        if (profileClickListenerB == null)
                            {
                            profileClickListenerB = new ProfileClickListenerB();
                            }
                        profileClick1 = profileClickListenerB.bind(profile);
                        // read Profile.openAccount()
                        if (profileClickListenerA == null)
                            {
                            profileClickListenerA = new ProfileClickListenerA();
                            }
                        profileClick2 = profileClickListenerA.bind(profile);
                    }
                }
        if (( (dirtyFlags & 0x540L) != 0 ))
            {

                if (profile != null)
                    {
                    // read Profile.hasWorkoutItems()
                    hasWorkoutItems1 = profile.hasWorkoutItems();
                    }


                    // The title text and the list receive opposite values. A profile with items
                    // gives the title false and the list true, and a null profile gives the title
                    // true and the list false.
                    hasWorkoutItems = !hasWorkoutItems1;
                }
            }

        // batch finished
        if ((dirtyFlags & 0x440L) != 0)
            {

            CommonViewBindingAdapter.setDebouncedClickListener(this.avatarView, profileClick, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, profileClick1, (Long) null);
            // The profile goes to all four included bindings under mask 0x440, through setProfile
            // or setItem depending on the child type.
            this.profileHeartRate.setProfile(profile);
            this.profilePersonalRecords.setProfile(profile);
            this.profileRunningTotals.setItem(profile);
            this.profileStatistics.setItem(profile);
            CommonViewBindingAdapter.setDebouncedClickListener(this.ribbon, profileClick2, (Long) null);

            }
        if ((dirtyFlags & 0x4c8L) != 0)
            {

            // The background image is loaded with the header model's workoutLabel, or with null
            // when either the profile or its header is null.
            AvatarBindingAdapter.loadAvatar(this.backgroundView, workoutLabel);
            }
        if ((dirtyFlags & 0x640) != 0 )
            {
            // The action button's visibility follows hasMoreWorkouts, which stays false when
            // profile is null.
            CommonViewBindingAdapter.setVisible(this.actionButton, hasMoreWorkouts);
            }
        if ((dirtyFlags & 0x540) != 0 )
            {
            CommonViewBindingAdapter.setVisible(this.titleText, hasWorkoutItems);
            CommonViewBindingAdapter.setVisible(this.recyclerList, hasWorkoutItems1);
            }
        if ((dirtyFlags & 0x400) != 0 )
            {
            // layout manager is set only on the first binding pass
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager( this.recyclerList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            }
        if ((dirtyFlags & 0x450L) != 0 )
            {
            // No adapter, item id source or view holder factory is supplied; only the item binding
            // and the list vary with the profile.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(
                     this.recyclerList
                    , profileWorkoutItemBinding
                    , profileWorkoutItems
                    , ( me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null
                    , ( me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null
                    , ( me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null
            );
            }
        // The included bindings run after their variables were set above, so each one sees the
        // current profile in this pass.
        executeBindingsOn( this.profileHeartRate );
        executeBindingsOn( this.profileStatistics );
        executeBindingsOn( this.profileRunningTotals );
        executeBindingsOn( this.profilePersonalRecords );
    }
    // Listener Stub Implementations
        private ProfileClickListenerC profileClickListenerC;
        /**
         * Each stub holds one model and forwards clicks to one of its methods. bind returns null
         * for a null model, so the view's listener is cleared rather than pointing at nothing.
         * This one calls openSettings and is attached to the avatar view.
         */
        public static class ProfileClickListenerC implements View.OnClickListener
        {
        private ProfileViewModel2 value;
        public ProfileClickListenerC bind( ProfileViewModel2 value )
            {
            this.value = value;
            return (value == null) ? null : this;
            }
        @Override
        public void onClick( android.view.View arg0)
            {
            this.value.openSettings( arg0 );
            }
        }
        private ProfileClickListenerB profileClickListenerB;
        /**
         * Forwards clicks to loadMoreWorkouts and is attached to the action button.
         */
        public static class ProfileClickListenerB implements View.OnClickListener
        {
        private ProfileViewModel2 value;
        public ProfileClickListenerB bind( ProfileViewModel2 value )
            {
            this.value = value;
            return (value == null) ? null : this;
            }
        @Override
        public void onClick( android.view.View arg0)
            {
            this.value.loadMoreWorkouts( arg0 );
            }
        }
        private ProfileClickListenerA profileClickListenerA;
        /**
         * Forwards clicks to openAccount and is attached to the ribbon.
         */
        public static class ProfileClickListenerA implements View.OnClickListener
        {
        private ProfileViewModel2 value;
        public ProfileClickListenerA bind( ProfileViewModel2 value )
            {
            this.value = value;
            return (value == null) ? null : this;
            }
        @Override
        public void onClick( android.view.View arg0)
            {
            this.value.openAccount( arg0 );
            }
        }
    }
