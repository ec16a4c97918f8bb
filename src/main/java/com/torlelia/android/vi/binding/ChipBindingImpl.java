/*
 * Binds one Chip to a RatingTagItem and a ChipClickListener. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings reads and clears the bits under the object
 * lock, writes the item's text onto the chip and, only on full invalidation, installs the click
 * callback. A chip click reaches onItemClick, which passes the current tag item to the current
 * listener, so a listener set after binding still gets clicks without a rebind.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.training.workoutdetails.rating.ChipClickListener;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingTagItem;

public class ChipBindingImpl extends ChipBinding implements ClickListener.ClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener mCallback1;
   /**
    * Dirty bits: 1 marks a new tag item, 2 a new listener and 4 a full invalidation. The
    * constructor's invalidateAll replaces the all-ones starting value with 4.
    */
   private long mDirtyFlags = -1L;

   public ChipBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings collects a single view from the inflated root, and index 0 is the chip.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (Chip)bindings[0]);
      this.chip.setTag((Object)null);
      this.setRootTag(root);
      // The callback is handed this object as its ClickHandler and source id 1. It is created
      // before invalidateAll so it is ready when the bit-4 pass installs it.
      this.mCallback1 = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only ids 20 and 147 are accepted; any other id returns false, telling the caller this
      // binding has no such variable.
      if (20 == variableId) {
         this.setRatingBarItem((RatingTagItem)variable);
      } else if (147 == variableId) {
         this.setRatingChipItem((ChipClickListener)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setRatingBarItem(RatingTagItem RatingBarItem) {
      this.ratingBarItem = RatingBarItem;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(20);
      super.requestRebind();
   }

   public void setRatingChipItem(ChipClickListener RatingChipItem) {
      this.ratingChipItem = RatingChipItem;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(147);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      RatingTagItem ratingBarItem = this.ratingBarItem;
      String ratingBarItemText = null;
      ChipClickListener ratingChipItem = this.ratingChipItem;
      // Mask 5 covers a new tag item (1) and full invalidation (4). With a null item the text
      // stays null and the chip text is cleared. Example: after setRatingBarItem the flags are 1,
      // 1 & 5 is nonzero, so the chip text is replaced.
      if ((5L & dirtyFlags) != 0L && ratingBarItem != null) {
         ratingBarItemText = ratingBarItem.getText();
      }

      if ((5L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.chip, ratingBarItemText);
      }

      if ((4L & dirtyFlags) != 0L) {
         CommonViewBindingAdapter.setDebouncedClickListener(this.chip, this.mCallback1, (Long) null);
      }

   }

   /**
    * Both fields are read at click time, so the listener always sees the item bound now. With no
    * listener the click is dropped, and a null item is passed on as is.
    */
   @Override
   public final void onItemClick(int sourceId, View view) {
      RatingTagItem ratingBarItem = this.ratingBarItem;
      ChipClickListener ratingChipItem = this.ratingChipItem;
      boolean ratingChipItemNotNull = ratingChipItem != null;
      if (ratingChipItemNotNull) {
         ratingChipItem.onChipClick(ratingBarItem);
      }

   }
}
