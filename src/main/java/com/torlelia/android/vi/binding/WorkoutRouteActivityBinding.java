/*
 * Abstract binding for the route screen that holds its RouteMapController and inflates the
 * workout_details_route_activity layout. The one-argument inflate uses the default binding
 * component, and the deprecated overload takes the component from the caller.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.route.RouteMapController;

public abstract class WorkoutRouteActivityBinding extends ViewDataBinding {
   protected RouteMapController routeItem;

   protected WorkoutRouteActivityBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public static WorkoutRouteActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static WorkoutRouteActivityBinding inflate(LayoutInflater inflater, Object component) {
      // A null parent with attachToRoot false means the caller must add the returned root view to
      // a window or parent itself.
      return (WorkoutRouteActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.workout_details_route_activity, null, false, component);
   }
}
