// Stand-in for the Drive API's file list d.d.b.b.a.c.b_2.
package d.d.b.b.a.c;

import java.util.List;

public class b_2 {
    private final List<a> files;

    public b_2(List<a> files) {
        this.files = files;
    }

    /**
     * getFiles.
     */
    public List<a> l() {
        return files;
    }
}
