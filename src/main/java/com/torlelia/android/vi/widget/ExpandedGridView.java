/*
 * GridView that measures its height from all of its rows instead of from the height its parent
 * offers.
 */
package com.torlelia.android.vi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandedGridView extends GridView {
  public ExpandedGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpandedGridView(Context context) {
    super(context);
  }

  public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measure with an unbounded height so every row is laid out
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits a MeasureSpec
    // packs into its int. Only the height spec is replaced; the width spec passes through.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
