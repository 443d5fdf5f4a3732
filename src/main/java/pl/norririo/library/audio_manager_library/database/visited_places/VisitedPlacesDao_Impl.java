package pl.norririo.library.audio_manager_library.database.visited_places;

import androidx.room.RoomDatabase;

/**
 * Room implementation of {@link VisitedPlacesDao} for AudioguideDatabase_Impl; it holds the database its
 * queries would run on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitedPlacesDao_Impl implements VisitedPlacesDao {
  private final RoomDatabase __db;

  public VisitedPlacesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
