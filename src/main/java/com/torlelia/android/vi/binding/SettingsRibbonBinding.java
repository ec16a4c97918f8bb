/*
 * Shows a settings navigator's title in a TextView and hands a ribbon and a container view to the
 * superclass. The navigator is observed on slot 0. A whole-object change sets 0x1, a change
 * reported with field id 113 sets 0x2, and invalidateAll sets 0x4. Any of the three bits makes
 * executeBindings call getTitle again and set the text.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public class SettingsRibbonBinding extends SettingsActivityBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The ribbon goes to index 2 and the container to index 3, both found by id; the root and
		// valueText are found by tag at indexes 0 and 1.
		sViewsWithIds.put(R.id.ribbon, 2);
		sViewsWithIds.put(R.id.container, 3);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView valueText;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsRibbonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private SettingsRibbonBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		// One local field slot, used to observe the navigator.
		super(bindingComponent, root, 1, (FrameLayout) bindings[3],
			(ViRibbon) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.valueText = (TextView) bindings[1];
		this.valueText.setTag(null);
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
        // Only variable id 101 is accepted; other ids return false.
        if (101 == variableId) {
			setItem(
				(com.torlelia.android.vi.settings.SettingsNavigator) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.SettingsNavigator item) {
		// Moves the observer on slot 0 from the previous navigator to this one; null stops
		// observing.
		updateRegistration(0, item);
		this.model = item;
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
					(com.torlelia.android.vi.settings.SettingsNavigator) object,
					fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.settings.SettingsNavigator item, int fieldId
	) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
			// Example: a change reported with field id 113 sets 0x2, and 0x2 & 0x7 is non-zero, so
			// the next pass calls getTitle again. Any field id other than 0 and 113 returns false
			// and causes no rebind.
			case 113: {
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
			dirtyFlags = this.dirtyFlags;
			// Read and cleared under the lock, so a change arriving during binding is kept for the
			// next pass.
			this.dirtyFlags = 0;
		}
		java.lang.String itemTitle = null;
		com.torlelia.android.vi.settings.SettingsNavigator item = this.model;

		if ((dirtyFlags & 0x7L) != 0) {
			if (item != null) {
				// With no navigator the title stays null, and null is passed to the text setter.
				itemTitle = item.getTitle();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.valueText, itemTitle);
		}
	}
}
