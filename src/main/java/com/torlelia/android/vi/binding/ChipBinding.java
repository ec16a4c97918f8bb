/*
 * Abstract binding that holds one Chip view together with a rating tag item and a chip click
 * listener, which subclasses fill through their setters and read when binding the chip's text and
 * clicks.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.torlelia.android.vi.training.workoutdetails.rating.ChipClickListener;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingTagItem;

public abstract class ChipBinding extends ViewDataBinding {
   public final Chip chip;

   protected RatingTagItem ratingBarItem;

   protected ChipClickListener ratingChipItem;

   protected ChipBinding(Object bindingComponent, View root, int localFieldCount, Chip chip) {
      super(bindingComponent, root, localFieldCount);
      this.chip = chip;
   }
}
