/*
 * Builds the Room database behind four tables: AudioPlace, AudioTrip, VisitedPlace and
 * CurrentPlace. createOpenHelper hands Room a delegate at schema version 7. The delegate creates
 * the tables, checks after a migration that each table matches the expected shape, and on open
 * turns on foreign keys and starts change tracking before running registered callbacks.
 * createInvalidationTracker watches the same four tables so observers hear of writes.
 * clearAllTables empties every table in one transaction and then compacts the file, and each DAO
 * getter builds its instance once and returns it from then on.
 */
package pl.norririo.library.audio_manager_library.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripDao;
import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripDao_Impl;
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesDao;
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesDao_Impl;
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesDao;
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioguideDatabase_Impl extends AudioguideDatabase {
  // Starts null and is set once by getAudioTripDao; volatile lets the unlocked first check there
  // see an instance set by another thread under the lock.
  private volatile AudioTripDao _audioTripDao;

  private volatile VisitedPlacesDao _visitedPlacesDao;

  private volatile CurrentPlacesDao _currentPlacesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is compared with the version stored in the file to choose between create, migrate
    // or drop-and-recreate; the two hash strings passed at the end are checked against the row in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each AudioPlace belongs to an AudioTrip through tripId, and deleting a trip cascades to
        // its places, but only while foreign keys are enabled, which onOpen does. latitude,
        // longitude and uri may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioPlace` (`name` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `locationRadius` REAL NOT NULL, `uri` TEXT, `resourceId` INTEGER NOT NULL, `beaconId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `tripId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `AudioTrip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing tripId lets a trip's places, and the cascade check on trip delete, be found
        // without scanning the whole table.
        _db.execSQL("CREATE  INDEX `index_AudioPlace_tripId` ON `AudioPlace` (`tripId`)");
        // Unlike AudioPlace and CurrentPlace, the AudioTrip id is not AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioTrip` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key lets a (tripId, itemId) pair be stored only once, so inserting the
        // same pair twice conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VisitedPlace` (`tripId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `itemId`))");
        // CurrentPlace has its own auto id and no unique (tripId, itemId), so the same pair may
        // appear in several rows; neither this table nor VisitedPlace has a foreign key to
        // AudioTrip.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentPlace` (`tripId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One row with fixed id 42 holds the schema identity hash; INSERT OR REPLACE overwrites it
        // on each create, and Room reads it on open to detect a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d5d8259d83f0a683e73da55dc2f558a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table in place; Room calls this
        // before createAllTables when it recreates the schema instead of migrating.
        _db.execSQL("DROP TABLE IF EXISTS `AudioPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `AudioTrip`");
        _db.execSQL("DROP TABLE IF EXISTS `VisitedPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentPlace`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first so the base class already has this connection while the steps below and the
        // callbacks run.
        mDatabase = _db;
        // SQLite enforces foreign keys per connection and leaves them off by default, so without
        // this the cascade on AudioPlace would not happen.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room installs to keep FTS tables in sync, so a migration can change
        // tables freely; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, the expected TableInfo is built by hand and compared with what
        // TableInfo.read finds in the file. The third Column argument is NOT NULL, and the fourth
        // is the column's place in the primary key: 0 means not in the key, so VisitedPlace uses 1
        // and 2 for its two-column key.
        final HashMap<String, TableInfo.Column> _columnsAudioPlace = new HashMap<String, TableInfo.Column>(11);
        _columnsAudioPlace.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsAudioPlace.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsAudioPlace.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsAudioPlace.put("locationRadius", new TableInfo.Column("locationRadius", "REAL", true, 0));
        _columnsAudioPlace.put("uri", new TableInfo.Column("uri", "TEXT", false, 0));
        _columnsAudioPlace.put("resourceId", new TableInfo.Column("resourceId", "INTEGER", true, 0));
        _columnsAudioPlace.put("beaconId", new TableInfo.Column("beaconId", "TEXT", true, 0));
        _columnsAudioPlace.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0));
        _columnsAudioPlace.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsAudioPlace.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0));
        _columnsAudioPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioPlace = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, then
        // child and parent columns; they must agree with the CREATE TABLE for AudioPlace or
        // validation fails.
        _foreignKeysAudioPlace.add(new TableInfo.ForeignKey("AudioTrip", "CASCADE", "NO ACTION",Arrays.asList("tripId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAudioPlace = new HashSet<TableInfo.Index>(1);
        _indicesAudioPlace.add(new TableInfo.Index("index_AudioPlace_tripId", false, Arrays.asList("tripId")));
        final TableInfo _infoAudioPlace = new TableInfo("AudioPlace", _columnsAudioPlace, _foreignKeysAudioPlace, _indicesAudioPlace);
        final TableInfo _existingAudioPlace = TableInfo.read(_db, "AudioPlace");
        // Equality covers the name, columns, foreign keys and indices, so a migration that drops
        // index_AudioPlace_tripId or changes a column's nullability throws here with both shapes
        // in the message.
        if (! _infoAudioPlace.equals(_existingAudioPlace)) {
          throw new IllegalStateException("Migration didn't properly handle AudioPlace(pl.norririo.library.audio_manager_library.model.AudioPlace).\n"
                  + " Expected:\n" + _infoAudioPlace + "\n"
                  + " Found:\n" + _existingAudioPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioTrip = new HashMap<String, TableInfo.Column>(2);
        _columnsAudioTrip.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAudioTrip.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioTrip = new TableInfo("AudioTrip", _columnsAudioTrip, _foreignKeysAudioTrip, _indicesAudioTrip);
        final TableInfo _existingAudioTrip = TableInfo.read(_db, "AudioTrip");
        if (! _infoAudioTrip.equals(_existingAudioTrip)) {
          throw new IllegalStateException("Migration didn't properly handle AudioTrip(pl.norririo.library.audio_manager_library.model.AudioTrip).\n"
                  + " Expected:\n" + _infoAudioTrip + "\n"
                  + " Found:\n" + _existingAudioTrip);
        }
        final HashMap<String, TableInfo.Column> _columnsVisitedPlace = new HashMap<String, TableInfo.Column>(2);
        _columnsVisitedPlace.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 1));
        _columnsVisitedPlace.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitedPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitedPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitedPlace = new TableInfo("VisitedPlace", _columnsVisitedPlace, _foreignKeysVisitedPlace, _indicesVisitedPlace);
        final TableInfo _existingVisitedPlace = TableInfo.read(_db, "VisitedPlace");
        if (! _infoVisitedPlace.equals(_existingVisitedPlace)) {
          throw new IllegalStateException("Migration didn't properly handle VisitedPlace(pl.norririo.library.audio_manager_library.model.VisitedPlace).\n"
                  + " Expected:\n" + _infoVisitedPlace + "\n"
                  + " Found:\n" + _existingVisitedPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentPlace = new HashMap<String, TableInfo.Column>(3);
        _columnsCurrentPlace.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0));
        _columnsCurrentPlace.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0));
        _columnsCurrentPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentPlace = new TableInfo("CurrentPlace", _columnsCurrentPlace, _foreignKeysCurrentPlace, _indicesCurrentPlace);
        final TableInfo _existingCurrentPlace = TableInfo.read(_db, "CurrentPlace");
        if (! _infoCurrentPlace.equals(_existingCurrentPlace)) {
          throw new IllegalStateException("Migration didn't properly handle CurrentPlace(pl.norririo.library.audio_manager_library.model.CurrentPlace).\n"
                  + " Expected:\n" + _infoCurrentPlace + "\n"
                  + " Found:\n" + _existingCurrentPlace);
        }
      }

      // No work is needed after migration, because no FTS triggers have to be put back.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2d5d8259d83f0a683e73da55dc2f558a", "91c306a61716d3c7fcb8d2dea5645846");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the helper; the file is opened, and the
    // callbacks above run, on the first request for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here trigger invalidation, so a new entity table must be added to this
    // list as well as to createAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioPlace","AudioTrip","VisitedPlace","CurrentPlace");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit, so the order of the DELETEs below cannot fail
      // midway; all rows are gone by commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `AudioPlace`");
      _db.execSQL("DELETE FROM `AudioTrip`");
      _db.execSQL("DELETE FROM `VisitedPlace`");
      _db.execSQL("DELETE FROM `CurrentPlace`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally rolls everything back if any DELETE throws, so the tables are
      // never left half cleared.
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AudioTripDao getAudioTripDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists.
    if (_audioTripDao != null) {
      return _audioTripDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null end up sharing a single
        // instance.
        if(_audioTripDao == null) {
          _audioTripDao = new AudioTripDao_Impl(this);
        }
        return _audioTripDao;
      }
    }
  }

  @Override
  public VisitedPlacesDao getVisitedPlacesDao() {
    // Same lazy pattern as getAudioTripDao, guarded by the same lock on this database.
    if (_visitedPlacesDao != null) {
      return _visitedPlacesDao;
    } else {
      synchronized(this) {
        if(_visitedPlacesDao == null) {
          _visitedPlacesDao = new VisitedPlacesDao_Impl(this);
        }
        return _visitedPlacesDao;
      }
    }
  }

  @Override
  public CurrentPlacesDao getCurrentPlacesDao() {
    // Same lazy pattern; all three getters lock on this, so building one DAO briefly blocks the
    // first call to another.
    if (_currentPlacesDao != null) {
      return _currentPlacesDao;
    } else {
      synchronized(this) {
        if(_currentPlacesDao == null) {
          _currentPlacesDao = new CurrentPlacesDao_Impl(this);
        }
        return _currentPlacesDao;
      }
    }
  }
}
