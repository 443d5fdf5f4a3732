package pl.norririo.library.location_provider_library.location

import android.location.Location

/**
 * The device position as the map's location button shows it.
 */
sealed class LocationState {

    /** A fix. */
    data class Success(val location: Location) : LocationState()

    /** No position can be shown: location is off or there is no fix. */
    object Disabled : LocationState()

    /** The app may not read the location. */
    object PermissionDenied : LocationState()
}
