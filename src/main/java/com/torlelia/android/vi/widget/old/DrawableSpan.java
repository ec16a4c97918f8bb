/*
 * Draws a bitmap inline in text as an image span whose line height follows the surrounding font,
 * not the image. Both getSize and draw get the drawable through loadDrawable, which holds it in a
 * weak cache, so it is reused while memory allows and rebuilt after collection.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class DrawableSpan extends ImageSpan {

    private WeakReference<Drawable> cachedDrawable;

    public DrawableSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * Update the text line height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = loadDrawable();

        Rect rect = d.getBounds();
        // fm is null when only the width is wanted; when it is given, copying the paint's metrics
        // keeps the image from stretching the line.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        return rect.right;
    }

    /**
     * Update the icon alignment.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = loadDrawable();

        // Saving and restoring the canvas keeps the translation from shifting later drawing.
        canvas.save();

        int transY = d.getIntrinsicHeight();
        int transAscent = paint.getFontMetricsInt().ascent;
        int transDescent = paint.getFontMetricsInt().descent;

        // The shift adds a third of (height − descent + ascent); with height 30, ascent −28 and
        // descent 7 that is −5/3, so −1 px.
        canvas.translate(x, top - d.getBounds().top + (transY - transDescent + transAscent) / 3);
        d.draw(canvas);
        canvas.restore();
    }

    private Drawable loadDrawable() {
        Drawable d = null;

        if (cachedDrawable != null)
            d = cachedDrawable.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
