/*
 * Shows a learn-more entry as a title and a subtitle by reading two string resource ids from it.
 * The entry is not observed, so setItem is the only way to change what is shown. setItem sets bit
 * 0x1 and requests a rebind, and executeBindings then passes both ids to the TextViews.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsLearnMoreRowBinding extends SettingsLearnMoreRowBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final TextView subtitleView;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsLearnMoreRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// All three views are found by tag, in order: root, title, then subtitle.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SettingsLearnMoreRowBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		// Zero local field slots because nothing is observed, which is why onFieldChange always
		// returns false.
		super(bindingComponent, root, 0);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.subtitleView = (TextView) bindings[2];
		this.subtitleView.setTag(null);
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
			setItem((com.torlelia.android.vi.settings.learnmore.LearnMoreEntry) variable
			);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.learnmore.LearnMoreEntry item) {
		// No observer is registered, so later changes inside the same entry object are not shown
		// until setItem or invalidateAll runs again.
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
		// Both ids default to 0 and are read only from a non-null entry.
		int itemDescriptionRes = 0;
		int itemTitleRes = 0;
		com.torlelia.android.vi.settings.learnmore.LearnMoreEntry
			item = this.item;

		if ((dirtyFlags & 0x3L) != 0) {
			if (item != null) {
				itemDescriptionRes = item.descriptionRes;
				itemTitleRes = item.titleRes;
			}
		}
		// Either bit, 0x1 for a new entry or 0x2 for a full refresh, rewrites both texts together.
		if ((dirtyFlags & 0x3L) != 0) {
			this.titleView.setText(itemTitleRes);
			this.subtitleView.setText(itemDescriptionRes);
		}
	}
}
