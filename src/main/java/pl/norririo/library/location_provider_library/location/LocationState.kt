package pl.norririo.library.location_provider_library.location

import android.location.Location

/** What is known of the device location: a fix, location turned off, or no permission. */
sealed class LocationState {
    data class Success(val location: Location) : LocationState()

    object Disabled : LocationState()

    object PermissionDenied : LocationState()
}
