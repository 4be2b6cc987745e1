// Stand-in for the Google API client's d.d.b.a.c.f_2: the content of a file to upload.
package d.d.b.a.c;

import java.io.File;

public class f_2 {
    public final File file;

    /**
     * The type is not kept: the local folder stores bytes only.
     */
    public f_2(String type, File file) {
        this.file = file;
    }
}
