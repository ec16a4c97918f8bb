/*
 * Binds a fitness IQ setup step to its screen: the step's account list model feeds the
 * RecyclerView, its active item state enables the next button, and the header gets fixed title and
 * step text plus the step itself as state. The next and debug buttons get reusable listener
 * objects that call onContinueClicked and showSignOutDialog on the current step. Setters and
 * observed changes set bits in dirtyFlags, and executeBindings clears them and refreshes only the
 * parts those bits select, ending with the header's own bindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.setup.iq.FitnessIqSetupStep;
import com.torlelia.android.vi.widget.v2.DebugActionButton;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class IqBinding extends IqActivityBinding {
	
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
	
	private static final SparseIntArray VIEW_IDS;
	
	static
	{
		// The header layout is included under the root view at index 0 and its binding lands in
		// slot 4; slots 1 to 3 are the list, next button and debug button.
		INCLUDES.setIncludes(0, new String[] {"onboarding_header"}, new int[] {4}, new int[] {R.layout.onboarding_header});
		VIEW_IDS = null;
	}
	
	private FirstActionClickListener mViewModelNextClickedAndroidViewViewOnClickListener;
	
	private SecondActionClickListener mViewModelOnSignOutClickedAndroidViewViewOnClickListener;
	/**
	 * Bits: 1 account list model changed, 2 header changed, 4 new or changed step, 8 step change
	 * with field id 57, 16 full invalidation.
	 */
	private long dirtyFlags = -1;
	
	private final ConstraintLayout root;
	private final DebugActionButton debugButton;
	
	public IqBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
	}
	
	private IqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 3, (RecyclerView) bindings[1], (Button) bindings[2], (SetupItemBinding) bindings[4]);
		recyclerView.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		debugButton = (DebugActionButton) bindings[3];
		this.debugButton.setTag(null);
		this.nextButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Bit 16 falls in every mask below, so a full invalidation refreshes everything; the
			// header is invalidated separately since it keeps its own flags.
			dirtyFlags = 16L;
		}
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
		if (header.hasPendingBindings()) return true;
		else return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (101 == variableId)
		{
			setViewModel((FitnessIqSetupStep) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setViewModel(FitnessIqSetupStep viewModel)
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
				return onItemsChanged((AccountListModel) object, fieldId);
			case 1:
				return onHeaderChanged((SetupItemBinding) object, fieldId);
			case 2:
				return onViewModelChanged((FitnessIqSetupStep) object, fieldId);
		}
		return false;
	}
	
	private boolean onItemsChanged(AccountListModel items, int fieldId)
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
	
	private boolean onViewModelChanged(FitnessIqSetupStep viewModel, int fieldId)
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
			case 57:
			{
				synchronized (this)
				{
					dirtyFlags |= 8L;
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
		List accountListModelItems = null;
		boolean viewModelCanContinue = false;
		FirstActionClickListener mViewModelNextClickedAndroidViewViewOnClickListener = null;
		SecondActionClickListener mViewModelOnSignOutClickedAndroidViewViewOnClickListener = null;
		ItemBinding accountListModelItemBinding = null;
		FitnessIqSetupStep viewModel = this.viewModel;
		AccountListModel accountListModel = null;
		
		// Mask 29 covers bits 1, 4, 8 and 16, the union of the three inner masks, so the reads are
		// skipped when only the header (bit 2) changed.
		if ((dirtyFlags & 29L) != 0)
		{
			if ((dirtyFlags & 20L) != 0)
			{
				if (viewModel != null)
				{
					// The click listeners are created once and reused on later bindings
					mViewModelNextClickedAndroidViewViewOnClickListener = (this.mViewModelNextClickedAndroidViewViewOnClickListener == null) ? (this.mViewModelNextClickedAndroidViewViewOnClickListener = new FirstActionClickListener()) : this.mViewModelNextClickedAndroidViewViewOnClickListener;
					// The shared listener is pointed at the current step on each rebind with bit 4
					// or 16.
					mViewModelNextClickedAndroidViewViewOnClickListener = mViewModelNextClickedAndroidViewViewOnClickListener.withViewModel(viewModel);
					mViewModelOnSignOutClickedAndroidViewViewOnClickListener = (this.mViewModelOnSignOutClickedAndroidViewViewOnClickListener == null) ? (this.mViewModelOnSignOutClickedAndroidViewViewOnClickListener = new SecondActionClickListener()) : this.mViewModelOnSignOutClickedAndroidViewViewOnClickListener;
					mViewModelOnSignOutClickedAndroidViewViewOnClickListener = mViewModelOnSignOutClickedAndroidViewViewOnClickListener.withViewModel(viewModel);
				}
			}
			// Mask 21 is bits 1, 4 and 16. Example: the list model reports a change, giving flags
			// 1; 1 & 21 is nonzero so items and row binding are re-read and the adapter reset,
			// while 1 & 20 and 1 & 28 are zero so listeners and the next button's enabled state
			// stay as they are.
			if ((dirtyFlags & 21L) != 0)
			{
				if (viewModel != null)
				{
					accountListModel = viewModel.getViewModel();
				}
				// Registering on each pass makes slot 0 follow whatever list model the current
				// step returns.
				updateRegistration(0, accountListModel);
				if (accountListModel != null)
				{
					accountListModelItems = accountListModel.getItems();
					accountListModelItemBinding = accountListModel.getItemBinding();
				}
			}
			// Mask 28 is bits 4, 8 and 16: a change with field id 57 on the step gives flags 8,
			// which refreshes only the next button's enabled state.
			if ((dirtyFlags & 28L) != 0)
			{
				if (viewModel != null)
				{
					// With no step, viewModelCanContinue stays false and the next button is
					// disabled.
					viewModelCanContinue = viewModel.hasActiveItem();
				}
			}
		}
		if ((dirtyFlags & 16L) != 0)
		{
			BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
			header.setTitle(getRoot().getResources().getString(R.string.fitness_iq_heading));
			header.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 2, 5));
		}
		if ((dirtyFlags & 21L) != 0)
		{
			BindingRecyclerViewAdapters.setAdapter(this.recyclerView, accountListModelItemBinding, accountListModelItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
		if ((dirtyFlags & 20L) != 0)
		{
			// With a null step both listeners stay null and are passed through as null.
			CommonViewBindingAdapter.setDebouncedClickListener(this.debugButton, mViewModelOnSignOutClickedAndroidViewViewOnClickListener, (Long) null);
			CommonViewBindingAdapter.setDebouncedClickListener(this.nextButton, mViewModelNextClickedAndroidViewViewOnClickListener, (Long) null);
			// The header receives the step object itself only on bit 4 or 16, not on field
			// changes.
			header.setState(viewModel);
		}
		if ((dirtyFlags & 28L) != 0)
		{
			this.nextButton.setEnabled(viewModelCanContinue);
		}
		executeBindingsOn(header);
	}
	
	public static class FirstActionClickListener implements android.view.View.OnClickListener {
		private FitnessIqSetupStep value;
		
		public FirstActionClickListener withViewModel(FitnessIqSetupStep value)
		{
			this.value = value;
			// Returns null for a null step, so callers that use the result get no listener instead
			// of one holding null.
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(android.view.View arg0)
		{
			// Calls whichever step was last passed to withViewModel.
			this.value.onContinueClicked(arg0);
		}
	}
	
	public static class SecondActionClickListener implements android.view.View.OnClickListener {
		private FitnessIqSetupStep value;
		
		public SecondActionClickListener withViewModel(FitnessIqSetupStep value)
		{
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(android.view.View arg0)
		{
			this.value.showSignOutDialog(arg0);
		}
	}
}
