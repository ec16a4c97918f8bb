/*
 * Binds a WorkoutCustomizer model to the workout customization screen and routes its clicks back
 * to the model. A single long of dirty bits records what changed: model property callbacks in
 * onFieldChange set bits, requestRebind schedules a pass, and executeBindings snapshots and clears
 * the bits, reads only the model values those bits cover and pushes them into the matching views.
 * Three observed local fields feed it: the included start-button binding (0), the model's
 * start-button view model (1) and the customizer itself (2). Click listeners are small reusable
 * handler objects bound to the current model, plus two ClickListener instances that call back into
 * onItemClick.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel;
import com.torlelia.android.vi.preworkout.customize.WorkoutCustomizer;
import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.preworkout.common.MusicOption;
import com.torlelia.android.vi.widget.v2.DebugActionButton;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

public class PreworkoutCustomizeBinding extends CustomizeWorkoutActivityBinding implements ClickListener.ClickHandler {
    /**
     * Describes the layout tree for mapBindings: 14 object slots in total, with the included
     * workout_start_button layout placed in slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views without binding expressions that still need slots: the activity type toggle goes to
     * slot 12 and the description to slot 13.
     */
    private static final SparseIntArray viewsById;
    /**
     * The four handler caches are each created once and then rebound to whichever model is
     * current, so a model change does not allocate new listeners.
     */
    private WalkClickHandler walkHandlerCache;
    private RunClickHandler runHandlerCache;
    private SwitchClickHandler switchHandlerCache;
    private VolumeClickHandler volumeHandlerCache;
    /**
     * Bits 1, 2 and 4 mean a change in local fields 0, 1 and 2; bits 8 through 4096 stand for
     * individual customizer properties; 8192 means everything must be refreshed.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final DebugActionButton actionButton;
    private final TextView descriptionText;
    private final Button volumeButton;
    private final TextView countText;
    /**
     * The two toggle listeners use source ids 1 and 2, which onItemClick maps to CUSTOM_WALK and
     * CUSTOM_RUN.
     */
    private final View.OnClickListener walkToggleListener;
    private final View.OnClickListener runToggleListener;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[]{"workout_start_button"}, new int[]{11}, new int[]{R.layout.workout_start_button});
        viewsById = new SparseIntArray();
        viewsById.put(R.id.activity_type_toggle, 12);
        viewsById.put(R.id.description, 13);
    }


    public PreworkoutCustomizeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 14-slot array using includedLayouts and
        // viewsById; the private constructor then picks views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsById));
    }

    private PreworkoutCustomizeBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange;
        // slot 11 holds the included start-button binding.
        super(bindingComponent, root, 3, (RadioButton) objects[2], (RadioGroup) objects[12], (RadioButton) objects[1], (TextView) objects[13], (ImageView) objects[8], (TextView) objects[9], (ImageView) objects[6], (TextView) objects[7], (StartButtonBinding) objects[11]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the full-refresh bit.
        this.dirtyFlags = -1L;
        // Clears the layout-assigned tag on each mapped view now that the binding holds a direct
        // reference to it.
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.firstIcon.setTag(null);
        this.secondLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.actionButton = (DebugActionButton) objects[10];
        this.actionButton.setTag(null);
        this.descriptionText = (TextView) objects[3];
        this.descriptionText.setTag(null);
        this.volumeButton = (Button) objects[4];
        this.volumeButton.setTag(null);
        this.countText = (TextView) objects[5];
        this.countText.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // The ids passed here are the sourceId values later seen by onItemClick.
        this.walkToggleListener = new ClickListener(this, 1);
        this.runToggleListener = new ClickListener(this, 2);
        // Forces the first executeBindings pass to run every block, including the one that
        // attaches the toggle listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because every update mask in executeBindings includes
            // 8192, so any pending individual bits would add nothing.
            this.dirtyFlags = 8192L;
        }
        // The included start-button binding keeps its own dirty state, so it has to be invalidated
        // separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the included start-button binding has bits waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 101 is the id of the customizeViewModel variable, the same id passed to
        // notifyPropertyChanged in setCustomizeViewModel; any other id returns false so the caller
        // knows this layout does not declare that variable.
        if (101 == variableId) {
            setCustomizeViewModel((WorkoutCustomizer) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCustomizeViewModel(WorkoutCustomizer customizeViewModel) {
        // Registers the new model as local field 2 so its property notifications arrive in
        // onFieldChange; the previous model registered in that slot is replaced.
        updateRegistration(2, customizeViewModel);
        this.workoutCustomizer = customizeViewModel;
        synchronized (this) {
            // Bit 4 appears in every model-derived update mask, so replacing the model refreshes
            // every model-dependent view but does not reattach the two toggle listeners.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Maps a local field id to its handler; a true result tells ViewDataBinding that something
     * changed and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStartButtonChanged((StartButtonBinding) object, fieldId);
            case 1:
                return onStartButtonViewModelChanged((WorkoutStartButtonViewModel) object, fieldId);
            case 2:
                return onCustomizeViewModelChanged((WorkoutCustomizer) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStartButtonChanged(StartButtonBinding startButton, int fieldId) {
        // Field id 0 is the whole-object notification; other property ids of the start-button
        // binding are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStartButtonViewModelChanged(WorkoutStartButtonViewModel startButtonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property id sets the bits of the views that depend on it; a property may touch several
     * values, so some ids set several bits at once.
     */
    private boolean onCustomizeViewModelChanged(WorkoutCustomizer customizeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }

        if (fieldId == 97) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }

        // 5144 is 8 + 16 + 1024 + 4096, so this one property refreshes the background, both
        // activity-type radio buttons, the indoor enabled state and the indoor-disabled message.
        if (fieldId == 111) {
            synchronized (this) {
                this.dirtyFlags |= 5144L;
            }
            return true;
        }

        if (fieldId == 95) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }

        // 5184 is 64 + 1024 + 4096, so this property refreshes the volume button label, the indoor
        // enabled state and the indoor-disabled message.
        if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 5184L;
            }
            return true;
        }

        if (fieldId == 103) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }

        if (fieldId == 99) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }

        if (fieldId == 127) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }

        if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }

        if (fieldId == 69) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }

        if (fieldId == 132) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int indoorWarningVisibility = 0;
        String volumeButtonLabel = null;
        String volumeSummary = null;
        int activityBackground = 0;
        WalkClickHandler musicClickHandler = null;
        RunClickHandler environmentClickHandler = null;
        SwitchClickHandler volumeClickHandler = null;
        VolumeClickHandler debugClickHandler = null;
        boolean indoorAllowed = false;
        boolean musicOn = false;
        boolean indoorSelected = false;
        WorkoutStartButtonViewModel startButtonViewModel = null;
        int indoorDisabledMessage = 0;
        int indoorWarningMessage = 0;
        boolean customRunSelected = false;
        boolean customWalkSelected = false;
        int musicOptionLabel = 0;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WorkoutCustomizer customizeViewModel = this.workoutCustomizer;

        // 16382 is every bit below 16384 except bit 1. A pass caused only by a change in the
        // included binding therefore skips reading the model and just runs executeBindingsOn at
        // the end.
        if ((dirtyFlags & 16382L) != 0L) {
            // With a null model all four handlers stay null, and null is what the click-listener
            // adapter receives below.
            if ((dirtyFlags & 8196L) != 0L && customizeViewModel != null) {
                if (this.walkHandlerCache == null) {
                    musicClickHandler = new WalkClickHandler();
                    this.walkHandlerCache = musicClickHandler;
                } else {
                    musicClickHandler = this.walkHandlerCache;
                }
                // bind stores the model and returns the same cached instance, or null if the model
                // is null.
                musicClickHandler = musicClickHandler.bind(customizeViewModel);
                if (this.runHandlerCache == null) {
                    environmentClickHandler = new RunClickHandler();
                    this.runHandlerCache = environmentClickHandler;
                } else {
                    environmentClickHandler = this.runHandlerCache;
                }
                environmentClickHandler = environmentClickHandler.bind(customizeViewModel);
                if (this.switchHandlerCache == null) {
                    volumeClickHandler = new SwitchClickHandler();
                    this.switchHandlerCache = volumeClickHandler;
                } else {
                    volumeClickHandler = this.switchHandlerCache;
                }
                volumeClickHandler = volumeClickHandler.bind(customizeViewModel);
                if (this.volumeHandlerCache == null) {
                    debugClickHandler = new VolumeClickHandler();
                    this.volumeHandlerCache = debugClickHandler;
                } else {
                    debugClickHandler = this.volumeHandlerCache;
                }
                debugClickHandler = debugClickHandler.bind(customizeViewModel);
            }
            // Each getter runs only when its mask matches, for example 8228 = 8192 + 32 + 4: a
            // full refresh, a model swap or property 95.
            if ((dirtyFlags & 8228L) != 0L && customizeViewModel != null) {
                volumeSummary = customizeViewModel.getVolumeSummary();
            }

            if ((dirtyFlags & 8204L) != 0L && customizeViewModel != null) {
                activityBackground = customizeViewModel.getActivityBackground();
            }

            if ((dirtyFlags & 9220L) != 0L && customizeViewModel != null) {
                indoorAllowed = customizeViewModel.isIndoorAllowed();
            }

            if ((dirtyFlags & 8452L) != 0L) {
                MusicOption musicOption = null;
                if (customizeViewModel != null) {
                    musicOption = customizeViewModel.getMusicOption();
                }
                // A null model or option leaves musicOn false, so the second icon shows as
                // unselected.
                musicOn = musicOption == MusicOption.ON;
            }

            if ((dirtyFlags & 12292L) != 0L && customizeViewModel != null) {
                indoorDisabledMessage = customizeViewModel.getIndoorDisabledMessage();
            }

            // 10244 = 8192 + 2048 + 4, so property 69 alone updates only the first icon's selected
            // state.
            if ((dirtyFlags & 10244L) != 0L) {
                IndoorOption environment = null;
                if (customizeViewModel != null) {
                    environment = customizeViewModel.getEnvironment();
                }
                indoorSelected = environment == IndoorOption.INDOOR;
            }

            if ((dirtyFlags & 8324L) != 0L) {
                WorkoutCustomizer.IndoorWarning indoorWarning = null;
                if (customizeViewModel != null) {
                    indoorWarning = customizeViewModel.getIndoorWarning();
                }
                boolean indoorWarningVisible = false;
                // A null warning keeps it hidden with message 0.
                if (indoorWarning != null) {
                    indoorWarningVisible = indoorWarning.getVisible();
                    indoorWarningMessage = indoorWarning.getMessage();
                }

                if ((dirtyFlags & 8324L) != 0L) {
                    dirtyFlags |= (indoorWarningVisible ? 32768L : 16384L);
                }

                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden warning still keeps its
                // space in the layout.
                indoorWarningVisibility = indoorWarningVisible ? 0 : 4;
            }

            if ((dirtyFlags & 8260L) != 0L) {
                VolumeType volumeType = null;
                if (customizeViewModel != null) {
                    volumeType = customizeViewModel.getVolumeType();
                }
                boolean volumeTypeFree = volumeType == VolumeType.FREE;
                if ((dirtyFlags & 8260L) != 0L) {
                    dirtyFlags |= (volumeTypeFree ? 131072L : 65536L);
                }
                // Only VolumeType.FREE shows the customize string; any other type, and a null type
                // or model, shows the clear string.
                if (volumeTypeFree) {
                    volumeButtonLabel = this.volumeButton.getResources().getString(R.string.customize);
                } else {
                    volumeButtonLabel = this.volumeButton.getResources().getString(R.string.clear);
                }
            }

            if ((dirtyFlags & 8198L) != 0L) {
                if (customizeViewModel != null) {
                    startButtonViewModel = customizeViewModel.getStartButtonViewModel();
                }
                // Runs even when the model is null, so observation of the previous start-button
                // view model stops and local field 1 becomes null.
                updateRegistration(1, startButtonViewModel);
            }

            if ((dirtyFlags & 8212L) != 0L) {
                ActivityType activityType = null;
                if (customizeViewModel != null) {
                    activityType = customizeViewModel.getActivityType();
                }
                // Both values start false, so when the activity type is neither custom type, or is
                // null, both radio buttons end up unchecked.
                customRunSelected = activityType == ActivityType.CUSTOM_RUN;
                customWalkSelected = activityType == ActivityType.CUSTOM_WALK;
            }

            if ((dirtyFlags & 8708L) != 0L && customizeViewModel != null) {
                musicOptionLabel = customizeViewModel.getMusicOptionLabel();
            }
        }

        if ((dirtyFlags & 8212L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstOption, customRunSelected);
            CompoundButtonBindingAdapter.setChecked(this.secondOption, customWalkSelected);
        }

        // Only the full-refresh bit attaches the toggle listeners, since they do not depend on the
        // model.
        if ((dirtyFlags & 8192L) != 0L) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.firstOption, this.runToggleListener, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.secondOption, this.walkToggleListener, null);
        }

        // 9220 = 8192 + 1024 + 4; property 86, 111 or 11 reaches this block through bit 1024.
        if ((dirtyFlags & 9220L) != 0L) {
            this.firstIcon.setEnabled(indoorAllowed);
            this.secondLabel.setEnabled(indoorAllowed);
        }

        if ((dirtyFlags & 10244L) != 0L) {
            ImageBindingAdapter.setImageSelected(this.firstIcon, indoorSelected);
        }

        // Shares mask 8196 with the handler binding above, so a model swap rebinds the handlers
        // and reattaches them in the same pass.
        if ((dirtyFlags & 8196L) != 0L) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.firstIcon, environmentClickHandler, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, debugClickHandler, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.volumeButton, volumeClickHandler, null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.secondIcon, musicClickHandler, null);
        }

        // setText receives an int here, which TextView treats as a string resource id.
        if ((dirtyFlags & 12292L) != 0L) {
            this.secondLabel.setText(indoorDisabledMessage);
        }

        if ((dirtyFlags & 8204L) != 0L) {
            CommonViewBindingAdapter.setBackgroundRes(this.rootLayout, activityBackground);
        }

        if ((dirtyFlags & 8228L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, volumeSummary);
        }

        if ((dirtyFlags & 8260L) != 0L) {
            TextViewBindingAdapter.setText(this.volumeButton, volumeButtonLabel);
        }

        // The message and the visibility are always set together, so a hidden warning still
        // receives its latest text.
        if ((dirtyFlags & 8324L) != 0L) {
            this.countText.setText(indoorWarningMessage);
            this.countText.setVisibility(indoorWarningVisibility);
        }

        if ((dirtyFlags & 8452L) != 0L) {
            ImageBindingAdapter.setImageSelected(this.secondIcon, musicOn);
        }

        if ((dirtyFlags & 8708L) != 0L) {
            this.thirdLabel.setText(musicOptionLabel);
        }

        // Hands the start-button view model to the included binding; a null model passes null.
        if ((dirtyFlags & 8198L) != 0L) {
            this.toolbar.setViewModel(startButtonViewModel);
        }

        // Runs the included binding's pending updates in the same pass, after its view model has
        // been set above.
        executeBindingsOn(this.toolbar);
    }

    /**
     * Source ids come from the ClickListener instances made in the constructor: 1 is attached to
     * secondOption and selects CUSTOM_WALK, 2 is attached to firstOption and selects CUSTOM_RUN.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean customizeViewModel = false;
        WorkoutCustomizer workoutCustomizer;
        switch (sourceId) {
            case 1:
                workoutCustomizer = this.workoutCustomizer;
                // Reads the field at click time, so a click before any model is set is ignored.
                if (workoutCustomizer != null) {
                    customizeViewModel = true;
                }
                if (customizeViewModel) {
                    workoutCustomizer.selectActivityType(ActivityType.CUSTOM_WALK);
                    return;
                }
                return;
            case 2:
                workoutCustomizer = this.workoutCustomizer;
                if (workoutCustomizer != null) {
                    customizeViewModel = true;
                }
                if (customizeViewModel) {
                    workoutCustomizer.selectActivityType(ActivityType.CUSTOM_RUN);
                    return;
                }
                return;
            default:
        }
    }

    /**
     * Forwards clicks to the model's onEnvironmentClick; executeBindings attaches it to firstIcon.
     */
    public static class RunClickHandler implements View.OnClickListener {
        private WorkoutCustomizer viewModel;

        /**
         * Returning null for a null model lets executeBindings pass null as the listener rather
         * than a handler with no model.
         */
        public RunClickHandler bind(WorkoutCustomizer onEnvironmentClick) {
            this.viewModel = onEnvironmentClick;
            if (onEnvironmentClick == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses whichever model the last bind stored; the binding attaches this handler only
            // after bind returned a non-null result.
            this.viewModel.onEnvironmentClick(arg0);
        }
    }


    /**
     * Forwards clicks to the model's onVolumeClick; executeBindings attaches it to volumeButton.
     */
    public static class SwitchClickHandler implements View.OnClickListener {
        private WorkoutCustomizer viewModel;

        public SwitchClickHandler bind(WorkoutCustomizer onVolumeClick) {
            this.viewModel = onVolumeClick;
            if (onVolumeClick == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onVolumeClick(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onDebugClick; executeBindings attaches it to actionButton.
     */
    public static class VolumeClickHandler implements View.OnClickListener {
        private WorkoutCustomizer viewModel;

        public VolumeClickHandler bind(WorkoutCustomizer onDebugClick) {
            this.viewModel = onDebugClick;
            if (onDebugClick == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onDebugClick(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onMusicClick; executeBindings attaches it to secondIcon.
     */
    public static class WalkClickHandler implements View.OnClickListener {
        private WorkoutCustomizer viewModel;

        public WalkClickHandler bind(WorkoutCustomizer onMusicClick) {
            this.viewModel = onMusicClick;
            if (onMusicClick == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onMusicClick(arg0);
        }
    }


}
