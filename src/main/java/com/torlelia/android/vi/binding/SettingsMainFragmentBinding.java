/*
 * Abstract binding for the settings main fragment layout, exposing its title TextView and action
 * Button as public fields and holding the view model a subclass binds. The inflate methods build
 * settings_main_fragment through the data binding runtime, and the one-argument form uses the
 * default component.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class SettingsMainFragmentBinding extends ViewDataBinding {

	@NonNull
	public final Button actionButton;
	@NonNull
	public final TextView titleView;
	protected com.torlelia.android.vi.settings.device.SettingsMainViewModel item;
	/**
	 * Both views arrive already located by the subclass, in the order title view, then action
	 * button.
	 */
	protected SettingsMainFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
		@NonNull
			TextView titleView, @NonNull Button actionButton) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.actionButton = actionButton;
	}

	@NonNull
	public static SettingsMainFragmentBinding inflate(
		@NonNull LayoutInflater inflater
	) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SettingsMainFragmentBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
	) {
		// Inflated with no parent and without attaching, so the caller places the returned root.
		return (SettingsMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_main_fragment, null,
			false, bindingComponent
		);
	}

	public abstract void setItem(
		@Nullable
			com.torlelia.android.vi.settings.device.SettingsMainViewModel item);
}
