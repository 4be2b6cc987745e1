// Stand-in for androidx.room's Migration.
package androidx.room.migration;

/**
 * Empty here; the library's Migration holds start and end versions and an abstract migrate.
 */
public abstract class Migration {
}
