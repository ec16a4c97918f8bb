/*
 * Binds one fitness goal item to its row, where setters and observed field changes set bits in
 * dirtyFlags, and executeBindings later clears them and refreshes only the views those bits
 * select. Selection drives both icons and whether the container is focusable and clickable, while
 * the title and drawable resources drive the label and start icon. Container clicks go to
 * onItemClick, which passes the current item to the current handler.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;

public class ChoiceItemBindingImpl extends ChoiceItemBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	
	private static final SparseIntArray VIEW_IDS = null;
	
	private final View.OnClickListener clickListener;
	
	/**
	 * Bits: 1 new item, 2 new click handler, 4 item change with field id 83, 8 full invalidation;
	 * starting at -1 keeps hasPendingBindings true until the first bind.
	 */
	private long dirtyFlags = -1;
	
	public ChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
	}
	
	private ChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
		this.startIcon.setTag(null);
		this.endIcon.setTag(null);
		this.container.setTag(null);
		this.label.setTag(null);
		setRootTag(root);
		// Built with this binding as its ClickHandler and source id 1; onItemClick does not check
		// the id.
		clickListener = new ClickListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Bit 8 alone is enough because both masks in executeBindings include it, so a full
			// invalidation refreshes every view.
			dirtyFlags = 8L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0) return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (20 == variableId)
		{
			setViewModel((FitnessGoalItem) variable);
		}
		else if (76 == variableId)
		{
			setClickHandler((FitnessGoalViewModel.ItemsHandler) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setViewModel(FitnessGoalItem viewModel)
	{
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this)
		{
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}
	
	public void setClickHandler(FitnessGoalViewModel.ItemsHandler clickHandler)
	{
		this.clickHandler = clickHandler;
		synchronized (this)
		{
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onViewModelChanged((FitnessGoalItem) object, fieldId);
		}
		return false;
	}
	
	private boolean onViewModelChanged(FitnessGoalItem viewModel, int fieldId)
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
			case 83:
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
		boolean selectedNot = false;
		FitnessGoalItem viewModel = this.viewModel;
		int viewModelLabel = 0;
		boolean viewModelSelected = false;
		int viewModelIcon = 0;
		FitnessGoalViewModel.ItemsHandler clickHandler = this.clickHandler;
		
		// Mask 13 is bits 1, 4 and 8. Example: an item change with field id 83 gives flags 4, so 4
		// & 13 is nonzero and selection is re-read, while 4 & 9 is zero and the label and icon are
		// skipped.
		if ((dirtyFlags & 13L) != 0)
		{
			if (viewModel != null)
			{
				viewModelSelected = viewModel.isSelected();
			}
			selectedNot = !viewModelSelected;
		}
		if ((dirtyFlags & 9L) != 0)
		{
			if (viewModel != null)
			{
				viewModelLabel = viewModel.getTitleRes();
				viewModelIcon = viewModel.getDrawableRes();
			}
		}
		if ((dirtyFlags & 13L) != 0)
		{
			ImageBindingAdapter.setImageSelected(this.startIcon, viewModelSelected);
			ImageBindingAdapter.setImageSelected(this.endIcon, viewModelSelected);
			this.container.setFocusable(selectedNot);
			// A selected row loses focus and is made non-clickable, so clicking an already
			// selected goal does nothing.
			ViewBindingAdapter.setOnClick(this.container, clickListener, selectedNot);
		}
		if ((dirtyFlags & 9L) != 0)
		{
			ImageBindingAdapter.setImageFromResource(this.startIcon, viewModelIcon, false);
			this.label.setText(viewModelLabel);
		}
	}
	
	@Override
	public final void onItemClick(int itemListenerId, View itemListenerView)
	{
		// Both fields are read at click time, which is why bit 2 appears in no mask of
		// executeBindings. A null handler makes the click a no-op.
		FitnessGoalItem viewModel = this.viewModel;
		FitnessGoalViewModel.ItemsHandler clickHandler = this.clickHandler;
		final FitnessGoalViewModel.ItemsHandler handler;
		final boolean valid;
		handler = clickHandler;
		valid = handler != null;
		if (valid)
		{
			handler.onItemClick(viewModel);
		}
	}
}
