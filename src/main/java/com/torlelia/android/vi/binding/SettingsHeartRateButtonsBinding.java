/*
 * Binds three buttons inside a scroll view to a heart-rate help presenter, giving each button a
 * click listener that calls one presenter method. setItem observes the presenter and sets bit 0x1,
 * and invalidateAll sets 0x2. Either bit makes executeBindings rebind all three listeners. The
 * listener objects are created once per binding and only re-pointed at the current presenter on
 * later passes.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsHeartRateButtonsBinding extends SettingsHeartRateBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final ScrollView scrollView;
	@NonNull
	private final Button firstButton;
	@NonNull
	private final Button secondButton;
	@NonNull
	private final Button thirdButton;
	// listeners
	private SettingsHeartRateButtonsBinding.FirstClickListener firstListener;
	private SettingsHeartRateButtonsBinding.ThirdClickListener thirdListener;
	private SettingsHeartRateButtonsBinding.SecondClickListener secondListener;

	// bit mask of bindings still to be executed
	private long dirtyFlags = -1;

	public SettingsHeartRateButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// sViewsWithIds is null, so all four views are found by tag: the scroll view root, then
		// the three buttons in order.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private SettingsHeartRateButtonsBinding(
		DataBindingComponent bindingComponent, View root, Object[] bindings
	) {
		// One local field slot, used to observe the presenter.
		super(bindingComponent, root, 1);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.firstButton = (Button) bindings[1];
		this.firstButton.setTag(null);
		this.secondButton = (Button) bindings[2];
		this.secondButton.setTag(null);
		this.thirdButton = (Button) bindings[3];
		this.thirdButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the full-refresh bit and 0x1 marks a new or changed presenter; the 0x3 mask
			// in executeBindings covers both.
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
				(com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setItem(
		@Nullable
			com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item) {
		// Moves the observer on slot 0 to this presenter; with null the slot stops observing.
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
					(com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter) object,
					fieldId);
			}
		}
		return false;
	}

	private boolean onItemChanged(
		com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item,
		int fieldId
	) {
		switch (fieldId) {
			// Only the whole-object change, field id 0, triggers a rebind; other property
			// notifications are ignored.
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
			// Read and cleared under the lock, so a change arriving during binding survives for
			// the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		SettingsHeartRateButtonsBinding.ThirdClickListener
			itemOnClickListener = null;
		SettingsHeartRateButtonsBinding.FirstClickListener
			androidViewViewOnClickListener = null;
		SettingsHeartRateButtonsBinding.SecondClickListener
			itemOnClickListener1 = null;
		com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter
			item = this.item;

		if ((dirtyFlags & 0x3L) != 0) {
			// With a null presenter all three locals stay null, so each button below receives a
			// null listener. The cached listener objects keep their previous presenter because
			// bindItem is not called.
			if (item != null) {
				// listener instances are created once and rebound to the current item
				if (firstListener == null) {
					firstListener = new SettingsHeartRateButtonsBinding.FirstClickListener();

				}
				androidViewViewOnClickListener = firstListener.bindItem(
					item);
				if (thirdListener == null) {
					thirdListener = new SettingsHeartRateButtonsBinding.ThirdClickListener();

				}
				// The names differ from the order: itemOnClickListener holds the third button's
				// listener and itemOnClickListener1 the second's. The setter calls below pair each
				// one with its own button.
				itemOnClickListener = thirdListener.bindItem(
					item);
				if (secondListener == null) {
					secondListener = new SettingsHeartRateButtonsBinding.SecondClickListener();

				}
				itemOnClickListener1 = secondListener.bindItem(
					item);
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The same null Long is passed as the third argument for all three buttons.
			Long noValue = null;
			CommonViewBindingAdapter.setDebouncedClickListener(this.firstButton,
				androidViewViewOnClickListener, noValue);
			CommonViewBindingAdapter.setDebouncedClickListener(this.secondButton, itemOnClickListener1, noValue);
			CommonViewBindingAdapter.setDebouncedClickListener(this.thirdButton, itemOnClickListener, noValue);
		}
	}
	// Listener Stub Implementations

	public static class FirstClickListener
		implements View.OnClickListener {
		private com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter
			item;

		/**
		 * Returns itself only when a presenter is given, so a null presenter gives the button no
		 * listener rather than one holding null.
		 */
		public SettingsHeartRateButtonsBinding.FirstClickListener bindItem(
			com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item
		) {
			this.item = item;
			return (item == null) ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.item.openResizeWizard(view);
		}
	}

	public static class SecondClickListener
		implements View.OnClickListener {
		private com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter
			item;

		public SettingsHeartRateButtonsBinding.SecondClickListener bindItem(
			com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item
		) {
			this.item = item;
			return (item == null) ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.item.openHrWizard(view);
		}
	}

	public static class ThirdClickListener
		implements View.OnClickListener {
		private com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter
			item;

		public SettingsHeartRateButtonsBinding.ThirdClickListener bindItem(
			com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item
		) {
			this.item = item;
			return (item == null) ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.item.playYoutubeVideo(view);
		}
	}
}
