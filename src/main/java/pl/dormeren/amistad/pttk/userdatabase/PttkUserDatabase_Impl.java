/*
 * Room's database class for the user's own data: six tables for saved places, imported GPX trips
 * split into segments and points, trips fetched by code, and offline map areas. createOpenDelegate
 * gives Room a delegate that creates or drops the tables, starts change tracking on open and
 * checks each table against the columns its entity expects. The change tracker and clearAllTables
 * name the same six tables. Each DAO getter builds its DAO once per database instance, on first
 * call, and hands it this database.
 */
package pl.dormeren.amistad.pttk.userdatabase;

import androidx.annotation.NonNull;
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

import pl.dormeren.amistad.pttk.userdatabase.dao.GpxTripDao;
import pl.dormeren.amistad.pttk.userdatabase.dao.GpxTripDao_Impl;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyMapAreaDao;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyMapAreaDao_Impl;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyPlaceDao;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyPlaceDao_Impl;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyTripDao;
import pl.dormeren.amistad.pttk.userdatabase.dao.MyTripDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PttkUserDatabase_Impl extends PttkUserDatabase {
    // Each DAO field starts null and is set at most once by its getter; volatile lets a thread
    // that reads it outside the lock see a fully built DAO.
    private volatile MyPlaceDao _myPlaceDao;

    private volatile GpxTripDao _gpxTripDao;

    private volatile MyTripDao _myTripDao;

    private volatile MyMapAreaDao _myMapAreaDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 15 and its identity hash. createAllTables stores the same hash in
        // room_master_table, and on open Room compares the stored value with this one to tell
        // whether the file holds this schema.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(15, "52b4c92b60fff82a4378915f1684748a", "853707cddc015fd09223f1d7de65eb76") {
            @Override
            public void createAllTables(final SQLiteConnection connection) {
                // Runs when the file has no schema yet. Each statement uses IF NOT EXISTS, so a
                // table already present is left untouched. my_places.photoPath is the only
                // nullable column of the schema. Every id is AUTOINCREMENT, so SQLite never hands
                // out the id of a deleted row again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_places` (`name` TEXT NOT NULL, `description` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photoPath` TEXT, `visible` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // No table declares a FOREIGN KEY, so SQLite neither checks nor cascades the
                // integer links in points.segmentId and segments.tripId; when a row is deleted,
                // SQLite itself removes nothing that refers to it.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` REAL NOT NULL, `zoom` INTEGER NOT NULL, `segmentId` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `gpx_trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `length` REAL NOT NULL, `duration` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isReversed` INTEGER NOT NULL, `zoom` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, `type` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripName` TEXT NOT NULL, `duration` REAL NOT NULL, `distance` REAL NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `code` TEXT NOT NULL, `items` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `myOfflineMapArea` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `neLatitude` REAL NOT NULL, `neLongitude` REAL NOT NULL, `minZoom` INTEGER NOT NULL, `maxZoom` INTEGER NOT NULL, `size` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The hash row is written after the six tables; INSERT OR REPLACE keeps a single
                // row under the same id if this runs again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52b4c92b60fff82a4378915f1684748a')");
            }

            @Override
            public void dropAllTables(final SQLiteConnection connection) {
                // Room calls this for a destructive migration and then createAllTables, so every
                // row in these six tables is lost; room_master_table is not dropped here.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `my_places`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `points`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `gpx_trips`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `segments`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_trips`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `myOfflineMapArea`");
            }

            @Override
            public void onOpen(final SQLiteConnection connection) {
                // Sets up the tracking the invalidation tracker reads, so queries that observe
                // these tables hear about later writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(final SQLiteConnection connection) {
                // Drops triggers Room keeps for FTS tables before a migration's SQL runs; this
                // schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Nothing extra follows a migration or a first creation; the check of the result is
            // done in onValidateSchema.
            @Override
            public void onPostMigrate(final SQLiteConnection connection) {
            }

            @Override
            public void onCreate(final SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    final SQLiteConnection connection) {
                // Each table is compared with the schema its entity expects; the first mismatch
                // fails the open and reports both forms.
                final Map<String, TableInfo.Column> _columns0 = new HashMap<String, TableInfo.Column>(7);
                // Each Column gives the name, the SQL type affinity, the NOT NULL flag, the
                // position in the primary key (0 for a column outside the key, 1 for the first and
                // here only key column) and a default value, which is null for every column, as no
                // CREATE statement gives one.
                _columns0.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns0.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns0.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns0.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // false because photoPath is created without NOT NULL; turning the entity field
                // non-null would make this table fail the check.
                _columns0.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns0.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns0.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The entity class name is used only in the failure message.
                final RoomOpenDelegate.ValidationResult _result0 = __validate(connection, "my_places", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace.MyPlaceModel", _columns0);
                if (!_result0.isValid) {
                    return _result0;
                }
                final Map<String, TableInfo.Column> _columns1 = new HashMap<String, TableInfo.Column>(6);
                _columns1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns1.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns1.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns1.put("elevation", new TableInfo.Column("elevation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns1.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns1.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenDelegate.ValidationResult _result1 = __validate(connection, "points", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel", _columns1);
                if (!_result1.isValid) {
                    return _result1;
                }
                final Map<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(4);
                _columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns2.put("length", new TableInfo.Column("length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns2.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenDelegate.ValidationResult _result2 = __validate(connection, "gpx_trips", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel", _columns2);
                if (!_result2.isValid) {
                    return _result2;
                }
                final Map<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(5);
                _columns3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns3.put("isReversed", new TableInfo.Column("isReversed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns3.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns3.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns3.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenDelegate.ValidationResult _result3 = __validate(connection, "segments", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel", _columns3);
                if (!_result3.isValid) {
                    return _result3;
                }
                final Map<String, TableInfo.Column> _columns4 = new HashMap<String, TableInfo.Column>(8);
                _columns4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("tripName", new TableInfo.Column("tripName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // REAL here but INTEGER for gpx_trips.duration; each must keep the affinity of its
                // own entity's field, or its table fails the check.
                _columns4.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns4.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenDelegate.ValidationResult _result4 = __validate(connection, "user_trips", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel", _columns4);
                if (!_result4.isValid) {
                    return _result4;
                }
                final Map<String, TableInfo.Column> _columns5 = new HashMap<String, TableInfo.Column>(9);
                _columns5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("neLatitude", new TableInfo.Column("neLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("neLongitude", new TableInfo.Column("neLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("minZoom", new TableInfo.Column("minZoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("maxZoom", new TableInfo.Column("maxZoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns5.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id is declared last in myOfflineMapArea and in my_places, but the columns are
                // kept in a map keyed by name, so declaration order plays no part in the check.
                _columns5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenDelegate.ValidationResult _result5 = __validate(connection, "myOfflineMapArea", "pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea.MyOfflineMapAreaModel", _columns5);
                if (!_result5.isValid) {
                    return _result5;
                }
                // Reached only when all six tables match.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    // Compares one table as found in the file with the columns its entity expects.
    private static RoomOpenDelegate.ValidationResult __validate(final SQLiteConnection connection,
            final String tableName, final String entityName,
            final Map<String, TableInfo.Column> columns) {
        // The expected form lists no foreign keys and no indices; TableInfo.read then gives the
        // columns, foreign keys and indices the file really holds, and equals compares the two.
        final TableInfo _info = new TableInfo(tableName, columns,
                new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(connection, tableName);
        // On a mismatch the message names the table and the entity, e.g.
        // "gpx_trips(pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel)."
        // followed by the Expected and Found forms, so a failed migration shows which columns
        // differ.
        if (!_info.equals(_existing)) {
            return new RoomOpenDelegate.ValidationResult(false, tableName + "(" + entityName + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no FTS shadow tables and no views to map onto base
        // tables. The six names are the tables whose writes notify observers, such as the Flowable
        // query in MyMapAreaDao.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "my_places", "points", "gpx_trips", "segments", "user_trips", "myOfflineMapArea");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the six tables but keeps the tables; false says no table has
        // foreign keys to handle, matching the schema above.
        super.performClear(false, "my_places", "points", "gpx_trips", "segments", "user_trips", "myOfflineMapArea");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // require those converters from the builder.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MyPlaceDao.class, MyPlaceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GpxTripDao.class, GpxTripDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MyTripDao.class, MyTripDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MyMapAreaDao.class, MyMapAreaDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto migration specs and no auto migrations: any move to this version from an older
        // one relies only on what the database builder supplies.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public MyPlaceDao getMyPlaceDao() {
        // Fast path once the DAO exists. Inside the lock the field is checked again, so two
        // threads that both saw null build only one DAO and every caller gets the same instance.
        if (_myPlaceDao != null) {
            return _myPlaceDao;
        } else {
            synchronized(this) {
                if(_myPlaceDao == null) {
                    _myPlaceDao = new MyPlaceDao_Impl(this);
                }
                return _myPlaceDao;
            }
        }
    }

    @Override
    public GpxTripDao getGpxDao() {
        if (_gpxTripDao != null) {
            return _gpxTripDao;
        } else {
            synchronized(this) {
                if(_gpxTripDao == null) {
                    _gpxTripDao = new GpxTripDao_Impl(this);
                }
                return _gpxTripDao;
            }
        }
    }

    @Override
    public MyTripDao getMyTripDao() {
        if (_myTripDao != null) {
            return _myTripDao;
        } else {
            synchronized(this) {
                if(_myTripDao == null) {
                    _myTripDao = new MyTripDao_Impl(this);
                }
                return _myTripDao;
            }
        }
    }

    @Override
    public MyMapAreaDao getMyAreasDao() {
        // Same once-only creation as the other getters, guarded by the same lock on this database.
        if (_myMapAreaDao != null) {
            return _myMapAreaDao;
        } else {
            synchronized(this) {
                if(_myMapAreaDao == null) {
                    _myMapAreaDao = new MyMapAreaDao_Impl(this);
                }
                return _myMapAreaDao;
            }
        }
    }
}
