// Stand-in for com.github.mikephil.charting.highlight.Highlight: where the selected entry is, by x and value.
package com.github.mikephil.charting.highlight;

/**
 * The real Highlight keeps x and y private behind getX and getY.
 */
public class Highlight {
    public final float x;
    public final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
