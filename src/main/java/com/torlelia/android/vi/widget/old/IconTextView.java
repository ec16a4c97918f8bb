/*
 * A text view that sets a font from its attributes and, once laid out, replaces the first "[icon]"
 * marker in its text with a bitmap sized to the line height. The constructor loads the font,
 * inflation registers a global layout listener, and the first layout runs replaceIcons; subclasses
 * reuse fontLoader.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.UiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IconTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

  private static final String TAG = "com.torlelia.android.vi.widget.old.c";

  private static final Pattern ICON_PATTERN = Pattern.compile(Pattern.quote("[icon]"));

  protected FontLoader fontLoader = new FontLoader();

  public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    applyFont(context, attrs);
  }

  public IconTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void applyFont(Context context, AttributeSet attrs) {
    // The font is skipped in the layout editor; any load failure is logged and the current
    // typeface stays.
    if (!isInEditMode()) {
      try {
        Typeface typeface = fontLoader.loadFromAttributes(context, attrs);
        setTypeface(typeface);
      } catch (Exception ex) {
        AppLogger.errorWithThrowable(TAG, "Failed to set typeface", ex);
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (getViewTreeObserver().isAlive()) {
      getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
  }

  @Override
  public void onGlobalLayout() {
    // Removing the listener first makes this run only on the first layout, even though
    // replaceIcons changes the text.
    getViewTreeObserver().removeOnGlobalLayoutListener(this);

    try {
      replaceIcons();
    } catch (Throwable ex) {
      AppLogger.errorWithThrowable(TAG, "Failed to replace icon.", ex);
    }
  }

  private void replaceIcons() {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    setIncludeFontPadding(false);

    CharSequence charSequence = getText();

    // Plain text is parsed as HTML first, so markup becomes spans before the icon is placed.
    if (charSequence != null && !(charSequence instanceof Spanned)) {
      setText(UiUtils.fromHtml(charSequence.toString()));
    }
    builder.append(getText());

    Matcher matcher = ICON_PATTERN.matcher(getText());
    // Only the first match is replaced; any later markers stay as text.
    if (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();

      // The icon square is 70% of the font's top-to-bottom height, e.g. top −30 and bottom 8 give
      // 26.6, cast to 26 px.
      double textHeight =
          (getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top) * 0.7;

      Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vi);
      Bitmap resizedBitmap =
          Bitmap.createScaledBitmap(originalBitmap, (int) textHeight, (int) textHeight, false);

      builder.setSpan(new DrawableSpan(getContext(), resizedBitmap), start, end,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      setText(builder, TextView.BufferType.SPANNABLE);
    }
  }
}
