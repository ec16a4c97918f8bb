// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (flipboard bottomsheet, not served): a
// FrameLayout that shows a sheet view over its content, pinned to the bottom, until dismissed.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet, in place of any sheet already shown. */
    public void showWithSheetView(View view) {
        dismissSheet();
        if (view.getParent() != null) {
            throw new IllegalArgumentException("The sheet view already has a parent");
        }
        sheetView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
    }
}
