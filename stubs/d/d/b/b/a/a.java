// Stand-in for the Drive API service d.d.b.b.a.a: keeps the app-data files in a folder on this machine, named by the system property drive.folder (default: "drive" in the temporary folder).
package d.d.b.b.a;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;

public class a {
    /**
     * Each file is kept as folder/id/name; the id is its creation time in milliseconds.
     */
    private final File folder = new File(System.getProperty("drive.folder", new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));

    private a() {
    }

    /**
     * files.
     */
    public b_2 m() {
        return new b_2();
    }

    /**
     * The builder.
     */
    public static class a_2 {
        public a_2(HttpTransport transport, GsonFactory jsonFactory, GoogleAccountCredential credential) {
        }

        /**
         * setApplicationName.
         */
        public a_2 i(String applicationName) {
            return this;
        }

        /**
         * build.
         */
        public a h() {
            return new a();
        }
    }

    /**
     * The files of the app-data folder.
     */
    public class b_2 {

        /**
         * create.
         */
        public Create a(d.d.b.b.a.c.a metadata, FileContent content) {
            return new Create(metadata, content);
        }

        /**
         * get.
         */
        public b_3 b(String id) {
            return new b_3(id);
        }

        /**
         * list.
         */
        public Listing c() {
            return new Listing();
        }

        public class Create {
            private final d.d.b.b.a.c.a metadata;
            private final FileContent content;

            Create(d.d.b.b.a.c.a metadata, FileContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            /**
             * execute: stores the content under a new id; content that can't be read stores nothing.
             */
            public d.d.b.b.a.c.a i() throws IOException {
                byte[] bytes = Files.readAllBytes(content.file.toPath());
                long id = System.currentTimeMillis();
                while (new File(folder, Long.toString(id)).exists()) {
                    id++;
                }
                File directory = new File(folder, Long.toString(id));
                Files.createDirectories(directory.toPath());
                Files.write(new File(directory, metadata.n()).toPath(), bytes);
                return new d.d.b.b.a.c.a(Long.toString(id), metadata.n(), new Date(id));
            }
        }

        /**
         * A listing of the folder, oldest first unless ordered by "createdTime desc".
         */
        public class Listing {
            private int pageSize = 100;
            private boolean newestFirst;

            /**
             * setSpaces: there is only the app-data folder.
             */
            public Listing J(String spaces) {
                return this;
            }

            /**
             * setFields: every field is filled.
             */
            public Listing H(String fields) {
                return this;
            }

            /**
             * setPageSize.
             */
            public Listing I(Integer pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            /**
             * setOrderBy: the files can be ordered by creation time alone.
             */
            public Listing setOrderBy(String orderBy) {
                newestFirst = orderBy.equals("createdTime desc");
                return this;
            }

            /**
             * execute.
             */
            public d.d.b.b.a.c.b_2 i() {
                File[] directories = folder.listFiles();
                List<d.d.b.b.a.c.a> files = new ArrayList<>();
                if (directories != null) {
                    Comparator<File> created = Comparator.comparingLong(directory -> Long.parseLong(directory.getName()));
                    Arrays.sort(directories, newestFirst ? created.reversed() : created);
                    for (File directory : directories) {
                        if (files.size() == pageSize) {
                            break;
                        }
                        files.add(new d.d.b.b.a.c.a(directory.getName(), directory.list()[0], new Date(Long.parseLong(directory.getName()))));
                    }
                }
                return new d.d.b.b.a.c.b_2(files);
            }
        }

        public class b_3 {
            private final String id;

            b_3(String id) {
                this.id = id;
            }

            /**
             * executeMediaAndDownloadTo: writes the file's content to the stream, which stays open.
             */
            public void k(OutputStream out) throws IOException {
                File directory = new File(folder, id);
                Files.copy(new File(directory, directory.list()[0]).toPath(), out);
            }
        }
    }
}
