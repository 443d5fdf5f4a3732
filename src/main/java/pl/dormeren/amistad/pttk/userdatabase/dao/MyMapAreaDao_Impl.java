/*
 * Stores and reads the user's offline map areas in the myOfflineMapArea table through Room's
 * connection API. The constructor builds one insert adapter, and save reuses it. Deletes and reads
 * each prepare their own statement inside DBUtil.performBlocking or an RxRoom Flowable, and close
 * it in a finally block. Every read turns rows into models through __readAll, which finds columns
 * by name. Writes run in a write transaction, while the blocking reads are read-only and run
 * outside a transaction.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea.MyOfflineMapAreaModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyMapAreaDao_Impl implements MyMapAreaDao {
  private final RoomDatabase __db;

  // Built once and reused by every save. Its bind fills placeholders 1 to 9 in the order of the
  // column list, so the two must change together.
  private final EntityInsertAdapter<MyOfflineMapAreaModel> __insertAdapterOfMyOfflineMapAreaModel;

  public MyMapAreaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMyOfflineMapAreaModel = new EntityInsertAdapter<MyOfflineMapAreaModel>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an id of 0 into NULL, so a new area gets a generated id.
        return "INSERT OR REPLACE INTO `myOfflineMapArea` (`name`,`latitude`,`longitude`,`neLatitude`,`neLongitude`,`minZoom`,`maxZoom`,`size`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final MyOfflineMapAreaModel entity) {
        statement.bindText(1, entity.getName());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getNeLatitude());
        statement.bindDouble(5, entity.getNeLongitude());
        statement.bindLong(6, entity.getMinZoom());
        statement.bindLong(7, entity.getMaxZoom());
        statement.bindText(8, entity.getSize());
        // The id goes last, into nullif(?, 0). An area with id 3 replaces row 3, and one with id 0
        // gets a new row.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public long save(final MyOfflineMapAreaModel area) {
    // Throws NullPointerException on a null area before the database is touched.
    area.getClass();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id of the inserted or replacing row; for a new area that is the generated
      // id.
      return __insertAdapterOfMyOfflineMapAreaModel.insertAndReturnId(_connection, area);
    });
  }

  @Override
  public void removeMyArea(final int id) {
    final String _sql = "DELETE FROM myOfflineMapArea WHERE id = ?";
    // Runs as a write in a transaction. An id with no row deletes nothing and raises no error, and
    // Unit is returned because the block must yield a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<MyOfflineMapAreaModel>> observeAllAreas() {
    final String _sql = "SELECT * FROM myOfflineMapArea";
    // Re-runs the query each time myOfflineMapArea is invalidated, e.g. after save or
    // removeMyArea, and emits the whole list again. An empty table emits an empty list.
    return RxRoom.createFlowable(__db, false, new String[] {"myOfflineMapArea"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MyOfflineMapAreaModel> getAllAreas() {
    final String _sql = "SELECT * FROM myOfflineMapArea";
    // Read-only and outside a transaction. It blocks the calling thread and returns an empty list,
    // not null, for an empty table.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MyOfflineMapAreaModel> getAreasBut(final int id) {
    // With ids 1, 2 and 3 stored, id 2 returns areas 1 and 3; an id that is not stored returns
    // every area.
    final String _sql = "SELECT * FROM myOfflineMapArea WHERE id != ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads every remaining row of a SELECT * FROM myOfflineMapArea.
  private static List<MyOfflineMapAreaModel> __readAll(@NonNull final SQLiteStatement _stmt) {
    // Indexes are looked up by name once before the loop, so the order in which SELECT * returns
    // columns does not matter; a missing column throws.
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
    final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
    final int _columnIndexOfNeLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "neLatitude");
    final int _columnIndexOfNeLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "neLongitude");
    final int _columnIndexOfMinZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minZoom");
    final int _columnIndexOfMaxZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxZoom");
    final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final List<MyOfflineMapAreaModel> _result = new ArrayList<MyOfflineMapAreaModel>();
    // step() moves to the next row and returns false after the last, so each row yields one model.
    // The zooms and id are read as long and narrowed to int for the constructor.
    while (_stmt.step()) {
      _result.add(new MyOfflineMapAreaModel(
          _stmt.getText(_columnIndexOfName),
          _stmt.getDouble(_columnIndexOfLatitude),
          _stmt.getDouble(_columnIndexOfLongitude),
          _stmt.getDouble(_columnIndexOfNeLatitude),
          _stmt.getDouble(_columnIndexOfNeLongitude),
          (int) _stmt.getLong(_columnIndexOfMinZoom),
          (int) _stmt.getLong(_columnIndexOfMaxZoom),
          _stmt.getText(_columnIndexOfSize),
          (int) _stmt.getLong(_columnIndexOfId)));
    }
    return _result;
  }
}
