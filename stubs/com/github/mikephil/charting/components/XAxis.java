// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.0,
// not served): the horizontal axis. The stand-in chart draws it at the bottom, the only position
// the app uses.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
