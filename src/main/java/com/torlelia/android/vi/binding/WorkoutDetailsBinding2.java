/*
 * Binds the workout details screen to one WorkoutDetailsViewModel. It captures 28 views and nested
 * bindings from the root and observes the view model and several child models. Observer callbacks
 * go through onFieldChange, which maps each slot and changed field to a bit in dirtyFlags.
 * executeBindings copies and clears that mask and recomputes only the values the set bits need. It
 * pushes visibility flags, titles, click listeners and child models into views and included
 * bindings, then runs pending bindings on every nested binding. The four listener objects are
 * created once and rebound to the current model on each pass.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.v2.DebugActionButton;

public class WorkoutDetailsBinding2 extends ActivityWorkoutDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(28);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(0, new String[]{"workout_details_rating"}, new int[]{25}, new int[]{R.layout.workout_details_rating});
        includes.setIncludes(1, new String[]{"workout_details_header", "workout_details_statistics", "workout_details_statistics", "workout_details_splits"},
            new int[]{16, 21, 22, 24},
            new int[]{R.layout.workout_details_header, R.layout.workout_details_statistics, R.layout.workout_details_statistics, R.layout.workout_details_splits});
        includes.setIncludes(3, new String[]{"workout_details_share"}, new int[]{17}, new int[]{R.layout.workout_details_share});
        includes.setIncludes(5, new String[]{"workout_details_cooldown"}, new int[]{18}, new int[]{R.layout.workout_details_cooldown});
        includes.setIncludes(6, new String[]{"workout_details_summary"}, new int[]{19}, new int[]{R.layout.workout_details_summary});
        includes.setIncludes(7, new String[]{"workout_details_charts"}, new int[]{20}, new int[]{R.layout.workout_details_charts});
        includes.setIncludes(10, new String[]{"workout_details_achievements"}, new int[]{23}, new int[]{R.layout.workout_details_achievements});
        // These two views are found by resource id and land at 26 and 27. Together with 0 to 25,
        // found by tag or include, they fill the 28 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottomsheet, 26);
        viewsWithIds.put(R.id.parent_scroll_view, 27);
    }

    /**
     * The four listeners are created on first need inside executeBindings and reused. Each is
     * rebound to the current view model on every pass that reads it.
     */
    private DiscardClickListener achievementsListener;
    private RatingClickListener confirmDistanceListener;

    private DismissDistanceClickListener dismissDistanceListener;

    private ShareClickListener shareListener;
    private final CoordinatorLayout coordinatorLayout;
    private final FrameLayout shareFrame;
    private final DebugActionButton actionButton2;
    private final LinearLayout summaryLayout;
    private final RelativeLayout cooldownLayout;
    private final LinearLayout summaryContainer;
    private final LinearLayout chartsLayout;
    private final TextView durationText;
    private final TextView distanceText;
    private final RelativeLayout ratingLayout;
    private final LinearLayout achievementsLayout;
    private final FrameLayout summaryFrame;
    private final LinearLayout headerLayout;
    private final LinearLayout ratingContainer;
    /**
     * Bits 0x1 to 0x400 match slots 0 to 10 and 0x800 a new or wholesale-changed view model.
     * 0x1000, 0x2000, 0x4000, 0x8000 and 0x10000 match view-model fields 27, 7, 107, 106 and 22,
     * and 0x20000 a full invalidation. -1 is replaced in the constructor by invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * These four included bindings are held only by this class. They are invalidated, checked and
     * executed together with the bindings the base class holds.
     */
    private final ItemBinding splitsBinding;
    private final BasePagerBinding statisticsBinding;
    private final ProgressBinding achievementsBinding;
    private final BasePagerBinding chartsBinding;
    
    public WorkoutDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 matches the size of the includes table, so each index the tables name has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }
    private WorkoutDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 observable slots, matching cases 0 to 11 in onFieldChange. The ten arguments are the
        // views and included bindings handed to the base class.
        super(bindingComponent, root, 12
            , (WorkoutDetailsPagerBaseBinding) bindings[23]
            , (BottomSheetLayout) bindings[26]
            , (PagerBinding) bindings[20]
            , (Button) bindings[13]
            , (HeaderBinding) bindings[16]
            , (ScrollView) bindings[27]
            , (RatingDetailsBinding) bindings[25]
            , (FrameLayout) bindings[14]
            , (ShareBinding) bindings[17]
            , (BaseSplitsBinding) bindings[24]
            );
        // actionButton and container are base-class views, so their tags are cleared here, after
        // super has run.
        this.actionButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[(0)];
        this.coordinatorLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[(1)];
        this.headerLayout.setTag(null);
        this.achievementsLayout = (LinearLayout) bindings[(10)];
        this.achievementsLayout.setTag(null);
        this.statisticsBinding = (BasePagerBinding) bindings[(21)];
        // Included layouts come back as bindings, not views, so they are registered as contained
        // bindings instead of having a tag cleared.
        this.setContainedBinding(this.statisticsBinding);
        this.summaryFrame = (FrameLayout) bindings[(11)];
        this.summaryFrame.setTag(null);
        this.chartsBinding = (BasePagerBinding) bindings[(22)];
        this.setContainedBinding(this.chartsBinding);
        this.shareFrame = (FrameLayout) bindings[(12)];
        this.shareFrame.setTag(null);
        this.actionButton2 = (DebugActionButton) bindings[(15)];
        this.actionButton2.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[(2)];
        this.summaryLayout.setTag(null);
        this.cooldownLayout = (RelativeLayout) bindings[(3)];
        this.cooldownLayout.setTag(null);
        this.ratingLayout = (RelativeLayout) bindings[(4)];
        this.ratingLayout.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[(5)];
        this.ratingContainer.setTag(null);
        this.splitsBinding = (ItemBinding) bindings[(18)];
        this.setContainedBinding(this.splitsBinding);
        this.summaryContainer = (LinearLayout) bindings[(6)];
        this.summaryContainer.setTag(null);
        this.achievementsBinding = (ProgressBinding) bindings[(19)];
        this.setContainedBinding(this.achievementsBinding);
        this.chartsLayout = (LinearLayout) bindings[(7)];
        this.chartsLayout.setTag(null);
        this.durationText = (TextView) bindings[(8)];
        this.durationText.setTag(null);
        this.distanceText = (TextView) bindings[(9)];
        this.distanceText.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned outright, since 0x20000 is in every mask executeBindings tests and so
                // covers any other bit.
                dirtyFlags = 0x20000L;
        }
        // Every nested binding is invalidated as well, so a full refresh reaches the included
        // layouts even when their own models are unchanged.
        this.headerView.invalidateAll();
        this.includeTop.invalidateAll();
        this.splitsBinding.invalidateAll();
        this.achievementsBinding.invalidateAll();
        this.includeBar.invalidateAll();
        this.statisticsBinding.invalidateAll();
        this.chartsBinding.invalidateAll();
        this.pager.invalidateAll();
        this.includeBottom.invalidateAll();
        this.ratingBottomsheet.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported when this mask is non-zero or any of the ten nested bindings
        // has pending work. The checks stop at the first true.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        if (splitsBinding.hasPendingBindings()) {
            return true;
        }
        if (achievementsBinding.hasPendingBindings()) {
            return true;
        }
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        if (statisticsBinding.hasPendingBindings()) {
            return true;
        }
        if (chartsBinding.hasPendingBindings()) {
            return true;
        }
        if (pager.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        if (ratingBottomsheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 101 is accepted, and any other id returns false. A non-null object of
        // the wrong type makes the cast throw ClassCastException.
        if (101 == variableId) {
            setViewModel((com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel ViewModel) {
        // Moves slot 11 to the new model so its property changes reach onChangeViewModel. A null
        // model drops the observer.
        updateRegistration(11, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x800 appears in every mask in executeBindings, so a new model refreshes every
            // dependent view and nested model.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(101);
        // Schedules executeBindings rather than running it now, so several setters in a row lead
        // to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, e.g. 1 for the share model and 11
        // for the view model. The cast matches the type in that slot, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderViewModel((com.torlelia.android.vi.binding.HeaderBinding) object, fieldId);
            case 1 :
                return onChangeShareViewModel((com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel) object, fieldId);
            case 2 :
                return onChangeHeaderBinding((com.torlelia.android.vi.binding.WorkoutDetailsPagerBaseBinding) object, fieldId);
            case 3 :
                return onChangeShareBinding((com.torlelia.android.vi.binding.ShareBinding) object, fieldId);
            case 4 :
                return onChangeSplitsBinding((com.torlelia.android.vi.binding.BaseSplitsBinding) object, fieldId);
            case 5 :
                return onChangeRatingViewModel((com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel) object, fieldId);
            case 6 :
                return onChangeCooldownBinding((com.torlelia.android.vi.binding.RatingDetailsBinding) object, fieldId);
            case 7 :
                return onChangeChartViewModel((com.torlelia.android.vi.training.workoutdetails.HeartRateObservable) object, fieldId);
            case 8 :
                return onChangeSplitsViewModel((com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel) object, fieldId);
            case 9 :
                return onChangeAchievementsViewModel((com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel) object, fieldId);
            case 10 :
                return onChangePagerBinding((com.torlelia.android.vi.binding.PagerBinding) object, fieldId);
            case 11 :
                return onChangeViewModel((com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * For the child observables in slots 0 to 10, only field id 0 (all properties) sets a bit. A
     * change to a single property of those models is ignored.
     */
    private boolean onChangeHeaderViewModel(com.torlelia.android.vi.binding.HeaderBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModel(com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel ShareViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(com.torlelia.android.vi.binding.WorkoutDetailsPagerBaseBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareBinding(com.torlelia.android.vi.binding.ShareBinding ShareBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplitsBinding(com.torlelia.android.vi.binding.BaseSplitsBinding SplitsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 is in mask 0x20820, so a wholesale rating change fetches getRating() again and passes
     * it to ratingBottomsheet.setRatingItem.
     */
    private boolean onChangeRatingViewModel(com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel RatingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCooldownBinding(com.torlelia.android.vi.binding.RatingDetailsBinding RatingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 is in mask 0x20880, which fetches the cooldown model again and passes it to
     * splitsBinding.setItemViewModel.
     */
    private boolean onChangeChartViewModel(com.torlelia.android.vi.training.workoutdetails.HeartRateObservable HeartRateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is shared with view-model field 2, so both paths fetch getSplits() again and rebind
     * includeBottom.
     */
    private boolean onChangeSplitsViewModel(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel SplitsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAchievementsViewModel(com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel VolumeSummaryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerBinding(com.torlelia.android.vi.binding.PagerBinding PagerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised field sets one bit that is tested together with 0x800 and 0x20000. For
     * example, field 107 sets 0x4000, which only mask 0x24800 contains, so only the totals
     * statistics and durationText are recomputed. An unrecognised field returns false.
     */
    private boolean onChangeViewModel(com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change reported during this pass sets a bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel = this.viewModel;
        // Every local starts at null, false or 0. These defaults are what get pushed into the
        // views when the view model is null.
        int viewModelAveragesTitle = 0;
        DiscardClickListener viewModelOnDiscardClick = null;
        boolean viewModelSummaryFrameVisible = false;
        RatingClickListener viewModelOnConfirmDistanceClick = null;
        com.torlelia.android.vi.training.workoutdetails.AchievementsViewModel viewModelAchievements = null;
        ShareClickListener viewModelOnRouteClick = null;
        boolean viewModelSummaryVisible = false;
        com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel viewModelVolumeSummary = null;
        DismissDistanceClickListener viewModelOnDismissDistanceClick = null;
        com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel viewModelShare = null;
        com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel viewModelRating = null;
        com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder viewModelActivePointsBinder = null;
        com.torlelia.android.vi.training.workoutdetails.WorkoutHeader viewModelHeader = null;
        boolean viewModelChartsVisible = false;
        boolean viewModelAchievementsVisible = false;
        boolean viewModelShareVisible = false;
        boolean viewModelCooldownVisible = false;
        com.torlelia.android.vi.training.workoutdetails.HeartRateObservable viewModelCooldown = null;
        boolean viewModelSummaryLayoutVisible = false;
        com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel viewModelSplits = null;
        int viewModelTotalsTitle = 0;
        com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages viewModelAverages = null;
        com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsPages viewModelTotals = null;
        boolean viewModelContainerVisible = false;

        // 0x3fba2 is the union of every mask tested inside, so a pass with none of those bits
        // skips all view-model reads.
        if ((dirtyFlags & 0x3fba2L) != 0) {
                // 0x30800 adds field 22 (0x10000) to a new model or full refresh. Both the
                // container flag and the dismiss listener depend on it.
                if ((dirtyFlags & 0x30800L) != 0) {
                        if(viewModel != null) {
                            viewModelContainerVisible = viewModel.isContainerVisible();

                                if(dismissDistanceListener == null) {
                                    dismissDistanceListener = new DismissDistanceClickListener();
                                }
                                viewModelOnDismissDistanceClick = dismissDistanceListener.setViewModel(viewModel);
                        }
                }
                // 0x20800 fires only for a new model or a full invalidation, so these getters are
                // not read again when a single property changes.
                if ((dirtyFlags & 0x20800L) != 0) {
                        if(viewModel != null) {

                                if(achievementsListener == null) {
                                    achievementsListener = new DiscardClickListener();
                                }
                                viewModelOnDiscardClick = achievementsListener.setViewModel(viewModel);
                            viewModelSummaryFrameVisible = viewModel.isSummaryFrameVisible();
                            viewModelActivePointsBinder = viewModel.getActivePointsBinder();
                            viewModelHeader = viewModel.getHeader();
                            viewModelChartsVisible = viewModel.isChartsVisible();
                            viewModelAchievementsVisible = viewModel.isAchievementsVisible();

                                if(confirmDistanceListener == null) {
                                    confirmDistanceListener = new RatingClickListener();
                                }
                                viewModelOnConfirmDistanceClick = confirmDistanceListener.setViewModel(viewModel);
                            viewModelAchievements = viewModel.getAchievements();

                                if(shareListener == null) {
                                    shareListener = new ShareClickListener();
                                }
                                viewModelOnRouteClick = shareListener.setViewModel(viewModel);
                            viewModelSummaryVisible = viewModel.isSummaryVisible();
                            viewModelShareVisible = viewModel.isShareVisible();
                        }
                }
                if ((dirtyFlags & 0x20802L) != 0) {
                        if(viewModel != null) {
                            viewModelShare = viewModel.getShare();
                        }
                    // Registration runs even when viewModelShare is null. That moves slot 1 off
                    // any previous share model, so a replaced child stops triggering rebinds.
                    updateRegistration(1, viewModelShare);
                }
                if ((dirtyFlags & 0x20820L) != 0) {
                        if(viewModel != null) {
                            viewModelRating = viewModel.getRating();
                        }
                    updateRegistration(5, viewModelRating);
                }
                // Mask 0x22800 includes field 7 (0x2000), so that field alone refreshes the
                // cooldown flag.
                if ((dirtyFlags & 0x22800L) != 0) {
                        if(viewModel != null) {
                            viewModelCooldownVisible = viewModel.isCooldownVisible();
                        }
                }
                if ((dirtyFlags & 0x20880L) != 0) {
                        if(viewModel != null) {
                            viewModelCooldown = viewModel.getCooldown();
                        }
                    updateRegistration(7, viewModelCooldown);
                }
                // Mask 0x21800 includes field 27 (0x1000), which refreshes only the summary-layout
                // flag.
                if ((dirtyFlags & 0x21800L) != 0) {
                        if(viewModel != null) {
                            viewModelSummaryLayoutVisible = viewModel.isSummaryLayoutVisible();
                        }
                }
                if ((dirtyFlags & 0x20900L) != 0) {
                        if(viewModel != null) {
                            viewModelSplits = viewModel.getSplits();
                        }
                    updateRegistration(8, viewModelSplits);
                }
                if ((dirtyFlags & 0x24800L) != 0) {
                        if(viewModel != null) {
                            viewModelTotals = viewModel.getTotals();
                        }
                    // With no totals object the title resource id stays 0.
                    if (viewModelTotals != null) {
                        // string resource shown as the totals title
                        viewModelTotalsTitle = viewModelTotals.titleRes;
                    }
                }
                if ((dirtyFlags & 0x28800L) != 0) {
                        if(viewModel != null) {
                            viewModelAverages = viewModel.getAverages();
                        }
                    if (viewModelAverages != null) {
                        viewModelAveragesTitle = viewModelAverages.titleRes;
                    }
                }
                // Slot 9 follows the current volume summary, so its wholesale changes set 0x200
                // and re-push it to achievementsBinding.
                if ((dirtyFlags & 0x20a00L) != 0) {
                        if(viewModel != null) {
                            viewModelVolumeSummary = viewModel.getVolumeSummary();
                        }
                    updateRegistration(9, viewModelVolumeSummary);
                }
        }
        // Pushes every value read under 0x20800 into views and nested bindings. clickInterval
        // stays null for all three debounced listeners.
        if ((dirtyFlags & 0x20800L) != 0) {
                this.pager.setViewModel(viewModelAchievements);
                this.includeBar.setPagerViewModel(viewModelActivePointsBinder);
                Long clickInterval = null;
                CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, viewModelOnDiscardClick, clickInterval);
                this.headerView.setHeaderViewModel(viewModelHeader);
                // The header gets both its own header object and the whole view model.
                this.headerView.setViewModel(viewModel);
                CommonViewBindingAdapter.setVisible(this.achievementsLayout, viewModelAchievementsVisible);
                CommonViewBindingAdapter.setVisible(this.summaryFrame, viewModelSummaryFrameVisible);
                CommonViewBindingAdapter.setDebouncedClickListener(this.shareFrame, viewModelOnRouteClick, clickInterval);
                CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton2, viewModelOnConfirmDistanceClick, clickInterval);
                CommonViewBindingAdapter.setVisible(this.cooldownLayout, viewModelShareVisible);
                CommonViewBindingAdapter.setVisible(this.ratingLayout, viewModelShareVisible);
                CommonViewBindingAdapter.setVisible(this.summaryContainer, viewModelSummaryVisible);
                CommonViewBindingAdapter.setVisible(this.chartsLayout, viewModelChartsVisible);
        }
        // Totals and averages each drive one statistics binding and one title. Fields 107 and 106
        // refresh them separately.
        if ((dirtyFlags & 0x24800L) != 0) {
                this.statisticsBinding.setViewModel(viewModelTotals);
                this.durationText.setText(viewModelTotalsTitle);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
                this.chartsBinding.setViewModel(viewModelAverages);
                this.distanceText.setText(viewModelAveragesTitle);
        }
        if ((dirtyFlags & 0x21800L) != 0) {
                CommonViewBindingAdapter.setVisible(this.summaryLayout, viewModelSummaryLayoutVisible);
        }
        if ((dirtyFlags & 0x22800L) != 0) {
                CommonViewBindingAdapter.setVisible(this.ratingContainer, viewModelCooldownVisible);
        }
        if ((dirtyFlags & 0x20880L) != 0) {
                this.splitsBinding.setItemViewModel(viewModelCooldown);
        }
        if ((dirtyFlags & 0x20a00L) != 0) {
                this.achievementsBinding.setWorkoutModel(viewModelVolumeSummary);
        }
        if ((dirtyFlags & 0x20820L) != 0) {
                this.ratingBottomsheet.setRatingItem(viewModelRating);
        }
        // Focusability, animated visibility and the click handler all follow one flag. setOnClick
        // also sets the container clickable only when that flag is true.
        if ((dirtyFlags & 0x30800L) != 0) {
                this.container.setFocusable(viewModelContainerVisible);
                CommonViewBindingAdapter.animateVisibility(this.container, viewModelContainerVisible);
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, viewModelOnDismissDistanceClick, viewModelContainerVisible);
        }
        if ((dirtyFlags & 0x20802L) != 0) {
                this.includeTop.setShareItem(viewModelShare);
        }
        if ((dirtyFlags & 0x20900L) != 0) {
                this.includeBottom.setSplits(viewModelSplits);
        }
        // Nested bindings run after this pass has set their models, so each one binds the values
        // pushed above.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.includeTop);
        executeBindingsOn(this.splitsBinding);
        executeBindingsOn(this.achievementsBinding);
        executeBindingsOn(this.includeBar);
        executeBindingsOn(this.statisticsBinding);
        executeBindingsOn(this.chartsBinding);
        executeBindingsOn(this.pager);
        executeBindingsOn(this.includeBottom);
        executeBindingsOn(this.ratingBottomsheet);
    }
    // Listener Stub Implementations
    // callback impls
    public static class DiscardClickListener implements android.view.View.OnClickListener{
        /**
         * setViewModel returns this only for a non-null model, so executeBindings can pass its
         * result straight to a click adapter. onClick forwards the clicked view to onDiscardClick.
         */
        private com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;
        public DiscardClickListener setViewModel(com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onDiscardClick(arg0); 
        }
    }
    public static class DismissDistanceClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as the discard listener, but forwarding to onDismissDistanceClick. This one
         * is attached to the container.
         */
        private com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;
        public DismissDistanceClickListener setViewModel(com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onDismissDistanceClick(arg0); 
        }
    }
    public static class RatingClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards clicks to onConfirmDistanceClick. executeBindings attaches it to actionButton2.
         */
        private com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;
        public RatingClickListener setViewModel(com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onConfirmDistanceClick(arg0); 
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards clicks to onRouteClick. executeBindings attaches it to shareFrame.
         */
        private com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;
        public ShareClickListener setViewModel(com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onRouteClick(arg0); 
        }
    }
}
