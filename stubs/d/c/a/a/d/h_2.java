// Stand-in for the chart library's entry that also has a high value (a candle).
package d.c.a.a.d;

public class h_2 extends k {
    private final float high;

    public h_2(float x, float y, float high) {
        super(x, y);
        this.high = high;
    }

    public float k() {
        return high;
    }
}
