/*
 * Fills the workout card detail screen from a WorkoutCardDetailViewModel and forwards the nested
 * start-button model to the included binding. Changes arrive through setViewModel, property
 * notifications from the observed view model (onChangeViewModel) and notifications from the
 * start-button model (onChangeStartButtonViewModel); each sets a bit in mDirtyFlags and a rebind
 * is requested. executeBindings() then snapshots and clears the flags, calls only the getters
 * whose masks match, writes only the matching views and finally runs the included binding's pass.
 * Two reusable click listener classes forward clicks on the play and favorite icons to the view
 * model.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.WorkoutCardDetailViewData;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailViewModel;
import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.preworkout.common.MusicOption;

public class WorkoutCardDetailActivityBindingImpl extends WorkoutCardDetailActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included workout_start_button layout sits inside slot 0, the root ConstraintLayout,
        // and its binding is stored at slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(
                0,
                new String[]{"workout_start_button"},
                new int[]{16},
                new int[]{R.layout.workout_start_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_detail, 17);
        sViewsWithIds.put(R.id.titleSeparator, 18);
        sViewsWithIds.put(R.id.timeUnits, 19);
        sViewsWithIds.put(R.id.timeLabel, 20);
        sViewsWithIds.put(R.id.timeDivider, 21);
        sViewsWithIds.put(R.id.cooldownUnits, 22);
        sViewsWithIds.put(R.id.cooldownDivider, 23);
        sViewsWithIds.put(R.id.cooldownLabel, 24);
        sViewsWithIds.put(R.id.distanceLabel, 25);
        sViewsWithIds.put(R.id.scrollView2, 26);
    }

    private final ConstraintLayout cardRoot;
    /**
     * Cached so each rebind reuses the same listener objects and only retargets them with
     * setValue.
     */
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;
    /**
     * Bits: 0x1 start-button binding changed, 0x2 start-button model changed, 0x4 view model
     * replaced or wholly changed, 0x8 to 0x80 single view model properties, 0x100 full rebind.
     */
    private long mDirtyFlags = -1L;

    public WorkoutCardDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the inflated tree once and returns the 27 views and the included
        // binding, indexed as the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private WorkoutCardDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: 0 for the start-button binding, 1 for its model, 2
        // for the view model, matching the cases in onFieldChange().
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[17]
                , (ImageView) bindings[23]
                , (TextView) bindings[24]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[25]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ImageView) bindings[14]
                , (TextView) bindings[15]
                , (ImageView) bindings[12]
                , (TextView) bindings[13]
                , (ScrollView) bindings[26]
                , (StartButtonBinding) bindings[16]
                , (ImageView) bindings[21]
                , (TextView) bindings[20]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (Space) bindings[18]
        );
        // mapBindings has finished with these views' tags, so they are cleared; the cleared views
        // are slots 0 to 15, while slots 17 to 26, found by id, keep their tags.
        this.distanceLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.lengthText.setTag(null);
        this.iconView.setTag(null);
        this.timeSection.setTag(null);
        this.durationText.setTag(null);
        this.distanceValue.setTag(null);
        this.playButton.setTag(null);
        this.heartRateText.setTag(null);
        this.cardRoot = (ConstraintLayout) bindings[0];
        this.cardRoot.setTag(null);
        this.favoriteIcon.setTag(null);
        this.paceText.setTag(null);
        this.cooldownLayout.setTag(null);
        this.trailingText.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it;
        // invalidateAll() then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit, and every mask in executeBindings() includes it. The included
            // binding is reset too, so both start fully dirty.
            mDirtyFlags = 0x100L;
        }
        startButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is checked too, since its pending work runs from this binding's
        // executeBindings() through executeBindingsOn().
        if (startButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the viewModel variable id, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (101 == variableId) {
            setViewModel((WorkoutCardDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WorkoutCardDetailViewModel viewModel) {
        // Moves observation to the new model in slot 2, dropping the old one, so its property
        // notifications reach onChangeViewModel; a null model just stops observing.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings() contains 0x4, so a new model refreshes every bound
            // view and re-fetches the start-button model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 match those passed to updateRegistration() in executeBindings() and setViewModel. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeStartButton((StartButtonBinding) object, fieldId);
            case 1:
                return onChangeStartButtonViewModel((WorkoutStartButtonViewModel) object, fieldId);
            case 2:
                return onChangeViewModel((WorkoutCardDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is BR._all, so only a whole-object change of the start-button binding sets 0x1;
     * other ids are ignored.
     */
    private boolean onChangeStartButton(StartButtonBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 1, registered in executeBindings(); a whole-object change sets 0x2,
     * which matches mask 0x106 and makes the next pass re-fetch and pass on the start-button
     * model.
     */
    private boolean onChangeStartButtonViewModel(WorkoutStartButtonViewModel model,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // maps the view model's property ids to the dirty flags read in executeBindings()
    private boolean onChangeViewModel(WorkoutCardDetailViewModel model, int fieldId) {
        // Each property id sets its own bit, and executeBindings() tests it together with 0x4 and 0x100. For
        // example, id 99 sets 0x10, and mask 0x114 then refreshes the music selection.
        if (fieldId == 0) {
            // Id 0 (BR._all) sets 0x4 rather than a single property bit, so a whole-model change
            // refreshes everything, like setViewModel.
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 132) {
            // For example id 132 sets 0x80, which only mask 0x184 contains, so only
            // heartRateText's label is reloaded.
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step; a bit set while this pass runs
        // stays in mDirtyFlags and triggers the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every getter in this pass uses the same model even if setViewModel is
        // called meanwhile.
        WorkoutCardDetailViewModel viewModel = this.viewModel;
        String trailingLabelText = null;
        OnClickListenerImpl1 indoorClickListener = null;
        int cardDetailBackgroundRes = 0;
        int cooldownVisibility = 0;
        boolean musicSelected = false;
        int indoorOptionLabelRes = 0;
        boolean indoorSelected = false;
        WorkoutStartButtonViewModel startButtonViewModel = null;
        int musicOptionLabelRes = 0;
        int distanceVisibility = 0;
        boolean playButtonEnabled = false;
        String titleString = null;
        String distanceString = null;
        String timerString = null;
        String cooldownString = null;
        int durationRes = 0;
        int difficultyIconLevel = 0;
        OnClickListenerImpl musicClickListener = null;
        int difficultyVisibility = 0;
        int timerVisibility = 0;
        String descriptionString = null;

        // 0x1fe is the union of all masks tested in this block (0x2 through 0x100); when none of
        // those bits is set, no getter is called.
        if ((dirtyFlags & 0x1feL) != 0) {

            // 0x104 means the model itself changed or a full rebind; it covers listeners, texts,
            // visibilities, enabled state and background.
            if ((dirtyFlags & 0x104L) != 0) {
                boolean showCooldown = false;
                boolean showTimer = false;
                boolean hasDistance = false;

                if (viewModel != null) {
                    // setValue returns null for a null model, but this branch only runs with a
                    // non-null one, so both listeners here are the cached instances retargeted to
                    // viewModel.
                    musicClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(viewModel));
                    trailingLabelText = viewModel.getLengthText();
                    indoorClickListener = (((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1()) : mOnClickListener1).setValue(viewModel));
                    showCooldown = viewModel.shouldShowCooldown();
                    showTimer = viewModel.shouldShowTimer();
                    playButtonEnabled = viewModel.isReady();
                    hasDistance = viewModel.hasDistance();
                    cardDetailBackgroundRes = viewModel.getVolumeLabelResId();
                }
                if ((dirtyFlags & 0x104L) != 0) {
                    if (showCooldown) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x104L) != 0) {
                    if (showTimer) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x104L) != 0) {
                    if (hasDistance) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // With a null model all three flags stay false, so the cooldown, time and distance
                // sections are GONE and take no layout space.
                cooldownVisibility = showCooldown ? View.VISIBLE : View.GONE;
                timerVisibility = showTimer ? View.VISIBLE : View.GONE;
                distanceVisibility = hasDistance ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x114L) != 0) {
                // A null model or null option compares unequal to MusicOption.ON, so the favorite
                // icon is shown unselected.
                musicSelected = (viewModel != null ? viewModel.getMusicOption() : null) == MusicOption.ON;
            }
            if ((dirtyFlags & 0x184L) != 0 && viewModel != null) {
                indoorOptionLabelRes = viewModel.getIndoorOptionLabelResId();
            }
            if ((dirtyFlags & 0x144L) != 0) {
                // Same pattern: only IndoorOption.INDOOR marks the play button selected.
                indoorSelected = (viewModel != null ? viewModel.getIndoorOption() : null) == IndoorOption.INDOOR;
            }
            // 0x10c adds bit 0x8 (property id 37), so a new workout card data object refreshes the
            // card texts without touching listeners or visibilities.
            if ((dirtyFlags & 0x10cL) != 0) {
                WorkoutCardDetailViewData workoutCardData = null;
                Integer workoutCardDataDifficulty = null;

                if (viewModel != null) {
                    workoutCardData = viewModel.getWorkoutCardData();
                }
                if (workoutCardData != null) {
                    distanceString = workoutCardData.getDistance();
                    timerString = workoutCardData.getTime();
                    cooldownString = workoutCardData.getCooldown();
                    durationRes = workoutCardData.getStatDesc();
                    descriptionString = workoutCardData.getDescription();
                    workoutCardDataDifficulty = workoutCardData.getDifficulty();
                    titleString = workoutCardData.getTitle();
                }

                // safeUnbox maps a missing difficulty to 0; for example difficulty null gives icon
                // level 0 and an INVISIBLE lengthText, while difficulty 3 gives level 3 and
                // VISIBLE.
                difficultyIconLevel = ViewDataBinding.safeUnbox(workoutCardDataDifficulty);
                boolean hasDifficulty = workoutCardDataDifficulty != null;
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (hasDifficulty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // INVISIBLE, not GONE, keeps the view's space when difficulty is absent.
                difficultyVisibility = hasDifficulty ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x106L) != 0) {
                if (viewModel != null) {
                    startButtonViewModel = viewModel.getStartButtonViewModel();
                }
                // Re-registers slot 1 on the current start-button model so its changes arrive at
                // onChangeStartButtonViewModel; null stops observing the previous one.
                updateRegistration(1, startButtonViewModel);
            }
            // 0x124 adds bit 0x20 (property id 127) for the music option label.
            if ((dirtyFlags & 0x124L) != 0 && viewModel != null) {
                musicOptionLabelRes = viewModel.getMusicOptionLabelResId();
            }
        }

        // The writes below repeat the read masks, so each view is touched only when the values it
        // uses were recomputed in this pass.
        if ((dirtyFlags & 0x104L) != 0) {
            this.distanceLayout.setVisibility(distanceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthText, trailingLabelText);
            this.timeSection.setVisibility(timerVisibility);
            this.playButton.setEnabled(playButtonEnabled);
            // indoorClickListener goes to playButton and musicClickListener to favoriteIcon; both
            // are null when the model is null.
            CommonViewBindingAdapter.setDebouncedClickListener(this.playButton, indoorClickListener, (Long) null);
            CommonViewBindingAdapter.setBackgroundRes(this.cardRoot, cardDetailBackgroundRes);
            CommonViewBindingAdapter.setDebouncedClickListener(this.favoriteIcon, musicClickListener, (Long) null);
            this.cooldownLayout.setVisibility(cooldownVisibility);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cooldownString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
            this.lengthText.setVisibility(difficultyVisibility);
            ImageBindingAdapter.setImageLevel(this.iconView, difficultyIconLevel);
            this.durationText.setText(durationRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceValue, distanceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailingText, timerString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            ImageBindingAdapter.setImageSelected(this.playButton, indoorSelected);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.heartRateText.setText(indoorOptionLabelRes);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            ImageBindingAdapter.setImageSelected(this.favoriteIcon, musicSelected);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.paceText.setText(musicOptionLabelRes);
        }
        // The start-button model is handed on before executeBindingsOn, so the included binding's
        // pass already sees it.
        if ((dirtyFlags & 0x106L) != 0) {
            this.startButton.setViewModel(startButtonViewModel);
        }
        // Runs the included binding's pending bindings in this pass; it is called even when none
        // of this binding's masks matched.
        executeBindingsOn(startButton);
    }
    /**
     * Holds the model to call; onClick forwards to onMusicClick with the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private WorkoutCardDetailViewModel value;
        public OnClickListenerImpl setValue(WorkoutCardDetailViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener instead of one
            // with nothing to call.
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            this.value.onMusicClick(p0);
        }
    }
    /**
     * Same as OnClickListenerImpl but forwards to onIndoorClick; it is installed on playButton.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private WorkoutCardDetailViewModel value;
        public OnClickListenerImpl1 setValue(WorkoutCardDetailViewModel value) {
            this.value = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            this.value.onIndoorClick(p0);
        }
    }
}
