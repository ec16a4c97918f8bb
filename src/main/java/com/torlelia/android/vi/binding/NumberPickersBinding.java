/*
 * Binds a picker section model to a row of two number pickers in both directions. executeBindings
 * pushes the model's first and second values, the first maximum and the second picker's formatter
 * into the pickers, and on the first bind attaches listeners. When a picker moves, its
 * InverseBindingListener writes the new value back into the model and its ValueChangeListener
 * calls onPickerChanged on the model.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ValueChangeListener;
import com.torlelia.android.vi.preworkout.customize.widget.CustomizeNumberPicker;
import com.torlelia.android.vi.widget.v2.PickerSection;

public class NumberPickersBinding extends PickerRowBaseBinding implements ValueChangeListener.ValueChangeHandler {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	
	private static final SparseIntArray VIEW_IDS;
	
	static
	{
		VIEW_IDS = new SparseIntArray();
		// The divider has no binding expression, so it is mapped by id into slot 3 of the
		// four-slot array; slot 0 is the container and slots 1 and 2 the pickers.
		VIEW_IDS.put(R.id.divider, 3);
	}
	
	private final NumberPicker.OnValueChangeListener secondPickerChangeListener;
	private final NumberPicker.OnValueChangeListener firstPickerChangeListener;
	
	/**
	 * Bits: 1 new or changed section, 2 full invalidation.
	 */
	private long dirtyFlags = -1;
	
	public NumberPickersBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
	}
	
	private NumberPickersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1, (TextView) bindings[3], (LinearLayout) bindings[0], (CustomizeNumberPicker) bindings[1], (CustomizeNumberPicker) bindings[2]);
		container.setTag(null);
		valuePickerOne.setTag(null);
		valuePickerTwo.setTag(null);
		setRootTag(root);
		secondPickerChangeListener = new ValueChangeListener(this, 2);
		// Source ids 1 and 2 tell onValueChanged which picker moved, though both cases act the
		// same.
		firstPickerChangeListener = new ValueChangeListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2L;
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
		if (101 == variableId)
		{
			setViewModel((PickerSection) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setViewModel(PickerSection viewModel)
	{
		updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized (this)
		{
			dirtyFlags |= 1L;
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
				return onViewModelChanged((PickerSection) object, fieldId);
		}
		return false;
	}
	
	private boolean onViewModelChanged(PickerSection viewModel, int fieldId)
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
	
	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final PickerSection viewModel = this.mViewModel;
		
		int secondPickerValue = 0;
		int firstPickerValue = 0;
		PickerSection.ValueFormatter secondPickerFormatter = null;
		int firstPickerMaximumValue = 0;
		
		// A null section leaves every value at 0 and the formatter null, and both pickers are
		// still configured with those zeros.
		if ((dirtyFlags & 3L) != 0 && viewModel != null)
		{
			secondPickerFormatter = viewModel.getFormatter();
			firstPickerValue = viewModel.getFirstValue();
			secondPickerValue = viewModel.getSecondValue();
			firstPickerMaximumValue = viewModel.getFirstMaximumValue();
		}
		
		if ((dirtyFlags & 3) != 0)
		{
			NumberPickerUtils.configure(valuePickerOne, firstPickerValue, (NumberPicker.Formatter)null, 0, firstPickerMaximumValue);
			// The second picker gets fixed 0 and 11 arguments where the first gets 0 and the
			// model's first maximum.
			NumberPickerUtils.configure(valuePickerTwo, secondPickerValue, secondPickerFormatter, 0, 11);
		}
		// Bit 2 is set only by invalidateAll, so the listeners are attached on the first bind and
		// after full invalidations, not on every value change.
		if ((dirtyFlags & 2) != 0)
		{
			NumberPickerBindingAdapter.setListeners(valuePickerOne, firstPickerChangeListener, firstPickerValueListener);
			NumberPickerBindingAdapter.setListeners(valuePickerTwo, secondPickerChangeListener, secondPickerValueListener);
		}
	}
	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * the first executeBindings attaches them.
	 */
	private InverseBindingListener firstPickerValueListener = new InverseBindingListener() {
		@Override
		public void onChange()
		{
			int firstPickerValue = valuePickerOne.getValue();
			PickerSection viewModelValue = mViewModel;
			if (viewModelValue != null)
			{
				// Writes back only when a section is bound; with none, the picker's value is
				// dropped.
				viewModelValue.setFirstValue(firstPickerValue);
			}
		}
	};
	
	private InverseBindingListener secondPickerValueListener = new InverseBindingListener() {
		@Override
		public void onChange()
		{
			int secondPickerValue = valuePickerTwo.getValue();
			PickerSection viewModelValue = mViewModel;
			if (viewModelValue != null)
			{
				viewModelValue.setSecondValue(secondPickerValue);
			}
		}
	};
	
	@Override
	public final void onValueChanged(int sourceId, NumberPicker picker, int oldValue, int newValue)
	{
		switch (sourceId)
		{
			case 1:
			{
				final PickerSection vm = mViewModel;
				boolean valid = vm != null;
				if (valid)
				{
					// Both source ids call onPickerChanged alike, without passing the old or new
					// value.
					vm.onPickerChanged();
				}
			}
			break;
			case 2:
			{
				final PickerSection vm = mViewModel;
				boolean valid = vm != null;
				if (valid)
				{
					vm.onPickerChanged();
				}
			}
			break;
		}
	}
}
