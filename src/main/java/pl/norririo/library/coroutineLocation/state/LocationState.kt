package pl.norririo.library.coroutineLocation.state

import android.location.Location

/**
 * What is known about the device's position.
 */
sealed class LocationState {

    /** A fix. */
    data class Success(val location: Location) : LocationState()

    /** Location is turned off on the device. */
    object LocationDisabled : LocationState()

    /** Location is on but there is no fix yet. */
    object NoLocation : LocationState()

    /** The app may not read the location. */
    object NoPermission : LocationState()
}
