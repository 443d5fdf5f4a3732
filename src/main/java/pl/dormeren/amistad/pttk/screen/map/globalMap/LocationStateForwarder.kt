/*
 * Pushes each given location state into the fragment's observeLocation stream by calling onNext
 * with it.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.norririo.library.location_provider_library.location.LocationState

internal class LocationStateForwarder(
    private val fragment: GlobalMapFragment,
) {
    fun forward(state: LocationState) {
        fragment.observeLocation.onNext(state)
    }
}
