/*
 * Single-line text view that scrolls its text as a marquee from construction on, and switches
 * between marquee and end-ellipsis through startMarquee and stopMarquee or the static toggler. The
 * marqueeActive flag makes repeated calls to either method no-ops.
 */
package com.torlelia.android.vi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

  // Toggles the state of a text view
  private boolean marqueeActive = true;

  public MarqueeTextView(Context context) {
    this(context, null);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setMarqueeRepeatLimit(-1);//loop always
    // Focusability plus the isSelected override below let TextView run the marquee without the
    // view really holding focus.
    setFocusable(true);
    setFocusableInTouchMode(true);
    setSingleLine(true);
  }

  public void startMarquee() {
    // Returns early when the marquee is already on; after stopMarquee this restores MARQUEE, and
    // invalidate redraws the text.
    if (marqueeActive) return;
    marqueeActive = true;

    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    invalidate();
  }

  public void stopMarquee() {
    // marqueeActive starts true because the constructor turns the marquee on.
    if (!marqueeActive) return;
    marqueeActive = false;

    setEllipsize(TextUtils.TruncateAt.END);
    invalidate();
  }

  @Override
  public boolean isSelected() {
    // Always reporting selected keeps the marquee scrolling even while another view has focus.
    return true;
  }

  public static class MarqueeToggler {

    /**
     * true maps to startMarquee and false to stopMarquee; both do nothing if the view is already
     * in that state.
     */
    public static void setMarquee(MarqueeTextView textView, boolean toggle) {
      if (toggle) textView.startMarquee();
      else textView.stopMarquee();
    }
  }
}
