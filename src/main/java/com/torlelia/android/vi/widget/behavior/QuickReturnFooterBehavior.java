/*
 * Coordinator behavior that slides the attached view down out of sight once vertical scrolling has
 * moved content down by more than the view's height, and slides it back once scrolling turns
 * upward. onNestedScroll adds consumed scroll into scrollOffset, resetting it whenever the
 * direction flips, and then picks hide or show. visibilityState is set by the animation listeners
 * and records whether a hide or show is under way. canShow and canHide use it so the same
 * animation is not restarted on every scroll event.
 */
package com.torlelia.android.vi.widget.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

  private static final Interpolator interpolator     = new LinearInterpolator();

  private int scrollOffset;

  public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                     View child, View directTargetChild, View target, int axes, int type) {
    // Only scrolls with a vertical component are followed; returning false means onNestedScroll is
    // not called for that scroll.
    return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedScroll(final CoordinatorLayout coordinatorLayout,
                             final View child,
                             final View target,
                             int dxConsumed,
                             int dyConsumed,
                             int dxUnconsumed,
                             int dyUnconsumed,
                             int type) {

    // A direction change restarts the count, so the view hides only after a run of downward
    // scrolling longer than its own height. With height 100 and dy of 40 three times, the offset
    // goes 40, 80, 120, and the third call hides. A following dy of -10 resets it to 0, leaves
    // -10, and shows the view.
    if ((dyConsumed > 0 && scrollOffset < 0) || (dyConsumed < 0 && scrollOffset > 0)) {
      scrollOffset = 0;
    }

    scrollOffset += dyConsumed;

    // hide runs when the view is visible and not already hiding, or invisible while a show is
    // running. show runs when a hide is running, or when the view is invisible and not being
    // shown.
    if (scrollOffset > child.getHeight() && !canShow(child)) {
      hide(child);
    } else if (scrollOffset < 0 && !canHide(child)) {
      show(child);
    }
  }

  // 0 = idle, 1 = hiding, 2 = showing
  private int visibilityState = 0;

  private boolean canShow(View quickReturnView) {
    return (quickReturnView.getVisibility() == View.VISIBLE)
            ? visibilityState == 1
            : visibilityState != 2;
  }

  private boolean canHide(View quickReturnView) {
    return (quickReturnView.getVisibility() == View.VISIBLE)
            ? visibilityState != 1
            : visibilityState == 2;
  }

  private void hide(final View view) {
    // Cancelling first stops any running show, so only one animation drives translationY at a
    // time.
    view.animate().cancel();
    view.animate()
            .translationY(view.getHeight())
            .setInterpolator(interpolator)
            .setDuration(200)
            .setListener(new AnimatorListenerAdapter() {
              // Set when a show cancels this hide, so the end callback leaves the view VISIBLE
              // instead of hiding it.
              private boolean cancelled = false;

              @Override
              public void onAnimationStart(Animator animation) {
                visibilityState = 1;
                cancelled = false;
                view.setVisibility(View.VISIBLE);

              }

              @Override
              public void onAnimationCancel(Animator animation) {
                cancelled = true;
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                // The end callback also fires after a cancel, so the state returns to idle either
                // way.
                visibilityState = 0;
                if (!cancelled) {
                  view.setVisibility(View.INVISIBLE);
                }
              }
            });
  }

  private void show(final View view) {
    view.animate().cancel();
    view
            .animate()
            .translationY(0)
            .setInterpolator(interpolator)
            .setDuration(200)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationStart(Animator animation) {
                visibilityState = 2;
                // Visibility is restored at the start, since a finished hide left the view
                // INVISIBLE.
                view.setVisibility(View.VISIBLE);
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                visibilityState = 0;
              }
            });
  }
}
