// Stand-in for the chart library's entry: a point of a data set, at x with value y.
package d.c.a.a.d;

public class k {
    private final float x;
    private final float y;

    public k(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /**
     * The entry's value.
     */
    public float c() {
        return y;
    }
}
