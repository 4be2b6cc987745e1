// Stand-in for the currency picker library's listener d.e.a.c_2: told of the chosen currency.
package d.e.a;

public interface c_2 {
    void a(String name, String code, String symbol, int flagDrawableResID);
}
