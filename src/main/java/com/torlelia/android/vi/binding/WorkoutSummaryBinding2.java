/*
 * Declares the six text and image views of a workout summary card and the two variables, workout
 * and listener, that the concrete binding shows and uses for clicks.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.OnResultListener;
import com.torlelia.android.vi.home.WorkoutCardViewData;

public abstract class WorkoutSummaryBinding2 extends ViewDataBinding {

  public final TextView timeText;
  public final TextView distanceText;
  public final ImageView iconView;
  public final TextView valueText;
  public final TextView unitsText;
  public final TextView labelText;
  /**
   * Written by the subclass setters; the listener is used only when the card is clicked.
   */
  protected WorkoutCardViewData workout;
  protected OnResultListener listener;

  protected WorkoutSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView distanceText,
      ImageView iconView, TextView valueText,
      TextView unitsText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.iconView = iconView;
    this.valueText = valueText;
    this.unitsText = unitsText;
    this.labelText = labelText;
  }

  /**
   * Implementations store the value and schedule a rebind; setVariable in the subclass dispatches
   * to these by variable id.
   */
  public abstract void setWorkout(WorkoutCardViewData workout);

  public abstract void setListener(OnResultListener listener);

}
