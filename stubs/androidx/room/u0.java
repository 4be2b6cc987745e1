// Stand-in for androidx.room's RoomOpenHelper: creates, recreates and checks the schema through the generated delegate.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class u0 extends SupportSQLiteOpenHelper.Callback {
    private final c0 configuration;
    private final a delegate;

    public u0(c0 configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (!configuration.fallbackToDestructiveMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        delegate.b(db);
        delegate.a(db);
    }

    /**
     * Refuses a database whose tables have another shape than the delegate expects.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException("Room cannot verify the data integrity. " + result.b);
        }
        delegate.d(db);
    }

    /**
     * The generated schema: a creates the tables, b drops them, c and d are told of create and
     * open, e and f come before and after a migration, g checks the tables.
     */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(SupportSQLiteDatabase db);

        public abstract void b(SupportSQLiteDatabase db);

        protected abstract void c(SupportSQLiteDatabase db);

        public abstract void d(SupportSQLiteDatabase db);

        public abstract void e(SupportSQLiteDatabase db);

        public abstract void f(SupportSQLiteDatabase db);

        protected abstract b_2 g(SupportSQLiteDatabase db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }
}
