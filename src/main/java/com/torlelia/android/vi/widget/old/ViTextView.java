/*
 * Extends the icon text view with attribute options: font, all caps, links, underline and marquee.
 * Attributes are read once in the constructor into fields, and onFinishInflate, which runs after
 * the parent has registered its icon pass, turns marquee and caps into view settings.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

import java.util.Locale;

public class ViTextView extends IconTextView {
  private boolean allCaps;
  private boolean marqueeEnabled;
  private static final String LOG_TAG = ViTextView.class.getCanonicalName();

  public ViTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs, defStyle);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
    try {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViTextView, defStyle, 0);

      String fontAttributeValue = a.getString(1);

      // A font is set only when the attribute names one; otherwise the typeface from the parent
      // constructor stays.
      if (fontAttributeValue != null) {
        Typeface typefaceFromAttrs = fontLoader.loadFromArray(context, a);
        setTypeface(typefaceFromAttrs);
      }

      marqueeEnabled = a.getBoolean(3, false);

      allCaps = a.getBoolean(0, false);

      boolean isLinkified = a.getBoolean(2, false);
      if (isLinkified) {
        setMovementMethod(LinkMovementMethod.getInstance());
      }

      boolean isUnderline = a.getBoolean(4, false);

      if (isUnderline) {
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }

      a.recycle();

    } catch (Exception ex) {
      // A failure part way leaves the options not yet read at their defaults.
      AppLogger.errorWithThrowable(LOG_TAG, "Failed to parse attributes.", ex);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (!isInEditMode() && marqueeEnabled) {
      setSingleLine(true);
      setHorizontallyScrolling(true);
      setEllipsize(TextUtils.TruncateAt.MARQUEE);
      // A limit of −1 repeats the marquee without end, and the view must be selected for the
      // marquee to scroll.
      setMarqueeRepeatLimit(-1);
      setSelected(true);
      // Caps take effect only in the marquee branch; this transformation replaces the one
      // setSingleLine installed, keeping single-line behavior while uppercasing with the default
      // locale.
      if (allCaps) {
        setTransformationMethod(new SingleLineTransformationMethod() {
          @Override
          public CharSequence getTransformation(CharSequence source, View view) {
            CharSequence transformation = super.getTransformation(source, view);
            return transformation != null ? transformation.toString().toUpperCase(Locale.getDefault()) : null;
          }
        });
      }
    }
  }

  public void setFont(String fontName) {
    setTypeface(fontLoader.loadFont(getContext(), fontName));
  }
}
