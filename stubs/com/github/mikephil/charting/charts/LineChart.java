// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart 3.0,
// not served): a View that keeps the line data, axes, legend and description it is given and draws
// them plainly on a Canvas: grid lines and labels of the enabled axes, then each data set as a
// polyline against its axis. No touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private boolean mScaleYEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** Null shows no description. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** The stand-in has no zoom; the switch is kept. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12f * density);
            // The text starts at the left padding here, while the library centres it across the
            // view.
            canvas.drawText(NO_DATA_TEXT, getPaddingLeft(), getHeight() / 2f, paint);
            return;
        }
        computeAxes();

        float left = getPaddingLeft() + (axisShown(mAxisLeft) ? labelWidth(mAxisLeft) : 0f);
        float right = getWidth() - getPaddingRight() - (axisShown(mAxisRight) ? labelWidth(mAxisRight) : 0f);
        float top = getPaddingTop() + 4f * density;
        float bottom = getHeight() - getPaddingBottom()
                - (axisShown(mXAxis) ? px(mXAxis.getTextSize()) + px(mXAxis.getYOffset()) : 0f);
        if (right <= left || bottom <= top) {
            return;
        }

        drawYAxis(canvas, mAxisLeft, left, right, top, bottom);
        drawYAxis(canvas, mAxisRight, left, right, top, bottom);
        drawXAxis(canvas, left, right, top, bottom);

        for (ILineDataSet set : mData.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
            drawDataSet(canvas, set, axis, left, right, top, bottom);
        }

        if (mDescription != null && mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            paint.setColor(mDescription.getTextColor());
            paint.setTextSize(px(mDescription.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, bottom - px(mDescription.getYOffset()), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void computeAxes() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : mData.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                range[0] = Math.min(range[0], e.getY());
                range[1] = Math.max(range[1], e.getY());
            }
        }
        mXAxis.computeAxis(xMin == Float.MAX_VALUE ? 0f : xMin, xMax == -Float.MAX_VALUE ? 0f : xMax);
        mAxisLeft.computeAxis(left[0] == Float.MAX_VALUE ? 0f : left[0], left[1] == -Float.MAX_VALUE ? 0f : left[1]);
        mAxisRight.computeAxis(right[0] == Float.MAX_VALUE ? 0f : right[0], right[1] == -Float.MAX_VALUE ? 0f : right[1]);
    }

    private boolean axisShown(com.github.mikephil.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            String label = axis.getValueFormatter().getFormattedValue(axis.mEntries[i], axis);
            width = Math.max(width, paint.measureText(label));
        }
        return width + px(axis.getXOffset());
    }

    private float yPosition(YAxis axis, float value, float top, float bottom) {
        float fraction = (value - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum);
        return axis.isInverted() ? top + fraction * (bottom - top) : bottom - fraction * (bottom - top);
    }

    private float xPosition(float value, float left, float right) {
        float fraction = (value - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        return left + fraction * (right - left);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float left, float right, float top, float bottom) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float lineX = isLeft ? left : right;
        paint.setStrokeWidth(density);
        if (axis.isDrawAxisLineEnabled()) {
            // The axis line is always grey here, where the library takes the line colour and width
            // from the axis.
            paint.setColor(Color.GRAY);
            canvas.drawLine(lineX, top, lineX, bottom, paint);
        }
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = yPosition(axis, axis.mEntries[i], top, bottom);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                String label = axis.getValueFormatter().getFormattedValue(axis.mEntries[i], axis);
                float labelX = isLeft ? left - px(axis.getXOffset()) : right + px(axis.getXOffset());
                canvas.drawText(label, labelX, y + paint.getTextSize() / 3f, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(density);
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        paint.setTextSize(px(mXAxis.getTextSize()));
        paint.setTypeface(mXAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = xPosition(mXAxis.mEntries[i], left, right);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setColor(mXAxis.getTextColor());
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
                // Kept inside the view, so the first and last labels are not cut off.
                float half = paint.measureText(label) / 2f;
                float labelX = Math.max(half, Math.min(x, getWidth() - half));
                canvas.drawText(label, labelX, bottom + px(mXAxis.getYOffset()) + paint.getTextSize() / 2f, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, YAxis axis, float left, float right, float top, float bottom) {
        if (set.getEntryCount() == 0) {
            return;
        }
        // Points are always joined by straight segments with no fill here; the library also
        // follows the set's drawing mode, such as cubic curves, and its fill settings.
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPosition(e.getX(), left, right);
            float y = yPosition(axis, e.getY(), top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(set.getColor());
        paint.setStrokeWidth(px(set.getLineWidth()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPosition(e.getX(), left, right);
            float y = yPosition(axis, e.getY(), top, bottom);
            if (set.isDrawCirclesEnabled()) {
                // Circles get a fixed 4dp radius in the line colour with no hole, where the
                // library takes the radius, colours and hole from the data set.
                canvas.drawCircle(x, y, 4f * density, paint);
            }
            if (mData.isDrawValuesEnabled()) {
                paint.setTextSize(9f * density);
                // The raw y value is printed as it is; the library formats drawn values with the
                // data set's value formatter.
                canvas.drawText(String.valueOf(e.getY()), x, y - 5f * density, paint);
            }
        }
        canvas.restore();
    }

    private float px(float dp) {
        return dp * density;
    }
}
