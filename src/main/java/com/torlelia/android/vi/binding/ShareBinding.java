/*
 * Abstract binding that holds the views of a workout share screen: an image, a share button, the
 * root layout, a page indicator with its view pager, and subtitle, date, distance, time, speed and
 * pace texts. It also holds the ShareViewModel they display. The constructor only stores the views
 * it is given. How the model reaches shareItem and the views is left to subclasses through the
 * abstract setShareItem.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel;
import com.torlelia.android.vi.widget.ExpandedViewPager;
import com.torlelia.android.vi.widget.old.ViButton;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public abstract class ShareBinding extends ViewDataBinding {
   public final ImageView imageView;

   public final ViButton shareButton;

   public final ConstraintLayout rootLayout;

   public final ExtensiblePageIndicator pageIndicator;

   public final ExpandedViewPager viewPager;

   public final TextView subtitleView;

   public final TextView dateView;

   public final TextView distanceView;

   public final TextView timeView;

   public final TextView speedView;

   public final TextView paceView;

   /**
    * Protected so a concrete binding can read the current item when it binds the views.
    */
   protected ShareViewModel shareItem;

   protected ShareBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ViButton shareButton, ConstraintLayout rootLayout, ExtensiblePageIndicator pageIndicator, ExpandedViewPager viewPager, TextView subtitleView, TextView dateView, TextView distanceView, TextView timeView, TextView speedView, TextView paceView) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
      this.shareButton = shareButton;
      this.rootLayout = rootLayout;
      this.pageIndicator = pageIndicator;
      this.viewPager = viewPager;
      this.subtitleView = subtitleView;
      this.dateView = dateView;
      this.distanceView = distanceView;
      this.timeView = timeView;
      this.speedView = speedView;
      this.paceView = paceView;
   }

   /**
    * Abstract, so each concrete binding decides how the item is stored, observed and rebound.
    */
   public abstract void setShareItem(ShareViewModel item);
}
