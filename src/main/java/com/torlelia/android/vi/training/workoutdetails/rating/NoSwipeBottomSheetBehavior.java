package com.torlelia.android.vi.training.workoutdetails.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Behavior of the rating bottom sheet (named in workout_details_activity): the user cannot drag or
 * fling the sheet; only the screen's code moves it by setting its state.
 */
public class NoSwipeBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public NoSwipeBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        return false;
    }
}
