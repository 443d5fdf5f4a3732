package pl.norririo.library.audio_manager_library.database.audio_trip;

import androidx.room.RoomDatabase;

/**
 * Room implementation of {@link AudioTripDao} for AudioguideDatabase_Impl; it holds the database its
 * queries would run on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioTripDao_Impl implements AudioTripDao {
  private final RoomDatabase __db;

  public AudioTripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
