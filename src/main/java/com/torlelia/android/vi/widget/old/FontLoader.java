/*
 * Resolves a typeface from the ViTextView styleable attributes: the string at index 1 names a
 * font, a missing name falls back to a string resource, and the util loader loads it from assets.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torlelia.android.component.R;

public class FontLoader {
  public Typeface loadFromAttributes(Context context, AttributeSet attributeSet) {
    TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ViTextView);
    Typeface typeface = loadFromArray(context, a);
    // Recycled here because this method obtained the array; loadFromArray leaves recycling to its
    // caller.
    a.recycle();
    return typeface;
  }

  public Typeface loadFromArray(Context context, TypedArray a) {
    String fontName = a.getString(1);
    return loadFont(context, fontName);
  }

  public Typeface loadFont(Context context, String fontName) {
    if (fontName == null) {
      fontName = context.getString(R.string.font_futura_light);
    }

    return com.torlelia.android.vi.util.FontLoader.loadTypeface(context.getAssets(), fontName);

  }
}
