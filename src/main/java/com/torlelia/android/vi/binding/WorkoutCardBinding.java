/*
 * Binds a WorkoutModel and a WidgetModel to a card that shows an image and a title, and forwards
 * debounced clicks on the inner ConstraintLayout to the widget model. Only the workout model
 * drives what the card shows. The widget model is read when a click arrives, in onItemClick, which
 * this binding implements for the ClickListener built in the constructor. Dirty bits are 0x1 for
 * the widget model, 0x2 for the workout model and 0x4 for a full refresh.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class WorkoutCardBinding extends WorkoutCardBaseBinding implements com.torlelia.android.vi.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;
    private final ImageView imageView;
    private final ConstraintLayout constraintLayout;
    /**
     * There is one listener for the card's lifetime. It is built with this binding as its handler,
     * so it needs no rebinding when either model changes.
     */
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    public WorkoutCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WorkoutCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.torlelia.android.vi.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full refresh sets only 0x4, which passes both the 0x6 test for the image and title
            // and the 0x4 test for the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 71 selects the widget model and 20 the workout model; any other id returns false.
        if (71 == variableId) {
            setWidgetModel((com.torlelia.android.vi.widget.WidgetModel) variable);
        }
        else if (20 == variableId) {
            setWorkoutModel((com.torlelia.android.vi.home.workout.model.WorkoutModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWidgetModel(com.torlelia.android.vi.widget.WidgetModel widgetModel) {
        this.widgetModel = widgetModel;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings, so a new widget model changes no view.
            // onItemClick reads the new value from the field on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setWorkoutModel(com.torlelia.android.vi.home.workout.model.WorkoutModel workoutModel) {
        this.workoutModel = workoutModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torlelia.android.vi.widget.WidgetModel widgetModel = this.widgetModel;

        int workoutModelGetImageResAndroidXDatabindingViewDataBindingSafeUnboxInteger = 0;
        int workoutModelGetTitleRes = 0;
        com.torlelia.android.vi.home.workout.model.WorkoutModel workoutModel = this.workoutModel;
        Integer workoutModelGetImageRes = null;

        // 0x6 covers a new workout model (0x2) or a full refresh (0x4). With a null model imageRes
        // stays null and safeUnbox turns it into 0, and titleRes stays 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (workoutModel != null) {
                    // read workoutModel.imageRes
                    workoutModelGetImageRes = workoutModel.getImageRes();
                    // read workoutModel.titleRes
                    workoutModelGetTitleRes = workoutModel.getTitleRes();
                }


                // read ViewDataBinding.safeUnbox(workoutModel.imageRes)
                workoutModelGetImageResAndroidXDatabindingViewDataBindingSafeUnboxInteger = ViewDataBinding.safeUnbox(workoutModelGetImageRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageFromResource(this.imageView, workoutModelGetImageResAndroidXDatabindingViewDataBindingSafeUnboxInteger, false);
            this.titleView.setText(workoutModelGetTitleRes);
        }
        // The listener never changes, so it is attached only on a full refresh, such as the one
        // the constructor requests.
        if ((dirtyFlags & 0x4L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.constraintLayout, clickListener, (Long) null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // localize variables for thread safety
        com.torlelia.android.vi.widget.WidgetModel widgetModel = this.widgetModel;

        // Both fields are read into locals once, so the null check and the call see the same
        // widget model even if a setter runs in between.
        com.torlelia.android.vi.home.workout.model.WorkoutModel workoutModel = this.workoutModel;

        // widgetModel != null
        boolean widgetModelJavaLangObjectNull = (widgetModel) != (null);

        // A click with no widget model does nothing. When the widget model is set, the workout
        // model is passed on even if it is null.
        if (widgetModelJavaLangObjectNull) {
            widgetModel.onWorkoutSelected(workoutModel);
        }
    }
}
