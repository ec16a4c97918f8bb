/*
 * Binds a RatingViewModel to the rating screen in both directions. setRatingItem registers the
 * model as observable slot 0, and onFieldChange turns its property notifications into dirty bits.
 * executeBindings takes and clears those bits under the lock and rewrites only the views whose
 * bits are set. Edits flow back to the model: the comment field's text watcher pushes each change
 * into setFeedback, rating changes go through RatingBarChangeListener, and save clicks go through
 * ButtonClickListener. Both listener objects are reused and rebound to the current model.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RatingDetailsBindingImpl extends RatingDetailsBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The base class has no field for the save button, so it is kept here, taken from bindings
     * index 5.
     */
    private final Button saveButton;

    /**
     * These listener objects are created lazily in executeBindings and then kept, so a rebind only
     * changes the model they point at.
     */
    private RatingDetailsBindingImpl.ButtonClickListener buttonListener;
    private RatingDetailsBindingImpl.RatingBarChangeListener ratingBarListener;
    /**
     * Reads the field's text on every change and stores it in the model bound at that moment; with
     * no model bound the edit is not stored.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String feedback = TextViewBindingAdapter.getTextString(commentInput);
			RatingViewModel workoutRatingItem = ratingItem;
				boolean ratingItemNotNull = workoutRatingItem != null;
				if (ratingItemNotNull) {
                workoutRatingItem.setFeedback(feedback);
            }
        }
    };

    /**
     * Dirty bits: 1 means a new or wholly changed model, 2 means property 41, 4 means property
     * 128, and 8 means full invalidation, which also drives the one-time input setup.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // The title and guideline views are found by id and placed at indexes 6 and 7 of the
        // bindings array. Views with binding expressions are found through their tags, which the
        // constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    private RatingDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Index map used here: 0 scroll view, 1 rating bar, 2 titleView, 3 recycler view, 4
        // comment input, 6 countView, 7 guideline.
        super(bindingComponent, root, 1, (TextView) bindings[2], (EditText) bindings[4], (Guideline) bindings[7], (RatingBar) bindings[1], (ScrollView) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[6]);
        this.titleView.setTag((Object) null);
        this.commentInput.setTag((Object) null);
        this.saveButton = (Button) bindings[5];
        this.saveButton.setTag((Object) null);
        this.ratingBar.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public RatingDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            this.setRatingItem((RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRatingItem(final RatingViewModel RatingItem) {
        // Slot 0 moves observation from the previous model to this one, so later property changes
        // arrive in onFieldChange with localFieldId 0.
        this.updateRegistration(0, RatingItem);
        this.ratingItem = RatingItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onRatingFieldChanged((RatingViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Example: a change to field 128 sets bit 4. In executeBindings only mask 0xD matches, so just
     * the comment text is rewritten, and the title, rating bar, button and list stay as they are.
     * Field 0 sets bit 1, which matches every model mask. Any other id returns false and triggers
     * no rebind.
     */
    private boolean onRatingFieldChanged(final RatingViewModel dataModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 128) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RatingViewModel ratingItem = this.ratingItem;
        ItemBinding itemBinding = null;
        List tags = null;
        int ratingTitleRes = 0;
        RatingBarChangeListener ratingChangeListener = null;
        RatingDetailsBindingImpl.ButtonClickListener submitClickListener = null;
        String str = null;
        int userRating = 0;
        // 0xF is the union of all bits. Each inner mask adds one property bit to model bit 1 and
        // invalidation bit 8: 0x9 covers the listeners, rating and list, 0xB = 1|2|8 covers the
        // title, and 0xD = 1|4|8 covers the feedback.
        if ((0xFL & dirtyFlags) != 0x0L) {
            // With a null model these locals keep null and 0, so the views below are reset: no
            // click or rating listener, rating 0 and an adapter with no items.
            if ((dirtyFlags & 0x9L) != 0x0L && ratingItem != null) {
                tags = ratingItem.getTags();
                itemBinding = ratingItem.getItemBinding();
                ButtonClickListener listener = this.buttonListener;
                if (listener == null) {
                    listener = new ButtonClickListener();
                    this.buttonListener = listener;
                }
                submitClickListener = listener.bind(ratingItem);
                userRating = ratingItem.getUserRating();
                RatingBarChangeListener listener2 = this.ratingBarListener;
                if (listener2 == null) {
                    listener2 = new RatingBarChangeListener();
                    this.ratingBarListener = listener2;
                }
                ratingChangeListener = listener2.bind(ratingItem);
            }
            if ((dirtyFlags & 0xDL) != 0x0L && ratingItem != null) {
                str = ratingItem.getFeedback();
            }
            if ((dirtyFlags & 0xBL) != 0x0L && ratingItem != null) {
                ratingTitleRes = ratingItem.getRatingTitleRes();
            }
        }
        long dirtyFlags2 = dirtyFlags;
        // Unlike the other views, the title is written only when a model exists, so with a null
        // model it keeps its previous text.
        if ((0xBL & dirtyFlags2) != 0x0L && ratingItem != null) {
            this.titleView.setText(ratingTitleRes);
        }
        if ((dirtyFlags2 & 0xDL) != 0x0L) {
            TextViewBindingAdapter.setText(this.commentInput, str);
        }
        // Bit 8 is set only by invalidateAll, so the input mode and text watcher are attached on
        // full invalidation and not on every model change.
        if ((dirtyFlags2 & 0x8L) != 0x0L) {
            CommonViewBindingAdapter.setEditTextInputMode(this.commentInput, true);
            TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textWatcher);
        }
        if ((dirtyFlags2 & 0x9L) != 0x0L) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.saveButton, submitClickListener, (Long) null);
            RatingBarBindingAdapter.setRating(this.ratingBar, userRating);
            RatingBarBindingAdapter.setListeners(this.ratingBar, ratingChangeListener, (InverseBindingListener) null);
            // The list gets the model's item binding and tag list; the null adapter, ids and
            // factory arguments leave those choices to BindingRecyclerViewAdapters.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, tags, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Forwards rating changes to onRatingChanged of the model from the last bind. bind returns
     * null for a null model, so the rating bar is then left with no listener.
     */
    public static class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener
    {
        private RatingViewModel ratingItem;

        public RatingBarChangeListener bind(final RatingViewModel value) {
            this.ratingItem = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
            this.ratingItem.onRatingChanged(ratingBar, rating, fromUser);
        }
    }

    /**
     * Save clicks go to onSubmitClicked of the model from the last bind; a null model yields null
     * from bind, so no listener is installed.
     */
    public static class ButtonClickListener implements View.OnClickListener
    {
        private RatingViewModel ratingItem;

        public ButtonClickListener bind(final RatingViewModel ratingItem) {
            this.ratingItem = ratingItem;
            return (this.ratingItem == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            this.ratingItem.onSubmitClicked(arg0);
        }
    }
}
