package pl.norririo.library.audio_manager_library.database.visited_places

/**
 * Access to the `VisitedPlace` table of AudioguideDatabase. No queries are declared:
 * nothing in the app reads or writes them yet.
 */
interface VisitedPlacesDao
