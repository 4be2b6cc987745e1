// Stand-in for the Google API client's JSON factory d.d.b.a.d.j.a: the local Drive folder parses no JSON.
package d.d.b.a.d.j;

public class a {
}
