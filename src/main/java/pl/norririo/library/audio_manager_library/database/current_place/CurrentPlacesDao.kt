package pl.norririo.library.audio_manager_library.database.current_place

/**
 * Access to the `CurrentPlace` table of AudioguideDatabase. No queries are declared:
 * nothing in the app reads or writes them yet.
 */
interface CurrentPlacesDao
