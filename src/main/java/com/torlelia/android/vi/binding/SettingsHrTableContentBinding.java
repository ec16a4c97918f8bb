/*
 * Concrete binding for the heart-rate table, with a LinearLayout root around the RecyclerView that
 * it hands to the base class. It stores the effort-zones presenter but binds no view from it.
 * executeBindings only clears the pending bits, so nothing in this class sets up the RecyclerView.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;

public class SettingsHrTableContentBinding extends SettingsHrTableBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The RecyclerView is found by id at index 1; the root LinearLayout, found by tag, sits at
		// index 0.
		sViewsWithIds.put(R.id.hr_table_recyclerview, 1);
	}
	// views
	@NonNull
	private final LinearLayout tableLayout;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsHrTableContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private SettingsHrTableContentBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		super(bindingComponent, root, 1, (RecyclerView) bindings[1]
		);
		this.tableLayout = (LinearLayout) bindings[0];
		this.tableLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the full-refresh bit set during construction; 0x1 is set only by
			// onItemChanged.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
        if (101 == variableId) {
			setItem(
				(com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter item) {
		// Only stores the presenter: no observer is registered, no bit is set and no rebind is
		// requested.
		this.item = item;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
		int fieldId
	) {
		switch (localFieldId) {
			case 0: {
				return onItemChanged(
					(com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter) object,
					fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter item,
		int fieldId
	) {
		switch (fieldId) {
			// A whole-object change, field id 0, on slot 0 sets bit 0x1 and is reported as
			// handled.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Clearing the bits is the whole bind pass, so hasPendingBindings returns false
			// afterwards.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
}
