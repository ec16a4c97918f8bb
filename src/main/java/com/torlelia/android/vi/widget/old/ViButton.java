/*
 * Button that takes its typeface from layout attributes through FontLoader, halves its alpha while
 * a press is held, and ties alpha and font weight to the enabled state. setEnabled switches
 * between the light and heavy fonts by string resource, replacing any typeface loaded from
 * attributes.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

public class ViButton extends AppCompatButton {

  FontLoader fontLoader = new FontLoader();
  private final Context context;

  public ViButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    try {
      // Edit mode, as in the layout preview, keeps the default typeface. A loading failure is
      // logged and the button keeps whatever typeface it had.
      if (!isInEditMode()) {
        setTypeface(fontLoader.loadFromAttributes(context, attrs));
      }
    } catch (Exception e) {
      AppLogger.errorWithThrowable("ViButton", "Failed to set typeface.", e);
    }
  }

  public ViButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    try {
      if (!isInEditMode()) {
        setTypeface(fontLoader.loadFromAttributes(context, attrs));
      }
    } catch (Exception e) {
      AppLogger.errorWithThrowable("ViButton", "Failed to set typeface.", e);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled button keeps the half alpha set by setEnabled, because only enabled buttons
    // change alpha on touch.
    if (isEnabled()) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          setAlpha(0.5f);
          break;
        case MotionEvent.ACTION_UP:
          setAlpha(1f);
          break;
      }
    }
    // The event still goes to the superclass, so pressed state and click handling work as usual.
    return super.onTouchEvent(event);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // Disabled shows half alpha with the light font; enabled shows full alpha with the heavy font.
    // During superclass construction the fields are not yet assigned; the constructor sets the font.
    if (!enabled) {
      setAlpha(0.5f);
      if (context != null) {
        setLightFont();
      }
    } else {
      setAlpha(1f);
      if (context != null) {
        setHeavyFont();
      }
    }
  }

  public void setFont(String fontString) {
    setTypeface(fontLoader.loadFont(getContext(), fontString));
  }

  public void setHeavyFont() {
    // The font name comes from a string resource and is then loaded through setFont.
    setFont(context.getString(R.string.font_futura_heavy));
  }

  public void setLightFont() {
    setFont(context.getString(R.string.font_futura_light));
  }
}
