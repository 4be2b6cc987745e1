// Stand-in for the Drive API's file com.google.api.services.drive.model.File: a file's name, id and creation time.
package com.google.api.services.drive.model;

import java.util.Date;
import java.util.List;

public class File {
    private String id;
    private String name;
    private Date createdTime;

    public File() {
    }

    public File(String id, String name, Date createdTime) {
        this.id = id;
        this.name = name;
        this.createdTime = createdTime;
    }

    /**
     * Every file lives in the one app-data folder, so they are not kept.
     */
    public void setParents(List<String> parents) {
    }

    /**
     * Returns nothing, while the real setName returns the File for chaining.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public Date getCreatedTime() {
        return createdTime;
    }
}
