/*
 * Abstract binding for the heart-rate help layout that holds the presenter a concrete subclass
 * binds. It inflates settings_heart_rate through the data binding runtime, and the one-argument
 * inflate delegates using the default binding component.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class SettingsHeartRateBinding extends ViewDataBinding {

	protected com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item;
	protected SettingsHeartRateBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

	@NonNull
	public static SettingsHeartRateBinding inflate(
		@NonNull LayoutInflater inflater
	) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SettingsHeartRateBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
	) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// to its own hierarchy.
		return (SettingsHeartRateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_heart_rate, null, false,
			bindingComponent
		);
	}

	public abstract void setItem(
		@Nullable
			com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter item);
}
