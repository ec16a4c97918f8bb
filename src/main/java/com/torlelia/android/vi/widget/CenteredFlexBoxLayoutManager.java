/*
 * Flexbox layout manager that fixes justify-content, align-items, direction and wrap as soon as it
 * is built from XML.
 */
package com.torlelia.android.vi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class CenteredFlexBoxLayoutManager extends FlexboxLayoutManager {

  public CenteredFlexBoxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    applyCenteredLayout();
  }

  /**
   * Being public, it can be called again to restore all four settings; the values are the
   * library's raw int codes.
   */
  public void applyCenteredLayout() {
    setJustifyContent(2);
    setAlignItems(2);
    setFlexDirection(0);
    setFlexWrap(1);
  }
}
