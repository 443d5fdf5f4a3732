package pl.norririo.library.audio_manager_library.database

import androidx.room.RoomDatabase
import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripDao
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesDao
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesDao

/**
 * The audio guide's own Room database (AudioguideDatabase_Impl): audio trips with their places,
 * the places already visited and the places currently playing.
 */
abstract class AudioguideDatabase : RoomDatabase() {

    abstract fun getAudioTripDao(): AudioTripDao

    abstract fun getVisitedPlacesDao(): VisitedPlacesDao

    abstract fun getCurrentPlacesDao(): CurrentPlacesDao
}
