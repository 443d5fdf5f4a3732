/*
 * Implements RouteDao on a RoomDatabase. The constructor builds three adapters once, which turn a
 * RecordedRoute into an insert, a delete or an update statement; insert and update share
 * __bindColumns for the seven columns after id. The write methods block the calling thread through
 * DBUtil.performBlocking, except updateCoroutines, which suspends. getRoute and getActiveRoute
 * return a Single built on __readSingle. The Flowable and Flow queries run again after each change
 * to the RecordedRoute table. Every read builds its rows with
 * __entityStatementConverter_RecordedRoute, which decodes the points with the same converter
 * instance that encodes them.
 */
package library.amistad.pl.recorder.route;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import library.amistad.pl.recorder.routeRecorderDbConverters;
import library.amistad.pl.recorder.point.RoutePoint;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
  // Every statement of this class runs on this database; it is set once in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RecordedRoute> __insertAdapterOfRecordedRoute;

  private final EntityDeleteOrUpdateAdapter<RecordedRoute> __deleteAdapterOfRecordedRoute;

  private final EntityDeleteOrUpdateAdapter<RecordedRoute> __updateAdapterOfRecordedRoute;

  // The points list is stored as JSON text through the database's type converter.
  private final routeRecorderDbConverters __routeRecorderDbConverters = new routeRecorderDbConverters();

  public RouteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert binds id at index 1 and the seven other columns at 2 to 8, one value for each of
    // the eight placeholders in its statement.
    this.__insertAdapterOfRecordedRoute = new EntityInsertAdapter<RecordedRoute>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an id of 0 into NULL, so a new route gets a generated id.
        return "INSERT OR ABORT INTO `RecordedRoute` (`id`,`points`,`startTime`,`endTime`,`recordingSessionTime`,`name`,`description`,`visible`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final RecordedRoute entity) {
        statement.bindLong(1, entity.getId());
        __bindColumns(statement, entity, 2);
      }
    };
    // The delete matches on id alone, so it reads no other field of the entity.
    this.__deleteAdapterOfRecordedRoute = new EntityDeleteOrUpdateAdapter<RecordedRoute>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `RecordedRoute` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final RecordedRoute entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The update binds all eight columns at 1 to 8, then the key again at 9 for its WHERE clause;
    // an id that matches no row changes nothing.
    this.__updateAdapterOfRecordedRoute = new EntityDeleteOrUpdateAdapter<RecordedRoute>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `RecordedRoute` SET `id` = ?,`points` = ?,`startTime` = ?,`endTime` = ?,`recordingSessionTime` = ?,`name` = ?,`description` = ?,`visible` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final RecordedRoute entity) {
        statement.bindLong(1, entity.getId());
        __bindColumns(statement, entity, 2);
        // Index 9 comes after the eight SET values; because the same id is both set and matched,
        // the row keeps its id.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  // Binds the seven columns after id, starting at index first.
  private void __bindColumns(final SQLiteStatement statement, final RecordedRoute entity,
      final int first) {
    // first is 2 for both insert and update, so points always fill the placeholder right after id.
    statement.bindText(first, __routeRecorderDbConverters.fromPoints(entity.getPoints()));
    statement.bindLong(first + 1, entity.getStartTime());
    statement.bindLong(first + 2, entity.getEndTime());
    statement.bindLong(first + 3, entity.getRecordingSessionTime());
    statement.bindText(first + 4, entity.getName());
    statement.bindText(first + 5, entity.getDescription());
    // Booleans are stored as 1 or 0.
    statement.bindLong(first + 6, entity.getVisible() ? 1 : 0);
  }

  @Override
  public long insertRoute(final RecordedRoute route) {
    // Throws NullPointerException on a null route before the database is touched; the other entity
    // methods start with the same check.
    route.getClass();
    // Blocks the caller until the write ends; the work runs as a write inside a transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRecordedRoute.insertAndReturnId(_connection, route);
    });
  }

  @Override
  public void update(final RecordedRoute route) {
    route.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRecordedRoute.handle(_connection, route);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Object updateCoroutines(final RecordedRoute route,
      final Continuation<? super Unit> $completion) {
    route.getClass();
    // Does the same write as update, but suspends the coroutine instead of blocking the thread.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfRecordedRoute.handle(_connection, route);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void removeRoute(final RecordedRoute route) {
    route.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfRecordedRoute.handle(_connection, route);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void removeRoute(final long id) {
    // Deletes by key without needing an entity; an id with no row deletes nothing.
    final String _sql = "DELETE FROM RecordedRoute WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // A single step runs the DELETE; the finally block closes the statement even when the bind
        // or the step throws.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<RecordedRoute> getRoute(final long id) {
    final String _sql = "SELECT * FROM RecordedRoute WHERE id = ?";
    // The query runs on subscription, as a read-only query outside a transaction; an
    // EmptyResultSetException from __readSingle reaches the subscriber as an error.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return __readSingle(_stmt, _sql);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<RecordedRoute> getActiveRoute() {
    // Of all rows with endTime 0 only the highest id is read: if routes 3 and 7 are both
    // unfinished, route 7 is returned.
    final String _sql = "SELECT * FROM RecordedRoute WHERE endTime = 0 ORDER BY id DESC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readSingle(_stmt, _sql);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<RecordedRoute> observeRoute(final long id) {
    final String _sql = "SELECT * FROM RecordedRoute WHERE id = ?";
    // A missing row emits nothing; the next change of the table queries again.
    return RxRoom.createFlowable(__db, false, new String[] {"RecordedRoute"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // step() is false when the row is absent, and the null return then means nothing is
        // emitted.
        return _stmt.step() ? __entityStatementConverter_RecordedRoute(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<RecordedRoute>> getRoutes() {
    final String _sql = "SELECT * FROM RecordedRoute";
    // Each change to the table emits the whole list again; an empty table emits an empty list, not
    // an error.
    return RxRoom.createFlowable(__db, false, new String[] {"RecordedRoute"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<RecordedRoute> _result = new ArrayList<RecordedRoute>();
        // Each step moves to the next row, and each row becomes a new RecordedRoute in table
        // order.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_RecordedRoute(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<RecordedRoute> observeRouteCoroutines(final int id) {
    final String _sql = "SELECT * FROM RecordedRoute WHERE id = ?";
    // A missing row emits nothing; the next change of the table queries again.
    return FlowKt.filterNotNull(FlowUtil.createFlow(__db, false, new String[] {"RecordedRoute"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The Int id is widened to long for the bind, so it matches the same rows as the Long
        // queries.
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_RecordedRoute(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }));
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // The converter is created here, not provided by the builder.
    return Collections.emptyList();
  }

  // A Single must emit a value, so an empty result fails with EmptyResultSetException.
  private RecordedRoute __readSingle(final SQLiteStatement _stmt, final String _sql) {
    // A false step means the query found no row.
    if (!_stmt.step()) {
      throw new EmptyResultSetException("Query returned empty result set: " + _sql);
    }
    return __entityStatementConverter_RecordedRoute(_stmt);
  }

  // Reads the current row of a SELECT * FROM RecordedRoute.
  private RecordedRoute __entityStatementConverter_RecordedRoute(
      @NonNull final SQLiteStatement statement) {
    // Columns are found by name on every call; getColumnIndexOrThrow throws if a column is absent
    // from the result, so every query handed here must select all eight columns.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
    final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "points");
    final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
    final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
    final int _columnIndexOfRecordingSessionTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recordingSessionTime");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
    final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visible");
    // The points column is decoded from JSON text by the converter; visible is read back as true
    // for any nonzero value.
    final List<RoutePoint> _tmpPoints = __routeRecorderDbConverters.toPoints(statement.getText(_columnIndexOfPoints));
    // The recorder appends points to the list it reads back, so it gets a mutable copy.
    return new RecordedRoute(
        statement.getLong(_columnIndexOfId),
        new ArrayList<RoutePoint>(_tmpPoints),
        statement.getLong(_columnIndexOfStartTime),
        statement.getLong(_columnIndexOfEndTime),
        statement.getLong(_columnIndexOfRecordingSessionTime),
        statement.getText(_columnIndexOfName),
        statement.getText(_columnIndexOfDescription),
        ((int) statement.getLong(_columnIndexOfVisible)) != 0);
  }
}
