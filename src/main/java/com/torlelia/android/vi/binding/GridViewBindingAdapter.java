/*
 * Static helper that forwards a column count to GridView.setNumColumns.
 */
package com.torlelia.android.vi.binding;

import android.widget.GridView;

public class GridViewBindingAdapter {

  public static void setColumnCount(GridView gridView, int count) {
    gridView.setNumColumns(count);
  }

}
