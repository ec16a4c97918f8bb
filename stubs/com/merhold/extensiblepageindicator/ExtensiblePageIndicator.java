// Stand-in for com.merhold.extensiblepageindicator.ExtensiblePageIndicator (ExtensiblePageIndicator
// library, not served): a row of dots, one per page of a ViewPager, the current page's dot filled.
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at 4dp and no layout attributes are read, unlike the library, whose
        // size and colours come from them.
        radius = 4f * context.getResources().getDisplayMetrics().density;
    }

    /** Follows the pager's pages from now on; the pager must have its adapter. */
    public void initViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Empty here, so the filled dot jumps on selection, where the library stretches its indicator
     * as the page scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = radius * 3f;
        float startX = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + spacing * i, y, radius, dotPaint);
        }
    }
}
