/*
 * Binds a HomeViewModel2 to the home content. It sets the subtitle, feeds the two included
 * bindings, and toggles visibility of the scroll view and of the race banner's root. setViewModel
 * sets bit 0x10, the observed bannerState flag sets 0x1, the race banner's countdownVisible flag
 * sets 0x4, and invalidateAll sets 0x20. executeBindings clears the flags under a lock and
 * recomputes only the values whose masks match. It then pushes those values into the views and
 * nested bindings, and finally runs the nested bindings' pending work.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.HomeViewModel2;
import com.torlelia.android.vi.home.OnResultListener;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.home.racebanner.RaceBannerListener;
import com.torlelia.android.vi.home.racebanner.RaceBannerViewData;

public class HomeContentBindingImpl extends HomeContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The content layout in slot 1 includes race_banner and workout_card, whose bindings land
        // in slots 3 and 4.
        sIncludes.setIncludes(1, new String[] {"race_banner", "workout_card"}, new int[] {3, 4}, new int[] {R.layout.race_banner, R.layout.workout_card});
        sViewsWithIds = new SparseIntArray();
        // first_run_footer is found by id in slot 5 and is passed in as titleText.
        sViewsWithIds.put(R.id.first_run_footer, 5);
    }
    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;

    public HomeContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of view slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (SummaryBinding) bindings[3]
            , (WorkoutSummaryBinding2) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.subtitleText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches every mask tested in executeBindings (0x35, 0x31, 0x30 and 0x34),
                // so the first pass sets everything.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so their next execution redoes all of
        // their values.
        raceBannerBinding.invalidateAll();
        workoutCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (raceBannerBinding.hasPendingBindings()) {
            return true;
        }
        if (workoutCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable id 101 only. Any other id returns false.
        if (101 == variableId) {
            setViewModel((HomeViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model itself is not observed. Only the bannerState flag and the countdown flag are
     * registered, so every other getter is read again only after setViewModel or invalidateAll.
     */
    public void setViewModel(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Per the updateRegistration calls in executeBindings, slot 0 holds the model's
            // bannerState flag and slot 2 holds the race banner's countdownVisible flag.
            case 0 :
                return onChangeViewModel((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRaceBanner((SummaryBinding) object, fieldId);
            case 2 :
                return onChangeBannerState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeWorkoutCard((WorkoutSummaryBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableBoolean viewModel, int fieldId) {
        // Each handler reacts only to field id 0, the all-properties id, and sets its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerState(ObservableBoolean BannerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRaceBanner(SummaryBinding RaceBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkoutCard(WorkoutSummaryBinding2 WorkoutCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a notification that arrives
            // during binding schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnResultListener viewModelWorkoutSummaryClickListener = null;
        RaceBannerListener viewModelRaceBannerEventListener = null;
        ObservableBoolean bannerStateCountdownVisible = null;
        boolean bannerStateCountdownVisibleGet = false;
        int bannerStateCountdownVisibleContentLayoutAndroidVisibilityVISIBLEContentLayoutAndroidVisibilityGONE = 0;
        ObservableBoolean viewModelBannerState = null;
        RaceBannerViewData viewModelRaceBanner = null;
        boolean viewModelBannerStateGet = false;
        java.lang.String viewModelSubtitleText = null;
        WorkoutCardViewData viewModelWorkoutCard = null;
        HomeViewModel2 viewModel = this.viewModel;

        // 0x35 is 0x20 | 0x10 | 0x4 | 0x1, the union of the three masks tested inside this block.
        if ((dirtyFlags & 0x35L) != 0) {


            // Example: bannerState turning false sets only 0x1. That matches 0x31 but not 0x30 or
            // 0x34, so only the scroll view's visibility is updated below.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bannerState
                    viewModelBannerState = viewModel.getBannerState();
                }
                // Re-registering moves the observer to the current model's flag. With no model the
                // flag is null and setVisible receives false.
                updateRegistration(0, viewModelBannerState);


                if (viewModelBannerState != null) {
                    // read viewModel.bannerState.get()
                    viewModelBannerStateGet = viewModelBannerState.get();
                }
            }

            // The listeners, the workout card and the subtitle are read again only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workoutSummaryClickListener
                    viewModelWorkoutSummaryClickListener = viewModel.getWorkoutSummaryClickListener();
                    // read viewModel.workoutCard
                    viewModelWorkoutCard = viewModel.getWorkoutCard();
                    // read viewModel.raceBannerEventListener
                    viewModelRaceBannerEventListener = viewModel.getRaceBannerEventListener();
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
            }



            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.raceBanner
                viewModelRaceBanner = (viewModel != null) ? viewModel.getRaceBanner() : null;

                // read viewModel.raceBanner.countdownVisible
                bannerStateCountdownVisible = (viewModelRaceBanner != null) ? viewModelRaceBanner.getCountdownVisible() : null;
                // Slot 2 follows the current race banner's flag. A null banner or a null flag
                // leaves the banner root GONE.
                updateRegistration(2, bannerStateCountdownVisible);


                if (bannerStateCountdownVisible != null) {
                    // read viewModel.raceBanner.countdownVisible.get()
                    bannerStateCountdownVisibleGet = bannerStateCountdownVisible.get();
                }

                if ((dirtyFlags & 0x34L) != 0) {

                        if (bannerStateCountdownVisibleGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }


                // read viewModel.raceBanner.countdownVisible.get() ? View.VISIBLE : View.GONE
                bannerStateCountdownVisibleContentLayoutAndroidVisibilityVISIBLEContentLayoutAndroidVisibilityGONE = bannerStateCountdownVisibleGet ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x34L) != 0) {

            // The whole included race banner is shown or hidden at once: VISIBLE when
            // countdownVisible is true, GONE otherwise.
            this.raceBannerBinding.getRoot().setVisibility(bannerStateCountdownVisibleContentLayoutAndroidVisibilityVISIBLEContentLayoutAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // These values go into the included bindings through their setters. The
                // executeBindingsOn calls at the end apply them in the same pass.
                this.raceBannerBinding.setProfile(viewModelRaceBanner);
                this.raceBannerBinding.setStats(viewModelRaceBannerEventListener);
                this.workoutCardBinding.setListener(viewModelWorkoutSummaryClickListener);
                this.workoutCardBinding.setWorkout(viewModelWorkoutCard);
                TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            CommonViewBindingAdapter.setVisible(this.scrollView, viewModelBannerStateGet);
        }
        // Nested bindings run last, so they see the values set above in this pass.
        executeBindingsOn(raceBannerBinding);
        executeBindingsOn(workoutCardBinding);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
