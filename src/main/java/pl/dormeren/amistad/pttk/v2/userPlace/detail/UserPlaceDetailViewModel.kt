/*
 * Runs the detail screen for one user place. loadById observes that place in the repository and
 * turns each emission into a result for the inherited StateModel state. hideUserPlace and
 * showUserPlace save a copy with the visible flag changed and do not touch state directly.
 */
package pl.dormeren.amistad.pttk.v2.userPlace.detail

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository
import pl.dormeren.amistad.pttk.v2.StateModel

class UserPlaceDetailViewModel(private val userPlaceRepository: UserPlaceRepository) :
    StateModel<UserPlaceState, UserPlaceResult, Any>(
        defaultState = UserPlaceState()
    ) {

    // Replacing the job cancels the previous observation
    private var observePlaceJob: Job? = null
        set(value) {
            // Cancel the old observation before storing the new one, so a repeated loadById leaves
            // only the latest id being collected.
            field?.cancel()
            field = value
        }

    fun loadById(id: Long) {
        observePlaceJob = launch {
            // Emit Loading before collecting, so the state shows loading until the first place
            // arrives.
            sendResult(UserPlaceResult.Loading)
            userPlaceRepository.observePlace(id).collect {
                sendResult(UserPlaceResult.UserPlaceLoaded(it))
            }
        }
    }

    fun hideUserPlace(place: UserPlace) {
        launch {
            val updatedPlace = place.copy(visible = false)
            userPlaceRepository.update(updatedPlace)
        }
    }

    fun showUserPlace(place: UserPlace) {
        launch {
            val updatedPlace = place.copy(visible = true)
            userPlaceRepository.update(updatedPlace)
        }
    }
}
