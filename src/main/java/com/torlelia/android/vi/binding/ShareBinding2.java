/*
 * Binds a ShareViewModel to a share screen: a pager of ShareImagePath pages with a page indicator,
 * a share button, and three pairs of text views filled from the distance, speed and date
 * ShareOption objects. setShareItem registers the model as observable slot 0, so its property
 * notifications arrive in onChangeShare, which maps each field ID to its own dirty bit.
 * executeBindings takes and clears the flags under the lock and reads only the model parts whose
 * bits are set. It then writes each view group whose mask matches, and bit 0x20 from invalidateAll
 * forces every group at once.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.ExpandedViewPager;
import com.torlelia.android.vi.widget.old.ViButton;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.List;

public class ShareBinding2 extends ShareBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 10 is the one view found by its ID, and the only one whose tag is not cleared
        // below.
        sViewsWithIds.put(R.id.imageView, 10);
    }
    // variables
    private com.torlelia.android.vi.binding.ShareBinding2.ShareClickListener mShareListener;

    public ShareBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 11 slots, indexes 0 to 10, from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShareBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the share model; the eleven views
        // follow in the order the base constructor expects.
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (ViButton) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ExtensiblePageIndicator) bindings[8]
            , (ExpandedViewPager) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.shareButton.setTag(null);
        this.rootLayout.setTag(null);
        this.pageIndicator.setTag(null);
        this.viewPager.setTag(null);
        this.distanceView.setTag(null);
        this.subtitleView.setTag(null);
        this.speedView.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        this.paceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so a full invalidation rewrites
                // every view and relinks the indicator.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setShareItem((com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareItem(com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel ShareItem) {
        // Moves observation slot 0 to the new model, so its change notifications reach
        // onFieldChange with local field ID 0.
        updateRegistration(0, ShareItem);
        this.shareItem = ShareItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShare((com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShare(com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel ShareItem, int fieldId) {
        // Field ID 0 sets 0x1, which is in every read mask, so the whole model is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // Field ID 36 sets 0x2; among the inner masks only 0x23 contains it, so only the pager
            // adapter is rebuilt from itemBinding and images.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 145) {
            // Field ID 145 sets 0x4, which matches only the 0x25 mask, so the speed option is
            // reread and only speedView and timeView are rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Field ID 62 sets 0x8, which matches only the 0x29 mask, so only distanceView and
            // subtitleView are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // Field ID 72 sets 0x10, which matches only the 0x31 mask, so only dateView and
            // paceView are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change flagged while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareDateLabel = null;
        com.torlelia.android.vi.training.workoutdetails.share.ShareOption shareDateOption = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingViewModelItemBinding = null;
        java.lang.String shareDistanceLabel = null;
        java.lang.String shareSpeedLabel = null;
        List<com.torlelia.android.vi.training.workoutdetails.share.ShareImagePath> shareImages = null;
        com.torlelia.android.vi.binding.ShareBinding2.ShareClickListener androidxDatabindingViewDataBindingSafeUnboxShareItemAndroidViewViewOnClickListener = null;
        int shareSpeedOptionPosition = 0;
        int shareDateOptionPosition = 0;
        int shareDistanceOptionPosition = 0;
        com.torlelia.android.vi.training.workoutdetails.share.ShareOption shareSpeedOption = null;
        com.torlelia.android.vi.training.workoutdetails.share.ShareOption shareDistanceOption = null;
        com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel shareItem = this.shareItem;

        // 0x3f covers every bit in use, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (shareItem != null) {
                    // read (shareItem) ? share::onShare : null
                    androidxDatabindingViewDataBindingSafeUnboxShareItemAndroidViewViewOnClickListener = (mShareListener == null) ? (mShareListener = new com.torlelia.android.vi.binding.ShareBinding2.ShareClickListener()) : mShareListener;
                    androidxDatabindingViewDataBindingSafeUnboxShareItemAndroidViewViewOnClickListener = androidxDatabindingViewDataBindingSafeUnboxShareItemAndroidViewViewOnClickListener.withShare(shareItem);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (shareItem != null) {
                    // read share.itemBinding
                    itemBindingViewModelItemBinding = shareItem.itemBinding();
                    // read share.images
                    shareImages = shareItem.images();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (shareItem != null) {
                    // read share.dateOption
                    shareDateOption = shareItem.dateOption();
                }
                // Values are read through the option, so a model whose dateOption is null leaves
                // the label null and the position 0.
                if (shareDateOption != null) {
                    // read share.dateOption.label
                    shareDateLabel = shareDateOption.label;
                    // read share.dateOption.position
                    shareDateOptionPosition = shareDateOption.position;
                }
            }
            // The speed option follows the same pattern under 0x25: a null option gives a null
            // label and position 0.
            if ((dirtyFlags & 0x25L) != 0) {
                if (shareItem != null) {
                    // read share.speedOption
                    shareSpeedOption = shareItem.speedOption();
                }
                if (shareSpeedOption != null) {
                    // read share.speedOption.label
                    shareSpeedLabel = shareSpeedOption.label;
                    // read share.speedOption.position
                    shareSpeedOptionPosition = shareSpeedOption.position;
                }
            }
            // The distance option follows the same pattern under 0x29.
            if ((dirtyFlags & 0x29L) != 0) {
                if (shareItem != null) {
                    // read share.distanceOption
                    shareDistanceOption = shareItem.distanceOption();
                }
                if (shareDistanceOption != null) {
                    // read share.distanceOption.label
                    shareDistanceLabel = shareDistanceOption.label;
                    // read share.distanceOption.position
                    shareDistanceOptionPosition = shareDistanceOption.position;
                }
            }
        }
        // With a null model the listener stays null, so the share button gets a null listener.
        if ((dirtyFlags & 0x21L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.shareButton, androidxDatabindingViewDataBindingSafeUnboxShareItemAndroidViewViewOnClickListener, (Long) null);
        }
        // Only a full invalidation reaches this step; setShareItem and onChangeShare set bits 0x1
        // to 0x10 and never 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
            PageIndicatorBinder.bind(this.pageIndicator, this.viewPager);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, itemBindingViewModelItemBinding, shareImages,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        }
        // Example: a notification with field ID 62 alone leaves flags 0x8, so 0x29 matches here
        // while 0x21, 0x23, 0x25 and 0x31 do not, and only this pair of views is rewritten.
        if ((dirtyFlags & 0x29L) != 0) {
            this.distanceView.setText(shareDistanceOptionPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, shareDistanceLabel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.speedView.setText(shareSpeedOptionPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, shareSpeedLabel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.dateView.setText(shareDateOptionPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paceView, shareDateLabel);
        }
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel value;
        public ShareClickListener withShare(com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel value) {
            this.value = value;
            // A null model yields no listener at all, rather than one that would forward clicks to
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShare(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareItem
        flag 1 (0x2L): shareItem.itemBinding
        flag 2 (0x4L): shareItem.speedOption
        flag 3 (0x8L): shareItem.distanceOption
        flag 4 (0x10L): shareItem.dateOption
        flag 5 (0x20L): null
    flag mapping end*/
}
