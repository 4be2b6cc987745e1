// Stand-in for com.github.mikephil.charting.data.CandleEntry: an entry that also has a high value (a candle).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * The real CandleEntry takes x, high, low, open and close instead.
     */
    public CandleEntry(float x, float y, float high) {
        super(x, y);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
