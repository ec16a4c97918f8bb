/*
 * Abstract binding for the learn-more layout that holds the view model a subclass binds. It
 * inflates settings_learn_more through the data binding runtime, and the one-argument inflate uses
 * the default component.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class SettingsLearnMoreBinding extends ViewDataBinding {

	protected com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel item;
	protected SettingsLearnMoreBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

	@NonNull
	public static SettingsLearnMoreBinding inflate(
		@NonNull LayoutInflater inflater
	) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SettingsLearnMoreBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
	) {
		// Inflated without a parent or attaching, so the caller must attach the returned root.
		return (SettingsLearnMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_learn_more, null, false,
			bindingComponent
		);
	}

	public abstract void setItem(
		@Nullable
			com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel item);
}
