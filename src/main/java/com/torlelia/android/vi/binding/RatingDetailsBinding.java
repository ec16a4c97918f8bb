/*
 * Abstract binding that holds the views of a rating screen: title and count texts, comment input,
 * guideline, rating bar, scroll view and tag list. It also holds the RatingViewModel they show and
 * leaves setRatingItem to subclasses.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel;

public abstract class RatingDetailsBinding extends ViewDataBinding {
	public final EditText commentInput;

	public final Guideline guideline;

	public final RatingBar ratingBar;

	public final ScrollView scrollView;

	public final RecyclerView recyclerView;

	public final TextView countView;

	public final TextView titleView;

	protected RatingViewModel ratingItem;

	protected RatingDetailsBinding(Object bindingComponent, View root, int localFieldCount,
								   TextView titleView, EditText commentInput, Guideline guideline, RatingBar ratingBar,
								   ScrollView scrollView, RecyclerView recyclerView, TextView countView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.commentInput = commentInput;
		this.guideline = guideline;
		this.ratingBar = ratingBar;
		this.scrollView = scrollView;
		this.recyclerView = recyclerView;
		this.countView = countView;
	}

	/**
	 * Abstract, so each concrete binding decides how the item is stored and observed;
	 * RatingDetailsBindingImpl registers it for property changes and schedules a rebind.
	 */
	public abstract void setRatingItem(RatingViewModel item);
}
