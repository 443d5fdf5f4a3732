/*
 * Implements the Room data-access object for user trips, their segments and each segment's points,
 * all stored in SQLite through the shared `__db`. Writes go through three insert adapters that use
 * INSERT OR REPLACE. Each write runs in its own blocking write transaction and returns the new row
 * ids. Reads come in three forms: RxJava streams that re-query when the watched tables change, a
 * one-shot `Single`, and a blocking lookup by id. The nested reads load trips first, then every
 * matching segment, then every matching point in batched IN queries, and attach each child list to
 * its parent by id. The composite inserts and the cascading delete hand their work to the
 * interface's default bodies inside one transaction.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import pl.dormeren.amistad.pttk.userdatabase.converter.ItemIdConverter;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel;
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripWithSegmentsModel;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MyTripDao_Impl implements MyTripDao {
  // Database every method runs against; `performBlocking` and `RxRoom` take their connections and
  // transactions from it.
  private final RoomDatabase __db;

  // Reused for every segment write; `insert(SegmentModel)` and `insertSegments` share it.
  private final EntityInsertAdapter<SegmentModel> __insertAdapterOfSegmentModel;

  private final EntityInsertAdapter<UserTripModel> __insertAdapterOfUserTripModel;

  private final EntityInsertAdapter<PointModel> __insertAdapterOfPointModel;

  // One converter instance shared by the trip insert adapter and every trip read. It turns the
  // trip's item-id list into the text stored in the `items` column and back again.
  private final ItemIdConverter __itemIdConverter = new ItemIdConverter();

  // Builds the three insert adapters once per DAO. Each adapter pairs a fixed SQL string with a
  // bind method that fills its placeholders in column order.
  public MyTripDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSegmentModel = new EntityInsertAdapter<SegmentModel>() {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns a bound id of 0 into NULL, so SQLite assigns a fresh rowid. Any
        // other id goes in as given, and OR REPLACE then overwrites an existing row with that id.
        // Example: a segment with id 0 inserted into a table whose highest id is 4 gets id 5,
        // which `insertAndReturnId` returns.
        return "INSERT OR REPLACE INTO `segments` (`id`,`isReversed`,`zoom`,`tripId`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SegmentModel entity) {
        statement.bindLong(1, entity.getId());
        // The boolean is stored as integer 1 or 0. The segment loader reads it back as true for
        // any nonzero value.
        final int _tmp = entity.isReversed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getZoom());
        statement.bindLong(4, entity.getTripId());
        // A null type is stored as SQL NULL, not as text.
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
      }
    };
    // Trip rows use the same id-0 rule as segments. Nullable text columns bind NULL when their
    // getter returns null.
    this.__insertAdapterOfUserTripModel = new EntityInsertAdapter<UserTripModel>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_trips` (`id`,`tripName`,`duration`,`distance`,`lat`,`lng`,`code`,`items`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final UserTripModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTripName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTripName());
        }
        statement.bindDouble(3, entity.getDuration());
        statement.bindDouble(4, entity.getDistance());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLng());
        if (entity.getCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCode());
        }
        // The item list is converted to text before binding. A null result from the converter is
        // stored as NULL.
        final String _tmp = __itemIdConverter.fromPoints(entity.getItems());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
      }
    };
    this.__insertAdapterOfPointModel = new EntityInsertAdapter<PointModel>() {
      @Override
      protected String createQuery() {
        // Points follow the same id-0-means-new-row rule. All six columns are bound
        // unconditionally because none of them is nullable here.
        return "INSERT OR REPLACE INTO `points` (`id`,`latitude`,`longitude`,`elevation`,`zoom`,`segmentId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final PointModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getElevation());
        statement.bindLong(5, entity.getZoom());
        statement.bindLong(6, entity.getSegmentId());
      }
    };
  }

  @Override
  public List<Long> insertPoints(final List<PointModel> segments) {
    // `getClass()` throws NullPointerException right away for a null list, before any database
    // work starts.
    segments.getClass();
    // The arguments mean not read-only and inside a transaction, so all rows of the list commit
    // together or none do if one fails. The returned ids follow the order of the input list.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfPointModel.insertAndReturnIdsList(_connection, segments);
    });
  }

  @Override
  public List<Long> insertSegments(final List<SegmentModel> segments) {
    // Same null check and single transaction as `insertPoints`, applied to segment rows.
    segments.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSegmentModel.insertAndReturnIdsList(_connection, segments);
    });
  }

  @Override
  public long insert(final SegmentModel segment) {
    // A null segment fails here, before the write transaction opens.
    segment.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSegmentModel.insertAndReturnId(_connection, segment);
    });
  }

  @Override
  public long insert(final UserTripModel myTrip) {
    // Same early null check. The trip is written with its items converted to text by the shared
    // converter.
    myTrip.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfUserTripModel.insertAndReturnId(_connection, myTrip);
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<UserTripModel>> observeAllTrips() {
    final String _sql = "SELECT * FROM user_trips";
    // The query runs outside a transaction, and the `Flowable` re-runs it whenever `user_trips`
    // changes. Each run emits a new list holding every trip.
    return RxRoom.createFlowable(__db, false, new String[] {"user_trips"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column lookup throws if the result set lacks that column, so a schema without it
        // fails on the first run rather than yielding partial trips.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final List<UserTripModel> _result = new ArrayList<UserTripModel>();
        // Each step yields one row, mapped to one `UserTripModel`. An empty table emits an empty
        // list.
        while (_stmt.step()) {
          final UserTripModel _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          final double _tmpDuration;
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_columnIndexOfLat);
          final double _tmpLng;
          _tmpLng = _stmt.getDouble(_columnIndexOfLng);
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfItems);
          }
          final List<Integer> _tmpItems;
          // The stored text, or null, is turned back into the item-id list by the same converter
          // used on insert.
          _tmpItems = __itemIdConverter.toPoints(_tmp);
          _item = new UserTripModel(_tmpId,_tmpTripName,_tmpDuration,_tmpDistance,_tmpLat,_tmpLng,_tmpCode,_tmpItems);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in `finally` releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<UserTripWithSegmentsModel>> observeAllTripsWithSegments() {
    final String _sql = "SELECT * FROM user_trips";
    // Watches all three tables because each emitted trip carries its segments and their points. A
    // change to any of them re-runs the whole load.
    return RxRoom.createFlowable(__db, false, new String[] {"points", "segments", "user_trips"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        // Maps each trip id to an initially empty segment list. The first pass over the rows only
        // collects these keys.
        final LongSparseArray<ArrayList<SegmentWithPointsModel>> _collectionSegments = new LongSparseArray<ArrayList<SegmentWithPointsModel>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          // The `containsKey` check keeps a repeated id from replacing a list already placed in
          // the map.
          if (!_collectionSegments.containsKey(_tmpKey)) {
            _collectionSegments.put(_tmpKey, new ArrayList<SegmentWithPointsModel>());
          }
        }
        // Rewinds the statement so the second pass can read the same trip rows again after the
        // related segments are loaded.
        _stmt.reset();
        // Fills every list in the map with that trip's segments, each already carrying its points,
        // before any trip object is built.
        __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(_connection, _collectionSegments);
        final List<UserTripWithSegmentsModel> _result = new ArrayList<UserTripWithSegmentsModel>();
        while (_stmt.step()) {
          final UserTripWithSegmentsModel _item;
          final UserTripModel _tmpMyTrip;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          final double _tmpDuration;
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_columnIndexOfLat);
          final double _tmpLng;
          _tmpLng = _stmt.getDouble(_columnIndexOfLng);
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfItems);
          }
          final List<Integer> _tmpItems;
          _tmpItems = __itemIdConverter.toPoints(_tmp);
          _tmpMyTrip = new UserTripModel(_tmpId,_tmpTripName,_tmpDuration,_tmpDistance,_tmpLat,_tmpLng,_tmpCode,_tmpItems);
          final ArrayList<SegmentWithPointsModel> _tmpSegmentsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          // The lookup always finds a list, because the first pass put every trip id of this
          // result set into the map. A trip with no segments gets an empty list.
          _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          _item = new UserTripWithSegmentsModel(_tmpMyTrip);
          _item.setSegments(_tmpSegmentsCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long insert(final SegmentWithPointsModel segmentWithPoints) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Delegates to the interface's default body. Wrapping it in one write transaction keeps the
      // segment and its points from being stored apart if one step fails.
      return MyTripDao.DefaultImpls.insert(this, segmentWithPoints);
    });
  }

  @Override
  public void insert(final UserTripWithSegmentsModel userTripWithSegments) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The default body returns nothing, so `Unit.INSTANCE` is returned to satisfy the block's
      // result type.
      MyTripDao.DefaultImpls.insert(this, userTripWithSegments);
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<Long> insertSegmentsWithPoints(final List<SegmentWithPointsModel> segments) {
    // Delegates to the interface's default body inside one transaction. The returned ids come from
    // that body.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return MyTripDao.DefaultImpls.insertSegmentsWithPoints(this, segments);
    });
  }

  @Override
  public Single<List<UserTripModel>> getAllTrips() {
    final String _sql = "SELECT * FROM user_trips";
    // The arguments mean read-only and not in a transaction. Unlike `observeAllTrips`, this emits
    // a single snapshot and does not react to later changes.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final List<UserTripModel> _result = new ArrayList<UserTripModel>();
        while (_stmt.step()) {
          final UserTripModel _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          final double _tmpDuration;
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_columnIndexOfLat);
          final double _tmpLng;
          _tmpLng = _stmt.getDouble(_columnIndexOfLng);
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfItems);
          }
          final List<Integer> _tmpItems;
          _tmpItems = __itemIdConverter.toPoints(_tmp);
          _item = new UserTripModel(_tmpId,_tmpTripName,_tmpDuration,_tmpDistance,_tmpLat,_tmpLng,_tmpCode,_tmpItems);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public UserTripWithSegmentsModel getTripWithSegments(final long id) {
    final String _sql = "SELECT * FROM user_trips WHERE id=?";
    // Runs the read on the calling thread and blocks until it finishes, inside a read-only scope.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the requested trip id before the column lookups, so the first `step` below runs
        // the filtered query.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
        final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final LongSparseArray<ArrayList<SegmentWithPointsModel>> _collectionSegments = new LongSparseArray<ArrayList<SegmentWithPointsModel>>();
        // The same two-pass pattern as `observeAllTripsWithSegments`, limited to the rows matching
        // this id.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionSegments.containsKey(_tmpKey)) {
            _collectionSegments.put(_tmpKey, new ArrayList<SegmentWithPointsModel>());
          }
        }
        _stmt.reset();
        __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(_connection, _collectionSegments);
        final UserTripWithSegmentsModel _result;
        // Only the first matching row is turned into a result. Any further rows are ignored.
        if (_stmt.step()) {
          final UserTripModel _tmpMyTrip;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          final double _tmpDuration;
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final double _tmpLat;
          _tmpLat = _stmt.getDouble(_columnIndexOfLat);
          final double _tmpLng;
          _tmpLng = _stmt.getDouble(_columnIndexOfLng);
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfItems);
          }
          final List<Integer> _tmpItems;
          _tmpItems = __itemIdConverter.toPoints(_tmp);
          _tmpMyTrip = new UserTripModel(_tmpId,_tmpTripName,_tmpDuration,_tmpDistance,_tmpLat,_tmpLng,_tmpCode,_tmpItems);
          final ArrayList<SegmentWithPointsModel> _tmpSegmentsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          _result = new UserTripWithSegmentsModel(_tmpMyTrip);
          _result.setSegments(_tmpSegmentsCollection);
        } else {
          // Null when no trip has this id; callers must handle this case.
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
    // With a null `type`, the comparison `type=NULL` is never true in SQL, so no segment row is
    // deleted.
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
        // A single `step` executes the delete. The block returns null because the method has no
        // result.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeMyTrip(final long id) {
    // This statement deletes only the `user_trips` row; the cascading variant is
    // `removeMyTripCascade`.
    final String _sql = "DELETE FROM user_trips WHERE id=?";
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

  @Override
  public void removeMyTripCascade(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The interface's default body does the actual removal. Running it inside this write
      // transaction makes its several DAO calls commit or roll back together.
      MyTripDao.DefaultImpls.removeMyTripCascade(this, id);
      return Unit.INSTANCE;
    });
  }

  // Fills each list in `_map`, keyed by segment id, with the points whose `segmentId` matches.
  // Rows are appended to the caller's own list objects, so results appear in the map the caller
  // passed in.
  private void __fetchRelationshippointsAsplDormerenAmistadPttkUserdatabaseDatabaseModelPointModel(
      final SQLiteConnection _connection,
      final LongSparseArray<ArrayList<PointModel>> _map) {
    // With no keys there is nothing to look up, and no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // 999 is SQLite's classic default limit on bound parameters per statement. Larger maps are
    // split into chunks of at most 999 keys, and this method is called again for each chunk.
    // Example: 2500 keys become chunks of 999, 999 and 502. The `true` flag keeps the caller's
    // list objects in each chunk, so filling a chunk fills the caller's lists.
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
    // Appends one `?` per key, comma-separated. Example: 3 keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Binds the keys in map order, with placeholder positions starting at 1 to match SQLite's
    // numbering.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // `getColumnIndex` returns -1 when the column is absent. In that case the method returns and
      // the lists stay empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "segmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indices are fixed because the SELECT above names its columns in exactly this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLatitude = 1;
      final int _cursorIndexOfLongitude = 2;
      final int _cursorIndexOfElevation = 3;
      final int _cursorIndexOfZoom = 4;
      final int _cursorIndexOfSegmentId = 5;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // A row whose `segmentId` is not among the keys has no list and is skipped.
        final ArrayList<PointModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PointModel _item_1;
          final int _tmpId;
          // Integer columns are read as long and narrowed to int. Values outside the int range
          // would wrap around.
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

  // Fills each list in `_map`, keyed by trip id, with that trip's segments, and loads each
  // segment's points through the point loader. It uses the same empty check, 999-key chunking and
  // placeholder building as the point loader.
  private void __fetchRelationshipsegmentsAsplDormerenAmistadPttkUserdatabaseDatabaseModelGpxSegmentWithPointsModel(
      final SQLiteConnection _connection,
      final LongSparseArray<ArrayList<SegmentWithPointsModel>> _map) {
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
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The key column for grouping here is `tripId`. The segment's own id is read separately for
      // the nested point lookup.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIsReversed = 1;
      final int _cursorIndexOfZoom = 2;
      final int _cursorIndexOfTripId = 3;
      final int _cursorIndexOfType = 4;
      // Maps each segment id found in this chunk to an empty point list. All points are then
      // fetched with one batched query instead of one query per segment.
      final LongSparseArray<ArrayList<PointModel>> _collectionSegmentPoints = new LongSparseArray<ArrayList<PointModel>>();
      while (_stmt.step()) {
        final long _tmpKey;
        // The first pass keys by the segment's own id, not by `tripId`, because points reference
        // segments.
        _tmpKey = _stmt.getLong(_cursorIndexOfId);
        if (!_collectionSegmentPoints.containsKey(_tmpKey)) {
          _collectionSegmentPoints.put(_tmpKey, new ArrayList<PointModel>());
        }
      }
      // Rewinds so the segment rows can be read a second time once their points are in place.
      _stmt.reset();
      // Must run before the second pass. Otherwise each `SegmentWithPointsModel` would receive a
      // list that has not been filled yet.
      __fetchRelationshippointsAsplDormerenAmistadPttkUserdatabaseDatabaseModelPointModel(_connection, _collectionSegmentPoints);
      while (_stmt.step()) {
        final long _tmpKey_1;
        // The second pass groups segments under their trip by reading `tripId`.
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex);
        final ArrayList<SegmentWithPointsModel> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final SegmentWithPointsModel _item_1;
          final SegmentModel _tmpSegment;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final boolean _tmpIsReversed;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsReversed));
          // Reverses the 1/0 encoding used on insert: any nonzero value reads as true.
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
          final long _tmpKey_2;
          _tmpKey_2 = _stmt.getLong(_cursorIndexOfId);
          // The lookup always succeeds, because the first pass put every segment id of this result
          // into the map. A segment without points gets an empty list.
          _tmpSegmentPointsCollection = _collectionSegmentPoints.get(_tmpKey_2);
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
