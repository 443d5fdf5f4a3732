/*
 * Stores and loads GPX trips, their segments and each segment's points in a Room database through
 * prepared SQLite statements. Writes go through three insert adapters that share one INSERT OR
 * REPLACE pattern. The combined inserts and the cascade removal hand off to
 * GpxTripDao.DefaultImpls inside one write transaction. Reads of trips with segments walk the trip
 * rows twice: the first pass collects trip ids, then segments for those ids are loaded, each
 * loading its points by segment id, and the second pass assembles the nested models. Each DAO
 * method blocks the calling thread until its database work finishes.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripWithSegmentsModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class GpxTripDao_Impl implements GpxTripDao {
  // Database whose connections every DAO method borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every point insert call.
  private final EntityInsertAdapter<PointModel> __insertAdapterOfPointModel;

  private final EntityInsertAdapter<SegmentModel> __insertAdapterOfSegmentModel;

  private final EntityInsertAdapter<GpxTripModel> __insertAdapterOfGpxTripModel;

  // Builds the three insert adapters; each pairs an SQL text with a bind method whose parameter
  // numbers follow that text's column list.
  public GpxTripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPointModel = new EntityInsertAdapter<PointModel>() {
      @Override
      protected @NonNull String createQuery() {
        // INSERT OR REPLACE removes any row with the same key before inserting, so re-saving a
        // point with an existing id overwrites it. nullif turns an id of 0 into NULL, so an
        // unsaved point is not stored under key 0 and SQLite can assign its key.
        return "INSERT OR REPLACE INTO `points` (`id`,`latitude`,`longitude`,`elevation`,`zoom`,`segmentId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final PointModel entity) {
        // Parameters 1 to 6 must match the column order in createQuery; reordering a column there
        // means renumbering every bind here.
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getElevation());
        statement.bindLong(5, entity.getZoom());
        statement.bindLong(6, entity.getSegmentId());
      }
    };
    this.__insertAdapterOfSegmentModel = new EntityInsertAdapter<SegmentModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `segments` (`id`,`isReversed`,`zoom`,`tripId`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final SegmentModel entity) {
        statement.bindLong(1, entity.getId());
        // SQLite has no boolean type, so isReversed is written as 1 or 0; the segment fetch reads
        // any nonzero value back as true.
        final int _tmp = entity.isReversed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getZoom());
        statement.bindLong(4, entity.getTripId());
        // A null type is stored as SQL NULL rather than as text.
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
      }
    };
    this.__insertAdapterOfGpxTripModel = new EntityInsertAdapter<GpxTripModel>() {
      @Override
      protected @NonNull String createQuery() {
        // Same replace and nullif rules as the point query; name may be NULL, length is stored as
        // a real and duration as an integer.
        return "INSERT OR REPLACE INTO `gpx_trips` (`id`,`name`,`length`,`duration`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final GpxTripModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLength());
        statement.bindLong(4, entity.getDuration());
      }
    };
  }

  @Override
  public List<Long> insertPoints(final List<PointModel> segments) {
    // getClass() serves as a null check: a null list throws NullPointerException before any
    // transaction opens.
    segments.getClass();
    // Arguments mean not read-only and inside a transaction, so if one insert throws, the whole
    // list is rolled back; the returned ids follow the input order.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfPointModel.insertAndReturnIdsList(_connection, segments);
    });
  }

  @Override
  public List<Long> insertSegments(final List<SegmentModel> segments) {
    segments.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSegmentModel.insertAndReturnIdsList(_connection, segments);
    });
  }

  @Override
  public long insert(final SegmentModel segment) {
    segment.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id of the written segment, which for an id of 0 is the key SQLite
      // assigned.
      return __insertAdapterOfSegmentModel.insertAndReturnId(_connection, segment);
    });
  }

  @Override
  public long insert(final GpxTripModel gpxTrip) {
    gpxTrip.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfGpxTripModel.insertAndReturnId(_connection, gpxTrip);
    });
  }

  @Override
  public long insert(final SegmentWithPointsModel segmentWithPoints) {
    // Delegates to GpxTripDao.DefaultImpls with this DAO as receiver; the inserts it makes through
    // this DAO run inside this outer write transaction, so they succeed or fail together.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return GpxTripDao.DefaultImpls.insert(this, segmentWithPoints);
    });
  }

  @Override
  public long insert(final GpxTripWithSegmentsModel gpxTrip) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return GpxTripDao.DefaultImpls.insert(this, gpxTrip);
    });
  }

  @Override
  public List<Long> insertSegmentsWithPoints(final List<SegmentWithPointsModel> segments) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same outer-transaction wrapping as the single inserts above, applied to the whole list of
      // segments.
      return GpxTripDao.DefaultImpls.insertSegmentsWithPoints(this, segments);
    });
  }

  @Override
  public void removeTripCascade(final long gpxId) {
    // Runs the delegated removal inside one write transaction, so its steps are undone together if
    // any throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      GpxTripDao.DefaultImpls.removeTripCascade(this, gpxId);
      // The block has to return a value, so the void method yields Unit.INSTANCE.
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<GpxTripModel> getGpxTrips() {
    final String _sql = "SELECT * FROM gpx_trips";
    // Read-only and outside a transaction, since a single SELECT needs neither.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws here
        // instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final List<GpxTripModel> _result = new ArrayList<GpxTripModel>();
        while (_stmt.step()) {
          final GpxTripModel _item;
          final int _tmpId;
          // Narrowed to int for the model's constructor, so stored ids and durations are expected
          // to fit in int range.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          // isNull is checked first so a NULL name becomes Java null.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final double _tmpLength;
          _tmpLength = _stmt.getDouble(_columnIndexOfLength);
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          _item = new GpxTripModel(_tmpId,_tmpName,_tmpLength,_tmpDuration);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  // Loads every trip with its segments and their points; the trip statement is stepped through
  // twice, first to gather keys, then to build the models.
  @Override
  public List<GpxTripWithSegmentsModel> getGpxTripsWithSegments() {
    final String _sql = "SELECT * FROM gpx_trips";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // Maps trip id to its segment list; each trip gets an empty list up front, so a trip with
        // no segments ends with an empty list, not null.
        final LongSparseArray<ArrayList<SegmentWithPointsModel>> _collectionSegments = new LongSparseArray<ArrayList<SegmentWithPointsModel>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          // containsKey keeps an existing list when the same id is seen again.
          if (!_collectionSegments.containsKey(_tmpKey)) {
            _collectionSegments.put(_tmpKey, new ArrayList<SegmentWithPointsModel>());
          }
        }
        // reset rewinds the statement so the second step loop sees the same rows from the first
        // one again.
        _stmt.reset();
        // Must run before the second pass: it fills the lists in _collectionSegments that the
        // second pass attaches to each trip.
        __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(_connection, _collectionSegments);
        final List<GpxTripWithSegmentsModel> _result = new ArrayList<GpxTripWithSegmentsModel>();
        while (_stmt.step()) {
          final GpxTripWithSegmentsModel _item;
          final GpxTripModel _tmpGpxTrip;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final double _tmpLength;
          _tmpLength = _stmt.getDouble(_columnIndexOfLength);
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          _tmpGpxTrip = new GpxTripModel(_tmpId,_tmpName,_tmpLength,_tmpDuration);
          final ArrayList<SegmentWithPointsModel> _tmpSegmentsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          // Always found, because the first pass added a list for every id this loop reads.
          _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          _item = new GpxTripWithSegmentsModel(_tmpGpxTrip);
          _item.setSegments(_tmpSegmentsCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns null when no trip has the given id; otherwise only the first matching row becomes the
  // result.
  @Override
  public GpxTripWithSegmentsModel getGpxTripWithSegments(final long id) {
    final String _sql = "SELECT * FROM gpx_trips WHERE gpx_trips.id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound before stepping, and the same binding stays in force after reset for the
        // second pass.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final LongSparseArray<ArrayList<SegmentWithPointsModel>> _collectionSegments = new LongSparseArray<ArrayList<SegmentWithPointsModel>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionSegments.containsKey(_tmpKey)) {
            _collectionSegments.put(_tmpKey, new ArrayList<SegmentWithPointsModel>());
          }
        }
        _stmt.reset();
        __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(_connection, _collectionSegments);
        final GpxTripWithSegmentsModel _result;
        // A single step rather than a loop, since at most one trip is built.
        if (_stmt.step()) {
          final GpxTripModel _tmpGpxTrip;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final double _tmpLength;
          _tmpLength = _stmt.getDouble(_columnIndexOfLength);
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          _tmpGpxTrip = new GpxTripModel(_tmpId,_tmpName,_tmpLength,_tmpDuration);
          final ArrayList<SegmentWithPointsModel> _tmpSegmentsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          _result = new GpxTripWithSegmentsModel(_tmpGpxTrip);
          _result.setSegments(_tmpSegmentsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeSegments(final long tripId, final String type) {
    // A null type matches no rows, because SQL's = NULL is never true, so nothing is deleted in
    // that case.
    final String _sql = "DELETE FROM segments WHERE tripId=? AND type=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // One step runs the DELETE; there are no result rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeGpx(final long id) {
    // A single DELETE on gpx_trips by id; this statement itself touches no segment or point rows.
    final String _sql = "DELETE FROM gpx_trips WHERE id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, so no type converter is required; every column here binds as a long,
  // double, text or NULL.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map, keyed by segment id, with the points whose segmentId matches; callers
  // create the lists beforehand, so keys without points keep empty lists.
  private void __fetchRelationshippointsAsplDormerenAmistadPttkUserdatabaseDatabaseModelPointModel(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<PointModel>> _map) {
    // With no keys there would be an empty IN list, so nothing is queried.
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys would exceed SQLite's usual parameter limit, so RelationUtil splits the
    // map into batches and calls back here for each; 2500 keys run as 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
        __fetchRelationshippointsAsplDormerenAmistadPttkUserdatabaseDatabaseModelPointModel(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`elevation`,`zoom`,`segmentId` FROM `points` WHERE `segmentId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so 3 keys give IN (?,?,?), matching the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the map's key order starting at parameter 1.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // segmentId's position routes each row to its list; -1 means the column is absent, and the
      // method returns with nothing filled.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "segmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions follow the SELECT list above
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLatitude = 1;
      final int _cursorIndexOfLongitude = 2;
      final int _cursorIndexOfElevation = 3;
      final int _cursorIndexOfZoom = 4;
      final int _cursorIndexOfSegmentId = 5;
      while (_stmt.step()) {
        // A row whose segmentId has no list in the map is skipped.
        final ArrayList<PointModel> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PointModel _item_1;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude);
          final double _tmpElevation;
          _tmpElevation = _stmt.getDouble(_cursorIndexOfElevation);
          final int _tmpZoom;
          _tmpZoom = (int) (_stmt.getLong(_cursorIndexOfZoom));
          final int _tmpSegmentId;
          _tmpSegmentId = (int) (_stmt.getLong(_cursorIndexOfSegmentId));
          _item_1 = new PointModel(_tmpId,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpZoom,_tmpSegmentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills the trip-keyed lists in _map with segments, each carrying its points, using the same
  // batching, placeholder and binding steps as the point fetch.
  private void __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<SegmentWithPointsModel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
        __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`isReversed`,`zoom`,`tripId`,`type` FROM `segments` WHERE `tripId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions follow the SELECT list above
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIsReversed = 1;
      final int _cursorIndexOfZoom = 2;
      final int _cursorIndexOfTripId = 3;
      final int _cursorIndexOfType = 4;
      // Segment ids collected here become the keys for the nested point fetch.
      final LongSparseArray<ArrayList<PointModel>> _collectionSegmentPoints = new LongSparseArray<ArrayList<PointModel>>();
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_cursorIndexOfId);
        if (!_collectionSegmentPoints.containsKey(_tmpKey)) {
          _collectionSegmentPoints.put(_tmpKey, new ArrayList<PointModel>());
        }
      }
      // Rewinds so the segment rows can be read again once their points are loaded.
      _stmt.reset();
      // Must run before segments are built, so each segment's point list is complete when
      // attached.
      __fetchRelationshippointsAsplDormerenAmistadPttkUserdatabaseDatabaseModelPointModel(_connection, _collectionSegmentPoints);
      while (_stmt.step()) {
        // Routes the segment to its trip's list by tripId; rows whose tripId has no list are
        // skipped.
        final ArrayList<SegmentWithPointsModel> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final SegmentWithPointsModel _item_1;
          final SegmentModel _tmpSegment;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final boolean _tmpIsReversed;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsReversed));
          _tmpIsReversed = _tmp != 0;
          final int _tmpZoom;
          _tmpZoom = (int) (_stmt.getLong(_cursorIndexOfZoom));
          final long _tmpTripId;
          _tmpTripId = _stmt.getLong(_cursorIndexOfTripId);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _tmpSegment = new SegmentModel(_tmpId,_tmpIsReversed,_tmpZoom,_tmpTripId,_tmpType);
          final ArrayList<PointModel> _tmpSegmentPointsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
          // Present for every segment seen in the first pass, so a segment without points gets an
          // empty list.
          _tmpSegmentPointsCollection = _collectionSegmentPoints.get(_tmpKey_1);
          _item_1 = new SegmentWithPointsModel(_tmpSegment);
          _item_1.setSegmentPoints(_tmpSegmentPointsCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
