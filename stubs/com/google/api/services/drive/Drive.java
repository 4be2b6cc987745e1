// Stand-in for the Drive API service com.google.api.services.drive.Drive: keeps the app-data files in a folder on this machine, named by the system property drive.folder (default: "drive" in the temporary folder).
package com.google.api.services.drive;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

public class Drive {
    /**
     * Each file is kept as folder/id/name; the id is its creation time in milliseconds.
     */
    private final File folder = new File(System.getProperty("drive.folder", new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));

    private Drive() {
    }

    public Files files() {
        return new Files();
    }

    /**
     * The builder.
     */
    public static class Builder {
        public Builder(HttpTransport transport, JsonFactory jsonFactory, GoogleAccountCredential credential) {
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive();
        }
    }

    /**
     * The files of the app-data folder.
     */
    public class Files {

        public Create create(com.google.api.services.drive.model.File metadata, FileContent content) {
            return new Create(metadata, content);
        }

        public Get get(String id) {
            return new Get(id);
        }

        public List list() {
            return new List();
        }

        public class Create {
            private final com.google.api.services.drive.model.File metadata;
            private final FileContent content;

            Create(com.google.api.services.drive.model.File metadata, FileContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            /**
             * Stores the content under a new id; content that can't be read stores nothing.
             */
            public com.google.api.services.drive.model.File execute() throws IOException {
                byte[] bytes = java.nio.file.Files.readAllBytes(content.getFile().toPath());
                long id = System.currentTimeMillis();
                // Bumps the id past existing folders, so two files created in the same millisecond
                // get ids one apart; real Drive ids are opaque strings, not times.
                while (new File(folder, Long.toString(id)).exists()) {
                    id++;
                }
                File directory = new File(folder, Long.toString(id));
                java.nio.file.Files.createDirectories(directory.toPath());
                java.nio.file.Files.write(new File(directory, metadata.getName()).toPath(), bytes);
                return new com.google.api.services.drive.model.File(Long.toString(id), metadata.getName(), new Date(id));
            }
        }

        /**
         * A listing of the folder, oldest first unless ordered by "createdTime desc".
         */
        public class List {
            private int pageSize = 100;
            private boolean newestFirst;

            /**
             * There is only the app-data folder.
             */
            public List setSpaces(String spaces) {
                return this;
            }

            /**
             * Every field is filled.
             */
            public List setFields(String fields) {
                return this;
            }

            public List setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            /**
             * The files can be ordered by creation time alone.
             */
            public List setOrderBy(String orderBy) {
                // Any order but exactly "createdTime desc" lists oldest first; the real API also
                // sorts by other keys such as name.
                newestFirst = orderBy.equals("createdTime desc");
                return this;
            }

            public com.google.api.services.drive.model.FileList execute() {
                File[] directories = folder.listFiles();
                java.util.List<com.google.api.services.drive.model.File> files = new ArrayList<>();
                if (directories != null) {
                    Comparator<File> created = Comparator.comparingLong(directory -> Long.parseLong(directory.getName()));
                    Arrays.sort(directories, newestFirst ? created.reversed() : created);
                    for (File directory : directories) {
                        // Stops at pageSize with no nextPageToken, so later files can't be
                        // fetched, while the real list pages onward.
                        if (files.size() == pageSize) {
                            break;
                        }
                        files.add(new com.google.api.services.drive.model.File(directory.getName(), directory.list()[0], new Date(Long.parseLong(directory.getName()))));
                    }
                }
                return new com.google.api.services.drive.model.FileList(files);
            }
        }

        public class Get {
            private final String id;

            Get(String id) {
                this.id = id;
            }

            /**
             * Writes the file's content to the stream, which stays open.
             */
            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                File directory = new File(folder, id);
                java.nio.file.Files.copy(new File(directory, directory.list()[0]).toPath(), out);
            }
        }
    }
}
