/*
 * Backs the recorded-route store with Room, holding a single RecordedRoute table. When the
 * database is opened, the delegate from createOpenDelegate creates that table on a fresh file,
 * checks its live shape against the expected columns, and starts invalidation tracking.
 * getRouteDao builds one RouteDao_Impl bound to this database on first use and reuses it
 * afterwards. Both auto-migration lists are returned empty, and clearAllTables touches only
 * RecordedRoute.
 */
package library.amistad.pl.recorder;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import library.amistad.pl.recorder.route.RouteDao;
import library.amistad.pl.recorder.route.RouteDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecorderDatabase_Impl extends RecorderDatabase {
    // Cached DAO. It is volatile so a thread that sees a non-null value on the unlocked fast path
    // of getRouteDao also sees a fully built object.
    private volatile RouteDao _routeDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Passes schema version 8. The first hash string is the same one written into
        // room_master_table in createAllTables, so the two must stay equal.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "a4c778020d8669a7a53cb197b5c53397", "02d704f2ebb686acf84726cedfbbd658") {
            @Override
            public void createAllTables(final SQLiteConnection connection) {
                // The visible column defaults to 1 here and also in the expected column at 251.
                // Changing one without the other makes onValidateSchema report a mismatch.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecordedRoute` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `points` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `recordingSessionTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `visible` INTEGER NOT NULL DEFAULT 1)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Uses the fixed row id 42, so INSERT OR REPLACE overwrites the single hash row
                // instead of adding another one.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4c778020d8669a7a53cb197b5c53397')");
            }

            @Override
            public void dropAllTables(final SQLiteConnection connection) {
                // Drops only RecordedRoute; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecordedRoute`");
            }

            @Override
            public void onOpen(final SQLiteConnection connection) {
                // Starts tracking on every open, so observers of RecordedRoute hear about writes
                // made through this connection.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(final SQLiteConnection connection) {
                // Removes any FTS sync triggers before a migration runs. No FTS table is declared
                // here.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(final SQLiteConnection connection) {
            }

            @Override
            public void onCreate(final SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    final SQLiteConnection connection) {
                // Expected shape of RecordedRoute. Each Column gives the name, SQL type, NOT NULL
                // flag, primary-key position (1 only for id, 0 for columns outside the key) and
                // the default value.
                final Map<String, TableInfo.Column> _columnsRecordedRoute = new HashMap<String, TableInfo.Column>(8);
                _columnsRecordedRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("recordingSessionTime", new TableInfo.Column("recordingSessionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecordedRoute.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysRecordedRoute = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesRecordedRoute = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecordedRoute = new TableInfo("RecordedRoute", _columnsRecordedRoute, _foreignKeysRecordedRoute, _indicesRecordedRoute);
                // Reads the real table through the connection. TableInfo equality compares
                // columns, foreign keys and indices, so a changed default or an extra index also
                // fails the check.
                final TableInfo _existingRecordedRoute = TableInfo.read(connection, "RecordedRoute");
                if (!_infoRecordedRoute.equals(_existingRecordedRoute)) {
                    // A false result stops the database from opening. The message holds both the
                    // expected and the found shape to show which column differs.
                    return new RoomOpenDelegate.ValidationResult(false, "RecordedRoute(library.amistad.pl.recorder.route.RecordedRoute).\n"
                            + " Expected:\n" + _infoRecordedRoute + "\n"
                            + " Found:\n" + _existingRecordedRoute);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so the tracker watches only RecordedRoute.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "RecordedRoute");
    }

    @Override
    public void clearAllTables() {
        // Passes false because this table declares no foreign keys. It deletes the rows of
        // RecordedRoute only.
        super.performClear(false, "RecordedRoute");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Reports the type converters that RouteDao_Impl declares it needs, keyed by the DAO
        // interface.
        _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared; the list is always empty.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public RouteDao getRouteDao() {
        // Double-checked locking: the unlocked read skips the lock once the DAO exists. The second
        // check inside the lock stops two racing threads from each building their own instance.
        if (_routeDao != null) {
            return _routeDao;
        } else {
            synchronized(this) {
                if(_routeDao == null) {
                    _routeDao = new RouteDao_Impl(this);
                }
                return _routeDao;
            }
        }
    }
}
