/*
 * Binds the in-run screen to two observable models. A MultiStatViewModel feeds a statistics grid.
 * An InRunViewModel supplies music text, the icon level, marquee and visibility states, and click
 * handlers for eight views. Setters and change notifications only set bits in mDirtyFlags and
 * request a rebind; executeBindings then snapshots the bits, reads only the model values whose
 * bits are set and applies them to views. Each InRunViewModel property has its own bit, so one
 * property change touches only its own views. Replacing a model or calling invalidateAll refreshes
 * everything that model feeds.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.inrun.InRunViewModel;
import com.torlelia.android.vi.training.inrun.multistat.InRunCellData;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModel;
import com.torlelia.android.vi.widget.MarqueeTextView;

import java.util.List;

public class InRunActivityBindingImpl extends InRunActivityBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private final LinearLayout mboundView5;
    private final Button mboundView8;
    /**
     * Listener caches, one per click target. Each is created on the first pass with a non-null
     * InRunViewModel and afterwards only retargeted through setValue.
     */
    private InRunClickListenerB mInRunViewModelAsrPressedAndroidViewViewOnClickListener;
    private InRunClickListenerA mInRunViewModelLaunchClickedAndroidViewViewOnClickListener;
    private InRunClickListenerC mInRunViewModelOnHelpClickedAndroidViewViewOnClickListener;
    private InRunClickListenerD mInRunViewModelOnLapClickedAndroidViewViewOnClickListener;
    private InRunClickListenerE mInRunViewModelOnStopClickedAndroidViewViewOnClickListener;
    private InRunClickListenerF mInRunViewModelOnPauseClickedAndroidViewViewOnClickListener;
    private InRunClickListenerG mInRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener;
    private InRunClickListenerH mInRunViewModelOnResumeClickedAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 is the MultiStatViewModel, 0x2 the InRunViewModel as a whole, 0x4 to 0x100
     * one InRunViewModel property each (see onInRunFieldChanged), and 0x200 a full refresh. The
     * all-ones start value is replaced in the constructor by invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Three views are found by id and placed after the tagged slots 0 to 12: music_divider in
        // 13, multi_stat_container in 14 and in_run_buttons in 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_divider, 13);
        sViewsWithIds.put(R.id.multi_stat_container, 14);
        sViewsWithIds.put(R.id.in_run_buttons, 15);
    }

    public InRunActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-slot array. Views without an id entry here are located by their
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private InRunActivityBindingImpl(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // Two observable slots are reserved: 0 for the multi-stat model and 1 for the in-run
        // model. Slot 14 (multi_stat_container) is stored in the rootLayout field and slot 15 in
        // containerFrame, while the real root at slot 0 goes to mRootLayout.
        super(bindingComponent, root, 2,
                (com.torlelia.android.vi.widget.v2.DebugActionButton) bindings[12],
            (com.torlelia.android.vi.widget.v2.DebugActionButton) bindings[11],
            (android.widget.Button) bindings[6],
            (com.torlelia.android.vi.widget.ExpandedGridView) bindings[4],
            (android.widget.FrameLayout) bindings[15],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
            (com.torlelia.android.vi.widget.MarqueeTextView) bindings[3],
            (android.view.View) bindings[13],
            (android.widget.ImageView) bindings[1],
            (com.torlelia.android.vi.widget.MarqueeTextView) bindings[2],
            (android.widget.ImageView) bindings[9],
            (android.widget.Button) bindings[7],
            (com.torlelia.android.vi.widget.v2.DebugActionButton) bindings[10]);
        // Each mapped view has its lookup tag cleared once mapBindings has used it.
        this.debugButtonA.setTag(null);
        this.debugButtonC.setTag(null);
        this.actionButtonA.setTag(null);
        this.gridView.setTag(null);

        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Slot 5 (a LinearLayout) and slot 8 (a Button) have no public field. They are bound only
        // in this class: slot 5 for visibility, slot 8 for visibility and the lap listener.
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.titleText.setTag(null);
        this.iconLeft.setTag(null);
        this.subtitleText.setTag(null);
        this.iconRight.setTag(null);
        this.actionButtonB.setTag(null);
        this.debugButtonB.setTag(null);

        this.setRootTag(root);
        // invalidate to refresh any valid bindings
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 is enough for a full pass. Every read and write mask in
            // executeBindings includes 0x200, so all model values are read and all views
            // refreshed.
            this.mDirtyFlags = 0x200L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 21 and 101 select the two models. Any other id returns false and changes nothing.
        if (21 == variableId) {
            setMultiStatViewModel((MultiStatViewModel) variable);
        } else if (101 == variableId) {
            setInRunViewModel((InRunViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMultiStatViewModel(MultiStatViewModel multiStatViewModel) {
        // Re-registers observable slot 0 on the new object, so its notifications arrive in
        // onFieldChange with localFieldId 0. A null model just drops the old observer.
        this.updateRegistration(0, multiStatViewModel);
        this.multiStatViewModel = multiStatViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed; requestRebind then schedules
        // a bind pass.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setInRunViewModel(InRunViewModel inRunViewModel) {
        // Slot 1 now observes the in-run model. Bit 0x2 alone rebinds the listeners and rereads
        // every property, since each property mask includes 0x2.
        this.updateRegistration(1, inRunViewModel);
        this.inRunViewModel = inRunViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so it identifies which model sent
        // the change.
        switch (localFieldId) {
            case 0: {
                return onMultiStatFieldChanged((MultiStatViewModel) object, fieldId);
            }
            case 1: {
                return onInRunFieldChanged((InRunViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onMultiStatFieldChanged(MultiStatViewModel multiStatViewModel, int fieldId) {
        switch (fieldId) {
            // Only the catch-all id 0 is handled, so changes to individual multi-stat properties
            // do not mark the grid dirty.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onInRunFieldChanged(InRunViewModel inRunViewModel, int fieldId) {
        // Each property id maps to one dirty bit, and that bit drives one read and one or two view
        // updates. Example: property 98 sets 0x20. In executeBindings, 0x20 matches 0x3fe and
        // 0x222 but not 0x202, so only getMusicArtist is read and only titleText's text is set.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }

            // 0x4 drives the drawable level of iconLeft.
            case 34: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x8 drives subtitleText's text from getMusicTrack.
            case 77: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // 0x10 drives the marquee on both text views from isMusicPlaying.
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // 0x20 drives titleText's text from getMusicArtist.
            case 98: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // 0x40 drives the visibility of the slot 5 LinearLayout from isEndResume.
            case 105: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // 0x80 drives the visibility of the slot 8 button from isCoaching.
            case 142: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // 0x100 drives iconRight's visibility from isButtonsModePaused.
            case 13: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        // Property ids not listed above return false, meaning no view here depends on them.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock. Notifications that arrive mid-pass set
            // new bits for a later pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read into locals once, so the whole pass works against the same pair of
        // objects even if a setter replaces a field meanwhile.
        MultiStatViewModel multiStatViewModel = this.multiStatViewModel;
        InRunViewModel inRunViewModel = this.inRunViewModel;
        // These locals start as null, false or 0. If a model is null its reads are skipped, and
        // these defaults are what the views receive.
        me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled multiStatViewModelStatsStatsOnItemBindOnItemBindClass1 = null;
        java.lang.String inRunViewModelMusicSubtitle = null;
        boolean inRunViewModelVisibilityDoubleButtons = false;
        List<InRunCellData> multiStatViewModelStatsStatsOnItemBindOnItemBindClass = null;
        InRunClickListenerA inRunViewModelLaunchClickedAndroidViewViewOnClickListener = null;
        int inRunViewModelMusicIconLevel = 0;
        java.lang.String inRunViewModelMusic = null;
        InRunClickListenerB inRunViewModelAsrPressedAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxInRunViewModelHasMusicController = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInRunViewModelIsRunning = false;
        int multiStatViewModelStatsColumnCount = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInRunViewModelVisibilityItemsRun = false;
        InRunClickListenerD inRunViewModelOnLapClickedAndroidViewViewOnClickListener = null;
        InRunClickListenerE inRunViewModelOnStopClickedAndroidViewViewOnClickListener = null;
        InRunClickListenerG inRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding multiStatViewModelStatsStatsOnItemBindOnItemBindClassItemEquals1 = null;
        InRunClickListenerF inRunViewModelOnPauseClickedAndroidViewViewOnClickListener = null;
        InRunClickListenerC inRunViewModelOnHelpClickedAndroidViewViewOnClickListener = null;
        InRunClickListenerH inRunViewModelOnResumeClickedAndroidViewViewOnClickListener = null;

        // Grid inputs are read when the multi-stat model changed or on a full refresh. A null
        // model leaves zero columns and no cell list.
        if ((dirtyFlags & 0x201L) != 0) {



                if (multiStatViewModel != null) {
                    // read multiStatViewModel.itemIsEnabled
                    multiStatViewModelStatsStatsOnItemBindOnItemBindClass1 = multiStatViewModel.getOnItemBind();
                    // read multiStatViewModel.itemBinding
                    multiStatViewModelStatsStatsOnItemBindOnItemBindClassItemEquals1 = multiStatViewModel.getItemBinding();
                    // read multiStatViewModel.columnCount
                    multiStatViewModelStatsColumnCount = multiStatViewModel.getColumnCount();
                    // read multiStatViewModel.items
                    multiStatViewModelStatsStatsOnItemBindOnItemBindClass = multiStatViewModel.getCells();
                }
        }
        // The outer gate opens for any in-run bit (0x2 to 0x100) or the full-refresh bit. Each
        // inner block then reads only what its own mask needs.
        if ((dirtyFlags & 0x3feL) != 0) {

            if ((dirtyFlags & 0x202L) != 0) {

                // With a non-null model, each cached listener is created once and then retargeted;
                // setValue returns the listener itself, so each local is non-null. With a null
                // model none of this runs, and every target view receives a null listener.
                if (inRunViewModel != null) {
                    // read inRunViewModel::onAsrPressed
                    inRunViewModelAsrPressedAndroidViewViewOnClickListener = (mInRunViewModelAsrPressedAndroidViewViewOnClickListener == null) ? (mInRunViewModelAsrPressedAndroidViewViewOnClickListener = new InRunClickListenerB()).setValue(inRunViewModel) : mInRunViewModelAsrPressedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onLaunchClicked
                    inRunViewModelLaunchClickedAndroidViewViewOnClickListener = (mInRunViewModelLaunchClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelLaunchClickedAndroidViewViewOnClickListener = new InRunClickListenerA()).setValue(inRunViewModel) : mInRunViewModelLaunchClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onHelpClicked
                    inRunViewModelOnHelpClickedAndroidViewViewOnClickListener = (mInRunViewModelOnHelpClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnHelpClickedAndroidViewViewOnClickListener = new InRunClickListenerC()).setValue(inRunViewModel) : mInRunViewModelOnHelpClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onLapClicked
                    inRunViewModelOnLapClickedAndroidViewViewOnClickListener = (mInRunViewModelOnLapClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnLapClickedAndroidViewViewOnClickListener = new InRunClickListenerD()).setValue(inRunViewModel) : mInRunViewModelOnLapClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onStopClicked
                    inRunViewModelOnStopClickedAndroidViewViewOnClickListener = (mInRunViewModelOnStopClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnStopClickedAndroidViewViewOnClickListener = new InRunClickListenerE()).setValue(inRunViewModel) : mInRunViewModelOnStopClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onPauseClicked
                    inRunViewModelOnPauseClickedAndroidViewViewOnClickListener = (mInRunViewModelOnPauseClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnPauseClickedAndroidViewViewOnClickListener = new InRunClickListenerF()).setValue(inRunViewModel) : mInRunViewModelOnPauseClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onMusicSkipClicked
                    inRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener = (mInRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener = new InRunClickListenerG()).setValue(inRunViewModel) : mInRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                    // read inRunViewModel::onResumeClicked
                    inRunViewModelOnResumeClickedAndroidViewViewOnClickListener = (mInRunViewModelOnResumeClickedAndroidViewViewOnClickListener == null) ? (mInRunViewModelOnResumeClickedAndroidViewViewOnClickListener = new InRunClickListenerH()).setValue(inRunViewModel) : mInRunViewModelOnResumeClickedAndroidViewViewOnClickListener.setValue(inRunViewModel);
                }
            }
            // From here on, each read pairs one property bit with 0x2 and 0x200. It runs on that
            // property's notification, on a model swap, or on a full refresh.
            if ((dirtyFlags & 0x206L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.musicIconLevel
                    inRunViewModelMusicIconLevel = inRunViewModel.getMusicIconLevel();
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.musicTitle
                    inRunViewModelMusic = inRunViewModel.getMusicTrack();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.musicSubtitle
                    inRunViewModelMusicSubtitle = inRunViewModel.getMusicArtist();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.hasMusicController
                    androidxDatabindingViewDataBindingSafeUnboxInRunViewModelHasMusicController = inRunViewModel.isCoaching();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.isRunning
                    androidxDatabindingViewDataBindingSafeUnboxInRunViewModelIsRunning = inRunViewModel.isButtonsModePaused();
                }
            }
            if ((dirtyFlags & 0x212L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.itemsRunVisible
                    androidxDatabindingViewDataBindingSafeUnboxInRunViewModelVisibilityItemsRun = inRunViewModel.isMusicPlaying();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                if (inRunViewModel != null) {
                    // read inRunViewModel.doubleButtonsVisible
                    inRunViewModelVisibilityDoubleButtons = inRunViewModel.isEndResume();
                }
            }
        }
        // Listeners are reattached only on a model swap or a full refresh; individual property
        // changes never touch them.
        if ((dirtyFlags & 0x202L) != 0) {

            // Targets: debugButtonA gets onAsrPressed, debugButtonC onLaunchClicked, actionButtonA
            // onStopClicked, and the slot 8 button onLapClicked. iconLeft gets onMusicSkipClicked,
            // iconRight onPauseClicked, actionButtonB onResumeClicked and debugButtonB
            // onHelpClicked.
            CommonViewBindingAdapter.setDebouncedClickListener(this.debugButtonA, inRunViewModelAsrPressedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.debugButtonC, inRunViewModelLaunchClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButtonA, inRunViewModelOnStopClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.mboundView8, inRunViewModelOnLapClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.iconLeft, inRunViewModelOnMusicSkipClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.iconRight, inRunViewModelOnPauseClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButtonB, inRunViewModelOnResumeClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.debugButtonB, inRunViewModelOnHelpClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // Column count and adapter inputs come from the same multi-stat read, so they always
            // change together. The adapter gets the model's item binding, cell list and
            // item-enabled callback, with no custom adapter and no item ids.
            GridViewBindingAdapter.setColumnCount(this.gridView, multiStatViewModelStatsColumnCount);
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.gridView, multiStatViewModelStatsStatsOnItemBindOnItemBindClassItemEquals1, (java.lang.Integer) null, multiStatViewModelStatsStatsOnItemBindOnItemBindClass, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter) null, 0, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds) null, multiStatViewModelStatsStatsOnItemBindOnItemBindClass1);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            CommonViewBindingAdapter.setVisible(this.mboundView5, inRunViewModelVisibilityDoubleButtons);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // The slot 8 button's visibility follows isCoaching, independent of its lap listener.
            CommonViewBindingAdapter.setVisible(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxInRunViewModelHasMusicController);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            // titleText receives the artist value here, and subtitleText receives the track value
            // further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, inRunViewModelMusicSubtitle);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            // Both text views share one marquee switch, driven by isMusicPlaying.
            MarqueeTextView.MarqueeToggler.setMarquee(this.titleText, androidxDatabindingViewDataBindingSafeUnboxInRunViewModelVisibilityItemsRun);
            MarqueeTextView.MarqueeToggler.setMarquee(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxInRunViewModelVisibilityItemsRun);
        }
        if ((dirtyFlags & 0x206L) != 0) {

            // With a null model the level passed is 0.
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageLevel(this.iconLeft, inRunViewModelMusicIconLevel);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, inRunViewModelMusic);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // iconRight is shown or hidden by isButtonsModePaused.
            CommonViewBindingAdapter.setVisible(this.iconRight, androidxDatabindingViewDataBindingSafeUnboxInRunViewModelIsRunning);
        }
    }
    // Listener Stub Implementations
    public static class InRunClickListenerA implements android.view.View.OnClickListener{
        private InRunViewModel value;
        /**
         * Returns null for a null model, so the binding hands the view no listener instead of one
         * whose onClick would dereference null. The same contract holds for listeners B to H.
         */
        public InRunClickListenerA setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onLaunchClicked; used by debugButtonC.
            this.value.onLaunchClicked(arg0);
        }
    }
    /**
     * Click listener for debugButtonA, forwarding to onAsrPressed.
     */
    public static class InRunClickListenerB implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerB setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAsrPressed(arg0);
        }
    }
    /**
     * Click listener for debugButtonB, forwarding to onHelpClicked.
     */
    public static class InRunClickListenerC implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerC setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHelpClicked(arg0);
        }
    }
    /**
     * Click listener for the slot 8 button, forwarding to onLapClicked.
     */
    public static class InRunClickListenerD implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerD setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLapClicked(arg0);
        }
    }
    /**
     * Click listener for actionButtonA, forwarding to onStopClicked.
     */
    public static class InRunClickListenerE implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerE setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStopClicked(arg0);
        }
    }
    /**
     * Click listener for iconRight, forwarding to onPauseClicked.
     */
    public static class InRunClickListenerF implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerF setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPauseClicked(arg0);
        }
    }
    /**
     * Click listener for iconLeft, forwarding to onMusicSkipClicked.
     */
    public static class InRunClickListenerG implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerG setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMusicSkipClicked(arg0);
        }
    }
    /**
     * Click listener for actionButtonB, forwarding to onResumeClicked.
     */
    public static class InRunClickListenerH implements android.view.View.OnClickListener{
        private InRunViewModel value;
        public InRunClickListenerH setValue(InRunViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResumeClicked(arg0);
        }
    }
}
