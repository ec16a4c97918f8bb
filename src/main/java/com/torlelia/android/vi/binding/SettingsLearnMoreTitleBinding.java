/*
 * Shows a learn-more heading in a single TextView, using the heading's title resource id. The
 * heading is not observed. Only setItem, which sets bit 0x1, or invalidateAll, which sets 0x2,
 * leads executeBindings to rewrite the text.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsLearnMoreTitleBinding extends SettingsLearnMoreTitleBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final TextView titleView;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsLearnMoreTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The layout has one view, so the TextView found at index 0 is also the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private SettingsLearnMoreTitleBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		// Zero local field slots, matching onFieldChange always returning false.
		super(bindingComponent, root, 0);
		this.titleView = (TextView) bindings[0];
		this.titleView.setTag(null);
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
        // Only variable id 20 is accepted; other ids return false.
        if (20 == variableId) {
			setItem(
				(com.torlelia.android.vi.settings.learnmore.LearnMoreHeading) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.learnmore.LearnMoreHeading item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
		int fieldId
	) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Defaults to 0 and is read only from a non-null heading.
		int itemTitleRes = 0;
		com.torlelia.android.vi.settings.learnmore.LearnMoreHeading
			item = this.item;

		if ((dirtyFlags & 0x3L) != 0) {
			if (item != null) {
				itemTitleRes = item.titleRes;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.titleView.setText(itemTitleRes);
		}
	}
}
