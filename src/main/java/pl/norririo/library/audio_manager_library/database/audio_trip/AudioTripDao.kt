package pl.norririo.library.audio_manager_library.database.audio_trip

/**
 * Access to the `AudioTrip` and `AudioPlace` tables of AudioguideDatabase. No queries are declared:
 * nothing in the app reads or writes them yet.
 */
interface AudioTripDao
