// Stand-in for the chart library's Legend: the styling calls do nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }

    public void setDrawInside(boolean enabled) {
    }
}
