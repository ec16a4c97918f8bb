/*
 * Holds the inflated views of the fitness goal screen, a ribbon and the goal list, together with a
 * slot for a FitnessGoalViewModel. Callers get an instance through inflate(), which builds the
 * account_fitness_goal_activity layout with no parent, so the caller decides where the detached
 * root view goes.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.v3.ViRibbon;
import com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel;

public abstract class AccountFitnessGoalActivityBinding extends ViewDataBinding {
  public final ViRibbon ribbon;

  public final RecyclerView goalList;

  /**
   * Protected with no setter in this class, so only subclasses can assign it.
   */
  protected FitnessGoalViewModel fitnessGoalPresenter;

  protected AccountFitnessGoalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViRibbon ribbon, RecyclerView goalList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ribbon = ribbon;
    this.goalList = goalList;
  }

  public static AccountFitnessGoalActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFitnessGoalActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false for attach give a root with no parent; the cast throws if the layout
    // maps to a binding class that does not extend this one.
    return (AccountFitnessGoalActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_fitness_goal_activity, null, false, component);
  }
}
