// Stand-in for androidx.room's Migration.
package androidx.room.b1;

public abstract class b_2 {
}
