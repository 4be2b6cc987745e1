// Stand-in for androidx.room's AutoMigrationSpec.
package androidx.room.b1;

public interface a {
}
