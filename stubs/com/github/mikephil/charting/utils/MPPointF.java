// Stand-in for com.github.mikephil.charting.utils.MPPointF: an x and y, in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
    /**
     * Final here; mutable in the real MPPointF.
     */
    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
