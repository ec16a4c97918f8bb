/*
 * Shows one statistics item as an image, a title and a subtitle. setExerciseItem stores the item
 * in a field inherited from BaseTitleBinding, marks it dirty and requests a rebind.
 * executeBindings then reads the item's title, subtitle and image resource and writes them to the
 * views. Nothing is observed (zero local fields), so changes inside an item appear only after
 * setExerciseItem or invalidateAll runs again.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExerciseSummaryBinding extends BaseTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;

    private final ImageView image;

    private final TextView title2;

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation. Either bit drives every view, because
     * executeBindings only tests mask 3.
     */
    private long mDirtyFlags = -1L;

    public ExerciseSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExerciseSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The view at index 2 becomes the base class's title view, which is referenced below as
        // this.title.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );

        this.container = (LinearLayout) bindings[0];

        // Clearing each tag removes the marker the layout used to locate the view during mapping.
        this.container.setTag(null);

        this.image = (ImageView) bindings[1];

        this.image.setTag(null);

        this.title2 = (TextView) bindings[3];

        this.title2.setTag(null);

        this.title.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 2L;

        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object data) {

        boolean variableSet = true;

        // Only variable id 85 is accepted, and anything else returns false.
        if (85 == variableId) {

            setExerciseItem((com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProvider.StatisticsItem) data);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setExerciseItem(com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProvider.StatisticsItem item) {

        this.item = item;

        synchronized (this) {

            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(85);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProvider.StatisticsItem exerciseItem = this.item;

        String exerciseItemSubtitle = null;

        String exerciseItemTitle = null;

        int exerciseItemImageRes = 0;

        if ((dirtyFlags & 3L) != 0) {

            // With a null item the texts stay null and the image resource stays 0. These defaults
            // are still written to the views.
            if (exerciseItem != null) {

                exerciseItemSubtitle = exerciseItem.getSubtitle();

                exerciseItemTitle = exerciseItem.getTitle();

                exerciseItemImageRes = exerciseItem.getImageRes();

            }

        }

        if ((dirtyFlags & 3L) != 0) {

            ImageBindingAdapter.setImageFromResource(this.image, exerciseItemImageRes, false);

            TextViewBindingAdapter.setText(this.title2, exerciseItemSubtitle);

            TextViewBindingAdapter.setText(this.title, exerciseItemTitle);

        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Always false, because with no observed fields the library has no field change to report
        // here.
        return false;

    }

}
