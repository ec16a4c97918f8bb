/*
 * Binds a screen holding a header and a RecyclerView to a fitness view model, and also observes
 * the list model nested inside it. Setting the outer model, or a change on either observed model,
 * sets a bit in dirtyFlags and schedules a rebind. executeBindings then reads the nested model's
 * items and item binding and hands them to the RecyclerView adapter. Bit 0x1 marks the nested list
 * model, 0x2 the outer model and 0x4 a full refresh; only the full refresh also installs a linear
 * layout manager.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.v3.ViRibbon;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class AccountListBinding extends FitnessIqActivityBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The header is found by id and stored at index 2 of the bindings array. Index 0 holds the
		// root and index 1 the RecyclerView, both found by tag.
		sViewsWithIds.put(R.id.header, 2);
	}
	// views
	@NonNull
	private final ConstraintLayout headerLayout;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public AccountListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private AccountListBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		super(bindingComponent, root, 2, (ViRibbon) bindings[2], (RecyclerView) bindings[1]
		);
		this.recyclerList.setTag(null);
		this.headerLayout = (ConstraintLayout) bindings[0];
		this.headerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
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
        // Only variable id 101 is accepted; any other id returns false, so the caller knows
        // nothing was bound.
        if (101 == variableId) {
			setItem(
				(com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setItem(
		@Nullable
			com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel item) {
		// Moves the observer on local slot 1 from the previous model to this one; a null model
		// leaves the slot unobserved.
		updateRegistration(1, item);
		this.iqModel = item;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
		int fieldId
	) {
		switch (localFieldId) {
			case 0: {
				return onItemChanged(
					(com.torlelia.android.vi.fitness.factory.AccountListModel) object,
					fieldId);
			}
			case 1: {
				return onItemChanged(
					(com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel) object,
					fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.fitness.factory.AccountListModel item,
		int fieldId
	) {
		switch (fieldId) {
			// Only field id 0, the whole-object change, marks the list dirty. Notifications for
			// single properties return false and cause no rebind.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel item,
		int fieldId
	) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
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
			// The flags are read and cleared under the lock, so a change that arrives during
			// binding sets a fresh bit for the next pass instead of being wiped.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.torlelia.android.vi.fitness.factory.AccountListModel
			itemViewModel = null;
		com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel
			item = this.iqModel;
		ItemBinding itemViewModelItemBinding = null;
		List itemViewModelItems = null;

		if ((dirtyFlags & 0x7L) != 0) {
			if (item != null) {
				itemViewModel = item.getViewModel();
			}
			// The registration is redone on every pass, so slot 0 follows whichever nested model
			// the outer one currently holds. When the outer model is null, null is passed here and
			// the nested model is no longer observed.
			updateRegistration(0, itemViewModel);

			if (itemViewModel != null) {
				itemViewModelItems = itemViewModel.getItems();
				itemViewModelItemBinding = itemViewModel.getItemBinding();
			}
		}
		// Example: after setItem the flags are 0x2, so 0x2 & 0x4 is 0 and the layout manager is
		// left alone. The adapter below is still rebound, because 0x2 & 0x7 is non-zero.
		if ((dirtyFlags & 0x4L) != 0) {
			BindingRecyclerViewAdapters.setLayoutManager(this.recyclerList, LayoutManagers.linear());
		}
		if ((dirtyFlags & 0x7L) != 0) {
			BindingRecyclerViewAdapters.setAdapter(this.recyclerList, itemViewModelItemBinding,
				itemViewModelItems,
				null, null, null
			);
		}
	}
}
