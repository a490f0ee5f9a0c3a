// Stand-in for the chart library's YAxis: the styling calls do nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setEnabled(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setSpaceTop(float percent) {
    }

    public void setMinWidth(float width) {
    }

    public void setMaxWidth(float width) {
    }
}
