// Stand-in for androidx.room's AutoMigrationSpec.
package androidx.room.migration;

public interface AutoMigrationSpec {
}
