package pl.norririo.library.audio_manager_library.database.current_place;

import androidx.room.RoomDatabase;

/**
 * Room implementation of {@link CurrentPlacesDao} for AudioguideDatabase_Impl; it holds the database its
 * queries would run on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentPlacesDao_Impl implements CurrentPlacesDao {
  private final RoomDatabase __db;

  public CurrentPlacesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
