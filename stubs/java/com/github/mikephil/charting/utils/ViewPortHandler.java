// Stand-in for the chart library's ViewPortHandler: only a parameter type of IValueFormatter.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
