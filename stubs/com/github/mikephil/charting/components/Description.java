// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description
// (MPAndroidChart 3.0, not served): the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
