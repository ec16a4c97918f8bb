package com.torlelia.android.vi.widget.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.torlelia.android.component.R;

/**
 * Constraint layout that sets the ribbon background and adds a bottom border view in code whenever
 * it is constructed.
 */
public class ViRibbon extends ConstraintLayout {

    public ViRibbon(Context context)
    {
        this(context, null);
    }

    public ViRibbon(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Create a new instance of the view.
     *
     * @param context The Context the view is running in, though the global Context of the application.
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    public ViRibbon(final Context context, final AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setBackground(getResources().getDrawable(R.color.ribbon_v3));
        addBottomBorder(context);
    }

    private void addBottomBorder(final @NonNull Context context)
    {
        final ConstraintSet cp = new ConstraintSet();

        // The border is inflated without attaching, so it takes layout params for this parent. It
        // is added explicitly before the calls below that take this layout and the border id.
        View bottom_border = LayoutInflater.from(context).inflate(R.layout.header_bottom_border, this, false);
        addView(bottom_border);

        cp.clone(this);
        cp.constrainWidth(bottom_border.getId(), 0);
        // bottom of the border to the bottom of the parent
        cp.connect(bottom_border.getId(), 4, 0, 4);
        cp.applyTo(this);

    }

}
