/*
 * Abstract binding for the fitness IQ setup screen, exposing its account list, next button and the
 * included header binding, with static inflate methods built on the fitness_iq_activity layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.iq.FitnessIqSetupStep;

public abstract class IqActivityBinding extends ViewDataBinding {
	
	public final RecyclerView recyclerView;
	
	public final Button nextButton;
	
	public final SetupItemBinding header;
	
	protected FitnessIqSetupStep viewModel;
	
	protected IqActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Button nextButton, SetupItemBinding header)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.nextButton = nextButton;
		this.header = header;
		// Marks the header as a contained binding; the subclass runs the header's pending bindings
		// at the end of its own.
		setContainedBinding(this.header);
	}
	
	public static IqActivityBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static IqActivityBinding inflate(LayoutInflater inflater, Object _bindingComponent)
	{
		// Inflated without a parent and not attached, leaving placement of the root to the caller.
		return (IqActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fitness_iq_activity, null, false, _bindingComponent);
	}
}
