// Stand-in for the Google API client's HTTP transport d.d.b.a.a.a.b.a: the local Drive folder sends nothing over the network.
package d.d.b.a.a.a.b;

public class a {

    /**
     * newCompatibleTransport.
     */
    public static a a() {
        return new a();
    }
}
