/*
 * Holds typed view references for the customize workout screen: two radio options inside a group,
 * their labels and icons, a third label, and an included start-button toolbar binding. Inflation
 * goes through the data binding runtime, which returns the generated subclass cast to this type.
 * The WorkoutCustomizer it binds is kept in a protected field.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.preworkout.customize.WorkoutCustomizer;

public abstract class CustomizeWorkoutActivityBinding extends ViewDataBinding {
  public final RadioButton firstOption;

  public final RadioGroup optionGroup;

  public final RadioButton secondOption;

  public final TextView firstLabel;

  public final ImageView firstIcon;

  public final TextView secondLabel;

  public final ImageView secondIcon;

  public final TextView thirdLabel;

  public final StartButtonBinding toolbar;

  protected WorkoutCustomizer workoutCustomizer;

  protected CustomizeWorkoutActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton firstOption, RadioGroup optionGroup,
      RadioButton secondOption, TextView firstLabel, ImageView firstIcon, TextView secondLabel,
      ImageView secondIcon, TextView thirdLabel, StartButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.optionGroup = optionGroup;
    this.secondOption = secondOption;
    this.firstLabel = firstLabel;
    this.firstIcon = firstIcon;
    this.secondLabel = secondLabel;
    this.secondIcon = secondIcon;
    this.thirdLabel = thirdLabel;
    this.toolbar = toolbar;
    // The toolbar comes from an included layout, so its binding is registered as contained by this
    // one.
    setContainedBinding(this.toolbar);
  }

  public static CustomizeWorkoutActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizeWorkoutActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and not attached; the caller adds the root view itself.
    return (CustomizeWorkoutActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customize_workout_activity, null, false, component);
  }
}
