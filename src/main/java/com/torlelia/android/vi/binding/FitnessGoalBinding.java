/*
 * Binds a fitness goal setup model to its screen: the model's nested items object supplies the
 * list and per-row layout that feed the RecyclerView adapter, and the included header gets fixed
 * title and step text. Setters and observed changes set bits in dirtyFlags; executeBindings clears
 * them, refreshes the parts the bits select, then runs the header's own pending bindings. The
 * nested items object is registered again on each rebind of the model, so replacing it on the
 * model switches which object is observed.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;
import com.torlelia.android.vi.setup.goal.FitnessGoalSetup;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FitnessGoalBinding extends FitnessGoalActivityBinding {
	
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
	
	private static final SparseIntArray VIEW_IDS;
	
	static
	{
		// The onboarding_header layout is included inside the view mapped at index 1, and its
		// binding lands in slot 3 of the mapped array.
		INCLUDES.setIncludes(1, new String[] {"onboarding_header"}, new int[] {3}, new int[] {R.layout.onboarding_header});
		VIEW_IDS = null;
	}
	
	/**
	 * Bits: 1 items object changed, 2 header changed, 4 new or changed setup model, 8 full
	 * invalidation.
	 */
	private long dirtyFlags = -1;
	
	private final ConstraintLayout container;
	private final LinearLayout buttonBar;
	
	public FitnessGoalBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
	}
	
	private FitnessGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 3, (RecyclerView) bindings[2], (SetupItemBinding) bindings[3]);
		recyclerView.setTag(null);
		container = (ConstraintLayout) bindings[0];
		container.setTag(null);
		buttonBar = (LinearLayout) bindings[1];
		buttonBar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 8L;
		}
		// The header keeps its own dirty state, so a full invalidation must be passed on to it as
		// well.
		header.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0) return true;
		}
		// Pending work in the included header counts too, since executeBindings runs it.
		if (header.hasPendingBindings()) return true;
		else return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (101 == variableId)
		{
			setViewModel((FitnessGoalSetup) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setViewModel(FitnessGoalSetup viewModel)
	{
		updateRegistration(2, viewModel);
		this.viewModel = viewModel;
		synchronized (this)
		{
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onItemsChanged((FitnessGoalViewModel) object, fieldId);
			case 1:
				return onHeaderChanged((SetupItemBinding) object, fieldId);
			case 2:
				return onViewModelChanged((FitnessGoalSetup) object, fieldId);
		}
		return false;
	}
	
	private boolean onItemsChanged(FitnessGoalViewModel items, int fieldId)
	{
		switch (fieldId)
		{
			case 0:
			{
				synchronized (this)
				{
					dirtyFlags |= 1L;
				}
				return true;
			}
		}
		return false;
	}
	
	private boolean onHeaderChanged(SetupItemBinding header, int fieldId)
	{
		switch (fieldId)
		{
			case 0:
			{
				synchronized (this)
				{
					dirtyFlags |= 2L;
				}
				return true;
			}
		}
		return false;
	}
	
	private boolean onViewModelChanged(FitnessGoalSetup viewModel, int fieldId)
	{
		switch (fieldId)
		{
			case 0:
			{
				synchronized (this)
				{
					dirtyFlags |= 4L;
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ItemBinding fitnessGoalItemBinding = null;
		List fitnessGoalViewModelItems = null;
		FitnessGoalSetup viewModel = this.viewModel;
		FitnessGoalViewModel fitnessGoalViewModel = null;
		
		// Mask 13 is bits 1, 4 and 8; bit 2 alone skips this block and only the header rebinds at
		// the end. Example: setViewModel gives flags 4, so the items object is fetched, registered
		// in slot 0 and the adapter reset, while the fixed header text is left alone.
		if ((dirtyFlags & 13L) != 0)
		{
			if (viewModel != null)
			{
				fitnessGoalViewModel = viewModel.getItems();
			}
			updateRegistration(0, fitnessGoalViewModel);
			if (fitnessGoalViewModel != null)
			{
				fitnessGoalViewModelItems = fitnessGoalViewModel.getItems();
				fitnessGoalItemBinding = fitnessGoalViewModel.getItemBinding();
			}
		}
		// Bit 8 is only set by invalidateAll, so the layout manager and header text are set on the
		// first bind and after full invalidations only.
		if ((dirtyFlags & 8) != 0)
		{
			BindingRecyclerViewAdapters.setLayoutManager(recyclerView, LayoutManagers.linear());
			header.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 4, 5));
			header.setTitle(getRoot().getResources().getString(R.string.fitness_goal_heading));
		}
		if ((dirtyFlags & 13L) != 0)
		{
			// With a null model or items object the adapter gets a null item binding and null
			// items.
			BindingRecyclerViewAdapters.setAdapter(recyclerView, fitnessGoalItemBinding, fitnessGoalViewModelItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
		executeBindingsOn(header);
	}
}
