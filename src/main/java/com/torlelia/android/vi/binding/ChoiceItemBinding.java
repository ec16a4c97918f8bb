/*
 * Abstract base for a selectable list row binding, holding the row's container, label and two
 * icons as final views, plus the click handler and item model that a subclass fills in and reads
 * when it binds.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;

public abstract class ChoiceItemBinding extends ViewDataBinding {
	
	public final ImageView startIcon;
	
	public final ImageView endIcon;
	
	public final ConstraintLayout container;
	
	public final TextView label;
	
	/**
	 * Read at click time rather than during binding, so replacing it needs no view refresh.
	 */
	protected FitnessGoalViewModel.ItemsHandler clickHandler;
	
	protected FitnessGoalItem viewModel;
	
	protected ChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startIcon, ImageView endIcon, ConstraintLayout container, TextView label)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.startIcon = startIcon;
		this.endIcon = endIcon;
		this.container = container;
		this.label = label;
	}
}
