/*
 * Declares the views of the heart rate success step that callers may reach directly: the animated
 * heart view, the done button, the heart container and two texts. It also declares the
 * HrSuccessViewModel slot that a subclass fills. inflate() builds hr_success_fragment under the
 * caller's parent. setSuccessPresenter() hands over the presenter whose values the subclass later
 * binds.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViAnimatedView;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.HrSuccessViewModel;

public abstract class HrSuccessFragmentBinding extends ViewDataBinding {
  public final ViAnimatedView heartRateAnimation;

  public final ViButton doneButton;

  public final LinearLayout heartContainer;

  public final ViTextView titleText;

  public final ViTextView descriptionText;

  /**
   * Null until setSuccessPresenter() runs; the subclass then shows null texts, and clicks do
   * nothing.
   */
  protected HrSuccessViewModel successPresenter;

  protected HrSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViAnimatedView heartRateAnimation, ViButton doneButton, LinearLayout heartContainer,
      ViTextView titleText, ViTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateAnimation = heartRateAnimation;
    this.doneButton = doneButton;
    this.heartContainer = heartContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * The implementation stores the presenter, observes it and schedules a rebind, so view updates
   * follow on a later pass.
   */
  public abstract void setSuccessPresenter(HrSuccessViewModel successPresenter);

  /**
   * Calls the overload below, passing androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static HrSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The caller's parent and attach flag pass straight through, letting a fragment inflate
    // against its container without attaching.
    return (HrSuccessFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hr_success_fragment, root, attachToRoot, component);
  }
}
