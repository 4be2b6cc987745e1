// Stand-in for the chart library's highlight: where the selected entry is, by x and value.
package d.c.a.a.f;

public class c_2 {
    public final float x;
    public final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
