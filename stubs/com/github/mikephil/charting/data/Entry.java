// Stand-in for com.github.mikephil.charting.data.Entry: a point of a data set, at x with value y.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Final here; the real Entry offers setX and setY.
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /**
     * The entry's value.
     */
    public float getY() {
        return y;
    }
}
