// Stand-in for the chart library's point: an x and y, in pixels.
package d.c.a.a.k;

public class e_2 {
    public final float x;
    public final float y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
