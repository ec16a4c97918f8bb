/*
 * Abstract base binding for a learn-more heading that only holds the heading a subclass shows; it
 * declares no inflate method and no setter.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsLearnMoreTitleBase extends ViewDataBinding {

	protected com.torlelia.android.vi.settings.learnmore.LearnMoreHeading item;
	protected SettingsLearnMoreTitleBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}
}
