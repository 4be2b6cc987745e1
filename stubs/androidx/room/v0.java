// Stand-in for androidx.room's RoomSQLiteQuery: a query's SQL and its bound arguments.
package androidx.room;

public class v0 {
    final String sql;
    final Object[] args;

    private v0(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static v0 p(String sql, int argCount) {
        return new v0(sql, argCount);
    }

    public void E(int index, long value) {
        args[index - 1] = value;
    }

    public void v(int index, double value) {
        args[index - 1] = value;
    }

    public void r(int index, String value) {
        args[index - 1] = value;
    }

    public void K(int index, byte[] value) {
        args[index - 1] = value;
    }

    public void a0(int index) {
        args[index - 1] = null;
    }

    /**
     * Queries are not pooled here, so there is nothing to give back.
     */
    public void D() {
    }
}
