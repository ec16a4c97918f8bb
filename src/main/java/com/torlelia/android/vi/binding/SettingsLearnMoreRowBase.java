/*
 * Abstract base binding for a learn-more row that only holds the entry a subclass shows; it
 * declares no inflate method and no setter.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsLearnMoreRowBase extends ViewDataBinding {

	protected com.torlelia.android.vi.settings.learnmore.LearnMoreEntry item;
	protected SettingsLearnMoreRowBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}
}
