/*
 * Binds a RouteMapController to the route screen, where the only bound behaviour is a click on the
 * route image that calls the controller's onCloseClick. setRouteItem registers the controller in
 * observable slot 0 and marks it dirty, and field changes with id 0 do the same. executeBindings
 * takes and clears the bits under the lock, then installs or clears the click listener. The
 * listener object is created once and rebound to the current controller.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.training.workoutdetails.route.RouteMapController;

public class WorkoutRouteActivityBindingImpl extends WorkoutRouteActivityBinding  {

   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final FrameLayout container;
   private final ImageView routeImage;
   private RouteClickListener item;
   /**
    * Dirty bits: 1 means the controller was set or changed, 2 means full invalidation. The
    * constructor's invalidateAll replaces the all-ones starting value with 2.
    */
   private long dirtyFlags = -1L;

   public WorkoutRouteActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Two views are collected: the container at index 0 and the route image at index 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private WorkoutRouteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1);
      this.container = (FrameLayout)bindings[0];
      this.container.setTag((Object)null);
      this.routeImage = (ImageView)bindings[1];
      this.routeImage.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (101 == variableId) {
         this.setRouteItem((RouteMapController)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setRouteItem(RouteMapController RouteItem) {
      // Slot 0 moves observation to the new controller, so its later notifications reach
      // onFieldChange with localFieldId 0.
      this.updateRegistration(0, RouteItem);
      this.routeItem = RouteItem;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onRouteFieldChanged((RouteMapController)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Only field id 0 sets bit 1; other ids return false and cause no rebind.
    */
   private boolean onRouteFieldChanged(RouteMapController dataModel, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      WorkoutRouteActivityBindingImpl.RouteClickListener routeItemOnCloseClickAndroidx = null;
      RouteMapController routeItem = this.routeItem;
      // Mask 3 reacts to either bit. Example: setRouteItem(null) sets bit 1, the local listener
      // stays null, and the route image loses its click listener.
      if ((dirtyFlags & 3L) != 0L && routeItem != null) {
         RouteClickListener listener = this.item;
         if (listener == null) {
            listener = new RouteClickListener();
            this.item = listener;
         }

         routeItemOnCloseClickAndroidx = listener.bind(routeItem);
      }

      if ((dirtyFlags & 3L) != 0L) {
         CommonViewBindingAdapter.setDebouncedClickListener(this.routeImage, routeItemOnCloseClickAndroidx, (Long) null);
      }

   }

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   /**
    * bind returns null for a null controller, so a view never gets a listener without a
    * controller; otherwise clicks go to the controller from the last bind.
    */
   public static class RouteClickListener implements View.OnClickListener {
      private RouteMapController routeItem;

      public WorkoutRouteActivityBindingImpl.RouteClickListener bind(RouteMapController value) {
         this.routeItem = value;
		   return (value == null) ? null : this;
      }

      @Override
      public void onClick(View arg0) {
         this.routeItem.onCloseClick(arg0);
      }
   }
}
