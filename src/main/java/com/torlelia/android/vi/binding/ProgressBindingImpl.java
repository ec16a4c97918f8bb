/*
 * Shows a workout volume summary on two circular progress views and two labels. setWorkoutModel
 * observes the model as local field 0 and sets bit 1, and each property notification from the
 * model sets one bit in onWorkoutModelChanged. executeBindings rereads only the getters whose mask
 * meets the pending bits and writes them to the matching views. Both circles use the total volume
 * as their maximum; the primary shows remaining volume and the secondary shows completed volume.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.grabner.circleprogress.CircleProgressView;

public class ProgressBindingImpl extends ProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;

    /**
     * Bits: 1 is a new model, 2 is field id 29, 4 is field id 28, 8 is field id 91, and 16 is a
     * full invalidation. Masks 17, 19, 21 and 25 each combine bits 1 and 16 with one property bit.
     */
    private long mDirtyFlags = -1L;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1
                , (CircleProgressView) bindings[1]
                , (CircleProgressView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );

        this.primaryProgress.setTag(null);

        this.container = (LinearLayout) bindings[0];

        this.container.setTag(null);

        this.secondaryProgress.setTag(null);

        this.primaryLabel.setTag(null);

        this.secondaryLabel.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    // Marks every binding as dirty and schedules a rebind.
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 16L;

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

        if (101 == variableId) {

            setWorkoutModel((com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel) data);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setWorkoutModel(com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel workoutModel) {

        // Registering as local field 0 moves observation to the new model, so its notifications
        // reach onFieldChange.
        updateRegistration(0, workoutModel);

        this.workoutModel = workoutModel;

        synchronized (this) {

            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(101);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel workoutModel = this.workoutModel;

        int primaryMaxValue = 0;

        String workoutModelSummary = null;

        int secondaryMaxValue = 0;

        int workoutModelRemainingVolume = 0;

        int workoutModelCompletedVolume = 0;

        int workoutModelUnitLabel = 0;

        if ((dirtyFlags & 31L) != 0) {

            // Total volume and unit label have no property bit of their own. They refresh only on
            // a new model, field id 0 or invalidateAll.
            if ((dirtyFlags & 17L) != 0) {

                if (workoutModel != null) {

                    primaryMaxValue = workoutModel.getTotalVolume();

                    workoutModelUnitLabel = workoutModel.getUnitLabel();

                }

                // Example: a total volume of 120 sets both circle maximums to 120, and a null
                // model sets both to 0.
                secondaryMaxValue = primaryMaxValue;

            }

            if ((dirtyFlags & 21L) != 0) {

                if (workoutModel != null) {

                    workoutModelCompletedVolume = workoutModel.getCompletedVolume();

                }

            }

            // Example: field id 29 sets bit 2, and 2 & 19 is 2, so only the remaining volume is
            // reread. 2 & 17, 2 & 21 and 2 & 25 are all 0.
            if ((dirtyFlags & 19L) != 0) {

                if (workoutModel != null) {

                    workoutModelRemainingVolume = workoutModel.getRemainingVolume();

                }

            }

            if ((dirtyFlags & 25L) != 0) {

                if (workoutModel != null) {

                    workoutModelSummary = workoutModel.getSummary();

                }

            }

        }

        if ((dirtyFlags & 17L) != 0) {

            CircleProgressBindingAdapter.setMaxValue(this.primaryProgress, primaryMaxValue);

            CircleProgressBindingAdapter.setMaxValue(this.secondaryProgress, secondaryMaxValue);

            // The unit label is an int, so it goes through TextView.setText(int) and is looked up
            // as a string resource.
            this.secondaryLabel.setText(workoutModelUnitLabel);

        }

        if ((dirtyFlags & 19L) != 0) {

            // Remaining volume drives the primary circle, and the next block drives the secondary
            // circle with completed volume.
            CircleProgressBindingAdapter.setValue(this.primaryProgress, workoutModelRemainingVolume);

        }

        if ((dirtyFlags & 21L) != 0) {

            CircleProgressBindingAdapter.setValue(this.secondaryProgress, workoutModelCompletedVolume);

        }

        if ((dirtyFlags & 25L) != 0) {

            TextViewBindingAdapter.setText(this.primaryLabel, workoutModelSummary);

        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :

                return onWorkoutModelChanged((com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel) object, fieldId);

        }

        return false;

    }

    // Maps a changed field id of the model to the dirty bits of the bindings that read it.
    private boolean onWorkoutModelChanged(com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel workoutModel, int fieldId) {

        // Field id 0 sets bit 1, which is in every mask, so every view is rebound.
        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 1L;

            }

            return true;

        } else if (fieldId == 29) {

            synchronized (this) {

                mDirtyFlags |= 2L;

            }

            return true;

        } else if (fieldId == 28) {

            synchronized (this) {

                mDirtyFlags |= 4L;

            }

            return true;

        } else if (fieldId == 91) {

            synchronized (this) {

                mDirtyFlags |= 8L;

            }

            return true;

        }

        // Unknown field ids set nothing and return false, so no rebind is requested.
        return false;

    }

}
