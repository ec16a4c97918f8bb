/*
 * Binds a countdown banner layout to a RaceBannerViewData profile and a RaceBannerListener.
 * Setters and observable-field callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits and re-reads only the profile fields whose masks match.
 * It re-registers observers on those fields and pushes text and visibility into the views. Bits
 * 0x1 to 0x10 stand for the five observable fields, 0x20 for the listener, 0x40 for the profile
 * and 0x80 for a full refresh, and a click on the root hands the current profile to the listener
 * through onItemClick.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.racebanner.RaceBannerListener;
import com.torlelia.android.vi.home.racebanner.RaceBannerViewData;
import com.torlelia.android.vi.listeners.ClickListener;

public class HomeTimerBindingImpl extends SummaryBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 11 of the mapped bindings array hold views reached only by id, which this binding
     * never writes. Slots 0 to 5 are the root and the five views that executeBindings updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer_title, 6);
        sViewsWithIds.put(R.id.timer_days, 7);
        sViewsWithIds.put(R.id.timer_hours, 8);
        sViewsWithIds.put(R.id.timer_mins, 9);
        sViewsWithIds.put(R.id.start_button, 10);
        sViewsWithIds.put(R.id.today_badge, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public HomeTimerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-entry array from the view tree, one slot per referenced view, and
        // the private constructor then casts these into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves one observer slot for each observable profile field registered in
        // executeBindings (slots 0 to 4). The casts must follow the superclass parameter order; a
        // wrong slot either throws ClassCastException or silently wires a different view of the
        // same type.
        super(bindingComponent, root, 5
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (Group) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (Group) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            );
        // Tags on the bound views and the root are cleared once mapping has used them, and
        // setRootTag then links the root view back to this binding.
        this.nameLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameGroup.setTag(null);
        this.dateLabel.setTag(null);
        this.dateGroup.setTag(null);
        this.emailValue.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate to cause observers or listeners to start.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, so any pending bits are replaced by the full-refresh bit.
     * Every mask in executeBindings contains 0x80, so all views are rewritten, and only this bit
     * attaches the click listener. The constructor calls it after clickListener is assigned, so
     * the first pass sees the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x20 from setStats, even though that bit alone
        // rewrites no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 133 to setStats and id 101 to setProfile, casting the argument, so a value of the
     * wrong type throws ClassCastException. Any other id returns false so the caller knows the
     * variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setStats((RaceBannerListener) variable);
        }
        else if (101 == variableId) {
            setProfile((RaceBannerViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x20, but the outer mask 0xdf in executeBindings leaves out 0x20, so a new listener
     * alone changes no view; onItemClick reads the field at click time instead.
     */
    @Override
    public void setStats(@Nullable RaceBannerListener Stats) {
        this.stats = Stats;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    /**
     * Marks 0x40, which is part of every per-field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0). The next
     * pass therefore re-reads all five profile fields and moves the observer slots from the old
     * profile's fields to the new ones.
     */
    @Override
    public void setProfile(@Nullable RaceBannerViewData Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Callbacks arrive by observer slot, which must match the updateRegistration slots in
     * executeBindings: 0 title, 1 visible, 2 subtitle, 3 badge text, 4 hidden. Unknown slots
     * return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBadgeText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHidden((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 marks bit 0x1, and returning true asks the base class to
     * schedule a rebind. The other four handlers follow the same pattern with bits 0x2, 0x4, 0x8
     * and 0x10.
     */
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeText(ObservableField<java.lang.String> BadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHidden(ObservableBoolean Hidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes mDirtyFlags under the lock, so a change arriving during this pass sets
     * fresh bits for the next pass instead of being lost. All values are read into locals first,
     * and views are written only afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RaceBannerListener stats = this.stats;
        boolean hiddenGet = false;
        int visibleIntSetVisibleGone = 0;
        ObservableField<java.lang.String> title = null;
        boolean hiddenGetBoolOnBooleanNegate = false;
        ObservableField<java.lang.String> subtitle = null;
        ObservableField<java.lang.String> badgeText = null;
        java.lang.String subtitleGet = null;
        java.lang.String badgeTextGet = null;
        ObservableBoolean hidden = null;
        RaceBannerViewData profile = this.profile;
        ObservableBoolean visible = null;
        java.lang.String titleGet1 = null;
        boolean visibleGet = false;

        // 0xdf is every low bit except 0x20, so a pass triggered only by setStats skips all reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Worked example: a title change sets only 0x1. Then 0x1 & 0xc1 is nonzero, while 0x1
            // & 0xc2, 0xc4, 0xc8 and 0xd0 are all zero, so only the title is re-read and only
            // nameLabel is rewritten below.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (profile != null) {
                        // read profile.title
                        title = profile.getTitleText();
                    }
                    // Re-points observer slot 0 at the current title field, so later edits to it
                    // reach onChangeTitle. With a null profile, titleGet1 stays null and null is
                    // passed as the label text.
                    updateRegistration(0, title);


                    if (title != null) {
                        // read profile.title.get()
                        titleGet1 = title.get();
                    }
            }
            // A null profile or null field leaves visibleGet false, which sets the whole root
            // layout to GONE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (profile != null) {
                        // read profile.visible
                        visible = profile.getCountdownVisible();
                    }
                    updateRegistration(1, visible);


                    if (visible != null) {
                        // read profile.visible.get()
                        visibleGet = visible.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(visibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read profile.visible.get() ? View.VISIBLE : View.GONE
                    visibleIntSetVisibleGone = ((visibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (profile != null) {
                        // read profile.subtitle
                        subtitle = profile.getUnlockDateText();
                    }
                    updateRegistration(2, subtitle);


                    if (subtitle != null) {
                        // read profile.subtitle.get()
                        subtitleGet = subtitle.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (profile != null) {
                        // read profile.badgeText
                        badgeText = profile.getCountdownText();
                    }
                    updateRegistration(3, badgeText);


                    if (badgeText != null) {
                        // read profile.badgeText.get()
                        badgeTextGet = badgeText.get();
                    }
            }
            // The flag read here comes from getTimerActive(), and hiddenGetBoolOnBooleanNegate
            // holds its negation. With a null profile or field they stay false and true
            // respectively.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (profile != null) {
                        // read profile.hidden
                        hidden = profile.getTimerActive();
                    }
                    updateRegistration(4, hidden);


                    if (hidden != null) {
                        // read profile.hidden.get()
                        hiddenGet = hidden.get();
                    }


                    // read profile.hidden.get() ? false : true
                    hiddenGetBoolOnBooleanNegate = ((hiddenGet) ? (false) : (true));
            }
        }
        // Each write is guarded by the same mask as its read, so views whose mask did not match
        // keep their previous values.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, titleGet1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.rootLayout.setVisibility(visibleIntSetVisibleGone);
        }
        // Bit 0x80 is set only by invalidateAll, so the listener is attached on full refreshes and
        // not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            CommonViewBindingAdapter.setDebouncedClickListener(this.rootLayout, clickListener, (java.lang.Long)null);
        }
        // The two groups always receive opposite booleans; for example, with a null profile
        // nameGroup gets true and dateGroup gets false.
        if ((dirtyFlags & 0xd0L) != 0) {

            CommonViewBindingAdapter.setVisible(this.nameGroup, hiddenGetBoolOnBooleanNegate);
            CommonViewBindingAdapter.setVisible(this.dateGroup, hiddenGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.dateLabel, subtitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.emailValue, badgeTextGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View _internal_viewDataUpdateClicked) {
        // Reads stats and profile at click time, so the latest setter values apply without waiting
        // for a rebind. Nothing happens when stats is null, a null profile is passed on as is, and
        // the id argument is not read.
        RaceBannerListener mStats_1 = this.stats;
        RaceBannerViewData profile = this.profile;
        boolean mStatsJavaLangObjectNull = false;

        mStatsJavaLangObjectNull = (mStats_1) != (null);
        if (mStatsJavaLangObjectNull) {


            mStats_1.onViewDataUpdated(profile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
