// Stand-in for the Google API client's com.google.api.client.http.FileContent: the content of a file to upload.
package com.google.api.client.http;

import java.io.File;

public class FileContent {
    public final File file;

    /**
     * The type is not kept: the local folder stores bytes only.
     */
    public FileContent(String type, File file) {
        this.file = file;
    }
}
