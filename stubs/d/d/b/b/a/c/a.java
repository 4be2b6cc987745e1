// Stand-in for the Drive API's file d.d.b.b.a.c.a: a file's name, id and creation time.
package d.d.b.b.a.c;

import java.util.Date;
import java.util.List;

public class a {
    private String id;
    private String name;
    private Date createdTime;

    public a() {
    }

    public a(String id, String name, Date createdTime) {
        this.id = id;
        this.name = name;
        this.createdTime = createdTime;
    }

    /**
     * setParents: every file lives in the one app-data folder, so they are not kept.
     */
    public void r(List<String> parents) {
    }

    /**
     * setName.
     */
    public void q(String name) {
        this.name = name;
    }

    /**
     * getName.
     */
    public String n() {
        return name;
    }

    /**
     * getId.
     */
    public String m() {
        return id;
    }

    /**
     * getCreatedTime.
     */
    public Date l() {
        return createdTime;
    }
}
