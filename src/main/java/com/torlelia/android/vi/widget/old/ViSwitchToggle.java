/*
 * Switch that tints its track and thumb by checked state, applies a typeface from layout
 * attributes and vibrates whenever setChecked is called. The vibrator is fetched only by
 * updateState. updateState runs from onFinishInflate through initState and from the wrapped change
 * listener, so vibration depends on one of those having run first. Listeners are wrapped so that
 * updateState runs before each callback.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.torlelia.android.component.R;

public class ViSwitchToggle extends SwitchCompat {

  private FontLoader fontLoader = new FontLoader();
  Context context;

  private Vibrator vibrator;

  /**
   * Without attributes, no font is applied.
   */
  public ViSwitchToggle(Context context) {
    super(context);
    this.context = context;
  }

  public ViSwitchToggle(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    applyFont(context, attrs);
  }

  public ViSwitchToggle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    applyFont(context, attrs);

  }

  public void updateState() {
    // Fetched again on every call; colors are then applied to match isChecked, and in edit mode
    // only the fetch happens.
    vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    if (!isInEditMode()) {
      if (isChecked()) {
        applyCheckedColors();
      } else {
        applyUncheckedColors();
      }
    }
  }

  public void applyFont(Context context, AttributeSet attrs) {
    try {
      // A failed load is ignored, and the switch keeps its default typeface.
      Typeface font = fontLoader.loadFromAttributes(context, attrs);
      setTypeface(font);
    } catch (Exception e) {
    }
  }

  public void applyCheckedColors() {
    // MULTIPLY multiplies each drawable pixel by the resource color, so the result also depends on
    // the drawable's own colors.
    getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.purple), PorterDuff.Mode.MULTIPLY);
    getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);

  }

  public void applyUncheckedColors() {
    getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.switch_off_grey), PorterDuff.Mode.MULTIPLY);
    getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.switch_off_grey_light), PorterDuff.Mode.MULTIPLY);
  }

  @Override
  public void setChecked(boolean checked) {

    try {
      // Tints follow the requested value and are applied before the superclass changes the state.
      if (checked) {
        applyCheckedColors();
      } else {
        applyUncheckedColors();
      }

      // With vibrator still null this throws and the exception is swallowed, but the checked
      // state still changes below. Programmatic calls and unchanged values vibrate too.
      vibrator.vibrate(100);
    } catch (Exception e) {

    }
    super.setChecked(checked);
  }

  @Override
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    // The wrapper calls updateState before the caller's listener, so the tints are refreshed and
    // the vibrator is fetched on every change the superclass reports.
    super.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (listener != null) {
        updateState();
        listener.onCheckedChanged(buttonView, isChecked);
      }
    });
    // A null listener replaces the wrapper with null, so no callback remains.
    if (listener == null){
      super.setOnCheckedChangeListener(null);
    }
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initState();
  }

  public void initState() {

    updateState();
  }
}
