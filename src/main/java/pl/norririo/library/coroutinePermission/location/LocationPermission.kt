package pl.norririo.library.coroutinePermission.location

/**
 * How precisely the app may read the location.
 */
enum class LocationPermission {
    /** Not at all. */
    NONE,

    /** Approximately (ACCESS_COARSE_LOCATION). */
    COARSE,

    /** Precisely (ACCESS_FINE_LOCATION). */
    FINE
}
