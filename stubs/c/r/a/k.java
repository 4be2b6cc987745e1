// Stand-in for androidx.sqlite's SupportSQLiteStatement: one compiled statement of the database.
package c.r.a;

import android.database.sqlite.SQLiteStatement;

public class k {
    private final SQLiteStatement statement;

    public k(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void E(int index, long value) {
        statement.bindLong(index, value);
    }

    public void v(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void r(int index, String value) {
        statement.bindString(index, value);
    }

    public void K(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void a0(int index) {
        statement.bindNull(index);
    }

    /**
     * Runs an UPDATE or DELETE and returns the rows it changed.
     */
    public int s() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
