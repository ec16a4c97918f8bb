/*
 * Abstract base for an account list option row binding, holding its container, title, subtitle and
 * two icons as final views, plus the item model and action listener a subclass sets and reads when
 * it binds.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.fitness.factory.ItemViewModel;

public abstract class OptionItemBinding extends ViewDataBinding {
	
	public final ImageView startIcon;
	
	public final ImageView endIcon;
	
	public final ConstraintLayout container;
	
	public final TextView titleText;
	
	public final TextView subtitleText;
	
	protected AccountListModel.ItemActionListener clickHandler;
	
	protected ItemViewModel viewModel;
	
	/**
	 * Views arrive already mapped, in the order start icon, end icon, container, title, subtitle.
	 */
	protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startIcon, ImageView endIcon, ConstraintLayout container, TextView titleText, TextView subtitleText)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.startIcon = startIcon;
		this.endIcon = endIcon;
		this.container = container;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
