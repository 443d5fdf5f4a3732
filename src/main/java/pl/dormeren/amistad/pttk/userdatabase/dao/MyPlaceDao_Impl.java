/*
 * Stores, changes and reads the user's saved places in the my_places table through Room's
 * connection API. The constructor builds one adapter each for insert, update and delete. Insert
 * and update both bind through __bindColumns, so they depend on the same column order. Writes run
 * through DBUtil.performBlocking in a write transaction. Reads go through RxRoom or FlowUtil, the
 * observing ones re-query whenever my_places changes, and all of them map rows with __readAll.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao;

import androidx.annotation.NonNull;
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
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace.MyPlaceModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyPlaceDao_Impl implements MyPlaceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MyPlaceModel> __insertAdapterOfMyPlaceModel;

  private final EntityDeleteOrUpdateAdapter<MyPlaceModel> __deleteAdapterOfMyPlaceModel;

  private final EntityDeleteOrUpdateAdapter<MyPlaceModel> __updateAdapterOfMyPlaceModel;

  public MyPlaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMyPlaceModel = new EntityInsertAdapter<MyPlaceModel>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an id of 0 into NULL, so a new place gets a generated id; any other id
        // replaces the row holding it.
        return "INSERT OR REPLACE INTO `my_places` (`name`,`description`,`latitude`,`longitude`,`photoPath`,`visible`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MyPlaceModel entity) {
        __bindColumns(statement, entity);
      }
    };
    // Binds only the id, so a place whose id is not stored deletes nothing.
    this.__deleteAdapterOfMyPlaceModel = new EntityDeleteOrUpdateAdapter<MyPlaceModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `my_places` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MyPlaceModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfMyPlaceModel = new EntityDeleteOrUpdateAdapter<MyPlaceModel>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT stops the statement on a constraint conflict and undoes its changes.
        return "UPDATE OR ABORT `my_places` SET `name` = ?,`description` = ?,`latitude` = ?,`longitude` = ?,`photoPath` = ?,`visible` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MyPlaceModel entity) {
        __bindColumns(statement, entity);
        // The WHERE id is bound apart from placeholder 7, so a place with id 12 gives SET … id =
        // 12 WHERE id = 12. An id that is not stored changes no row.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Binds the seven columns in table order, id last.
  private static void __bindColumns(final SQLiteStatement statement, final MyPlaceModel entity) {
    statement.bindText(1, entity.getName());
    statement.bindText(2, entity.getDescription());
    statement.bindDouble(3, entity.getLatitude());
    statement.bindDouble(4, entity.getLongitude());
    // A place without a photo stores NULL.
    if (entity.getPhotoPath() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, entity.getPhotoPath());
    }
    // visible is stored as 1 or 0, and __readAll reads any non-zero value back as true.
    statement.bindLong(6, entity.getVisible() ? 1 : 0);
    // Placeholder 7 feeds both the insert's nullif(?, 0) and the update's SET, so an id of 0 saves
    // as a new row.
    statement.bindLong(7, entity.getId());
  }

  @Override
  public long save(final MyPlaceModel place) {
    // Throws NullPointerException on a null place before the database is touched; update and
    // removeMyPlace do the same.
    place.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfMyPlaceModel.insertAndReturnId(_connection, place);
    });
  }

  @Override
  public void update(final MyPlaceModel place) {
    place.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the UPDATE for this one place; the count of changed rows is not used.
      __updateAdapterOfMyPlaceModel.handle(_connection, place);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void removeMyPlace(final MyPlaceModel place) {
    place.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfMyPlaceModel.handle(_connection, place);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<MyPlaceModel>> getAllPlaces() {
    final String _sql = "SELECT * FROM my_places";
    // Read-only and outside a transaction. The query runs on subscription and emits the list once,
    // empty when the table is empty.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<MyPlaceModel>> observeAllPlaces() {
    final String _sql = "SELECT * FROM my_places";
    // Emits the whole list again each time my_places is invalidated, e.g. after save, update or
    // removeMyPlace.
    return RxRoom.createFlowable(__db, false, new String[] {"my_places"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<MyPlaceModel> observePlace(final long id) {
    final String _sql = "SELECT * FROM my_places WHERE id = ?";
    // filterNotNull drops the null that the block yields when no row matches, so collectors only
    // ever receive places. The place is re-read after changes to my_places.
    return FlowKt.filterNotNull(FlowUtil.createFlow(__db, false, new String[] {"my_places"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        final List<MyPlaceModel> _result = __readAll(_stmt);
        // A removed place emits nothing.
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _stmt.close();
      }
    }));
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads every remaining row of a SELECT * FROM my_places.
  private static List<MyPlaceModel> __readAll(@NonNull final SQLiteStatement _stmt) {
    // Columns are found by name once per query, so the column order of SELECT * does not matter; a
    // missing column throws.
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
    final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
    final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
    final int _columnIndexOfPhotoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoPath");
    final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final List<MyPlaceModel> _result = new ArrayList<MyPlaceModel>();
    while (_stmt.step()) {
      final String _tmpPhotoPath;
      // photoPath is the one column checked for NULL, matching the null bind in __bindColumns.
      if (_stmt.isNull(_columnIndexOfPhotoPath)) {
        _tmpPhotoPath = null;
      } else {
        _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath);
      }
      _result.add(new MyPlaceModel(
          _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfDescription),
          _stmt.getDouble(_columnIndexOfLatitude),
          _stmt.getDouble(_columnIndexOfLongitude),
          _tmpPhotoPath,
          ((int) _stmt.getLong(_columnIndexOfVisible)) != 0,
          _stmt.getLong(_columnIndexOfId)));
    }
    return _result;
  }
}
