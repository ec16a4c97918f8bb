/*
 * Fills the learn-more RecyclerView from a view model's public items list and its item binding.
 * setItem observes the model and sets 0x1; a full refresh sets 0x2, and only the full refresh also
 * installs a linear layout manager. executeBindings converts the model's per-class item binding
 * into an ItemBinding and passes it, with the items, to the adapter setter.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class SettingsLearnMoreContentBinding extends SettingsLearnMoreBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null here means both views are found by tag: the scroll view root at index 0 and the
	 * RecyclerView at index 1.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final RecyclerView recyclerView;
	@NonNull
	private final ScrollView scrollView;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsLearnMoreContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private SettingsLearnMoreContentBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		super(bindingComponent, root, 1);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.recyclerView = (RecyclerView) bindings[1];
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
        // Only variable id 101 is accepted; other ids return false.
        if (101 == variableId) {
			setItem(
				(com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel item) {
		// Moves the observer on slot 0 to this model; null stops observing.
		updateRegistration(0, item);
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 0x1L;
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
					(com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel) object,
					fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel item,
		int fieldId
	) {
		switch (fieldId) {
			case 0: {
				// Only the whole-object change, field id 0, sets a bit; other property
				// notifications cause no rebind.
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
			// Read and cleared under the lock, so changes arriving during binding are kept for the
			// next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> itemItemBinding = null;
		List itemItems = null;
		com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel
			item = this.item;

		if ((dirtyFlags & 0x3L) != 0) {
			// The model's fields are read directly, and only when the model is non-null; otherwise
			// both stay null. Example: flags of 0x1 after setItem take this branch and the adapter
			// branch, but skip the layout manager because 0x1 & 0x2 is 0.
			if (item != null) {
				itemItemBinding = item.itemBinding;
				itemItems = item.items;
			}
		}
		if ((dirtyFlags & 0x2L) != 0) {
			BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// toItemBinding wraps the class-based binding into the ItemBinding type the adapter
			// setter takes.
			BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(itemItemBinding),
				itemItems, null, null, null
			);
		}
	}
}
