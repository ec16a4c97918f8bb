/*
 * Abstract binding for the fitness goal screen, exposing its goal list and the included header
 * binding, with static inflate methods that build it from the fitness_goal_activity layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.goal.FitnessGoalSetup;

public abstract class FitnessGoalActivityBinding extends ViewDataBinding {
	
	public final RecyclerView recyclerView;
	
	public final SetupItemBinding header;
	
	protected FitnessGoalSetup viewModel;
	
	protected FitnessGoalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SetupItemBinding header)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.header = header;
		// Marks the header as a contained binding of this one; the subclass then runs the header's
		// pending bindings from its own executeBindings.
		setContainedBinding(this.header);
	}
	
	public static FitnessGoalActivityBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static FitnessGoalActivityBinding inflate(LayoutInflater inflater, Object _bindingComponent)
	{
		// Inflates with no parent and without attaching, so the caller must place the root view
		// itself.
		return (FitnessGoalActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fitness_goal_activity, null, false, _bindingComponent);
	}
}
