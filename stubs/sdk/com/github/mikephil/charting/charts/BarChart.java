// Stand-in for MPAndroidChart's BarChart, which is not served here. The app only declares fields of
// this type and never makes or inflates one, so it is an empty class.
package com.github.mikephil.charting.charts;

public class BarChart {
}
