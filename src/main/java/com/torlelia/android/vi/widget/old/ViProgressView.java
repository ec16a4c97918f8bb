/*
 * ImageView that shows a circular progress drawable and starts a spin animation from every
 * constructor, except in edit mode.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.torlelia.android.component.R;

public class ViProgressView extends ImageView {

  /**
   * Shared by all instances: each startSpinning loads a fresh Animation and overwrites this
   * reference, while every view keeps running the instance it started.
   */
  private static Animation spinAnimation = null;

  public ViProgressView(Context context) {
    super(context);
    startSpinning();
  }

  public ViProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    startSpinning();

  }

  public ViProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    startSpinning();
  }

  public void startSpinning() {
     if (!isInEditMode()) {
       setImageResource(R.drawable.progress_bar_circle);
       spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vi_progress);
       startAnimation(spinAnimation);
     }
  }

}
