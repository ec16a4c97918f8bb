/*
 * FrameLayout that inflates a layout whose first child is a TextView and sets up that text and its
 * surroundings from the DrawableCenterButton styleable attributes. All reading happens once in the
 * constructor, and each optional text attribute is applied only when present, so anything not
 * given keeps what the layout or text appearance defines.
 */
package com.torlelia.android.vi.widget.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.y.compat.CompatHelper;

/**
 * Frame layout hosting a single text view with optional start and end drawables.
 */
public class DrawableCenterButton extends FrameLayout {


    public DrawableCenterButton(@NonNull Context context) {
       this(context, null);
    }

    public DrawableCenterButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated views to this layout, which is why getChildAt(0) below finds the
        // TextView.
        inflate(context, R.layout.drawable_center_layout, this);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterButton, defStyleAttr, 0);
        String text = attrArray.getString(R.styleable.DrawableCenterButton_cdb_text);
        // The -1 default is never applied, because the size is only set when the attribute is
        // present.
        int textSize = attrArray.getDimensionPixelOffset(R.styleable.DrawableCenterButton_cdb_textSize, -1);

        // The cdb_drawableTop attribute supplies the background, while cdb_drawableLeft and
        // cdb_drawableEnd become the icons beside the text.
        Drawable background = attrArray.getDrawable(R.styleable.DrawableCenterButton_cdb_drawableTop);
        Drawable icon = attrArray.getDrawable(R.styleable.DrawableCenterButton_cdb_drawableLeft);
        Drawable icon2 = attrArray.getDrawable(R.styleable.DrawableCenterButton_cdb_drawableEnd);

        setBackground(background);
        TextView textView = (TextView) getChildAt(0);
        // A missing text attribute yields null, which is replaced with an empty string.
        textView.setText(text == null ? "" : text);

        // Text appearance is applied first, so the explicit color, spacing, size and caps
        // attributes that follow override what it sets.
        if(attrArray.hasValue(R.styleable.DrawableCenterButton_cdb_textAppearance)) {
           CompatHelper.setTextAppearance(context, attrArray.getResourceId(R.styleable.DrawableCenterButton_cdb_textAppearance, -1), textView);
        }

        if(attrArray.hasValue(R.styleable.DrawableCenterButton_cdb_textColor)) {
           textView.setTextColor(attrArray.getColor(R.styleable.DrawableCenterButton_cdb_textColor, 0));
        }

        if(attrArray.hasValue(R.styleable.DrawableCenterButton_cdb_letterSpacing)) {
           textView.setLetterSpacing(attrArray.getFloat(R.styleable.DrawableCenterButton_cdb_letterSpacing, 0f));
        }

        if(attrArray.hasValue(R.styleable.DrawableCenterButton_cdb_textSize)) {
           // The offset was already resolved to pixels, so it is applied in pixel units to avoid
           // scaling it a second time.
           textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if(attrArray.hasValue(R.styleable.DrawableCenterButton_cdb_allCaps)) {
           textView.setAllCaps(attrArray.getBoolean(R.styleable.DrawableCenterButton_cdb_allCaps, false));
        }

        // Icons get their intrinsic size; a null icon leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, icon2, null);

        // Recycled only after the last attribute read, since the array must not be used
        // afterwards.
        attrArray.recycle();
    }
}
