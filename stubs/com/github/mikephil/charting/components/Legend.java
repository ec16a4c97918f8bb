// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (MPAndroidChart 3.0,
// not served). The stand-in chart draws no legend of its own; the switch is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
