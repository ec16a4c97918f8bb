/*
 * A number picker that restyles TextView children as they are added, but only on Android versions
 * before O. Each of the three addView overrides lets the parent attach the child first and then
 * passes it to applyFont. applyFont sets a typeface loaded from assets and a letter spacing of
 * 0.04 on TextViews, and leaves other views untouched.
 */
package com.torlelia.android.vi.preworkout.customize.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.util.FontLoader;
import com.torlelia.android.vi.widget.picker.ViNumberPicker;

public class CustomizeNumberPicker extends ViNumberPicker {

    public CustomizeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyFont(View v) {
        // The check is on API level 26 (O): on O and later no child is restyled here at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (v instanceof TextView) {
                // The font asset name comes from a string resource, and the typeface is loaded
                // again for every TextView that is added.
                Typeface typeface = FontLoader.loadTypeface(v.getContext().getAssets(),
                        v.getContext().getString(R.string.font_futura_heavyoblique));
                TextView tv = (TextView) v;
                tv.setTypeface(typeface);
                tv.setLetterSpacing(0.04f);
            }
        }
    }

    @Override
    public void addView(View v) {
        super.addView(v);
        applyFont(v);
    }

    @Override
    public void addView(View v, int width, int height) {
        super.addView(v, width, height);
        applyFont(v);
    }

    @Override
    public void addView(View v, ViewGroup.LayoutParams params) {
        super.addView(v, params);
        applyFont(v);
    }
}
