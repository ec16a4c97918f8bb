/*
 * Abstract binding for the heart-rate table layout that exposes its RecyclerView as a public field
 * and holds the effort-zones presenter a subclass binds. The inflate methods build
 * settings_hr_table through the data binding runtime, and the one-argument form uses the default
 * component.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;

public abstract class SettingsHrTableBinding extends ViewDataBinding {

	protected com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter item;
	@NonNull
	public final RecyclerView recyclerView;
	protected SettingsHrTableBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
		@NonNull
			RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}

	@NonNull
	public static SettingsHrTableBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SettingsHrTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent and no attach, so the caller adds the returned root to its own hierarchy.
		return (SettingsHrTableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_hr_table, null,
			false, bindingComponent
		);
	}

	public abstract void setItem(
		@Nullable
			com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter item);
}
