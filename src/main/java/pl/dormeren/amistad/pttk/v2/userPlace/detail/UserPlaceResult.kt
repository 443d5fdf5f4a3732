/*
 * Turns view-model events into screen state. Each result's toViewState builds the new
 * UserPlaceState from the previous one with copy, so any field a result leaves out carries over.
 * Loading only changes the two flags, while UserPlaceLoaded also sets the place and its distance
 * from the user.
 */
package pl.dormeren.amistad.pttk.v2.userPlace.detail

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace

sealed class UserPlaceResult : ViewResult<UserPlaceState> {

    object Loading : UserPlaceResult() {
        override fun toViewState(lastState: UserPlaceState): UserPlaceState {
            // The previous userPlace and distance are kept, so a reload can still show the old
            // place.
            return lastState.copy(
                loading = true,
                success = false,
            )
        }
    }

    class UserPlaceLoaded(val userPlace: UserPlace): UserPlaceResult() {
        override fun toViewState(lastState: UserPlaceState): UserPlaceState {
            // This reads only the last cached location and does not wait for a new fix. If that
            // location is not a Success, position is null and so is distanceToPoint.
            val position = lastCachedLocation.let {
                (it as? LocationState.Success)?.location
            }?.toLatLngAlt()

            val distanceToPoint = position?.distanceToPoint(userPlace.position)

            return lastState.copy(
                loading = false,
                success = true,
                userPlace = userPlace,
                distanceFromUser = distanceToPoint
            )
        }
    }
}
