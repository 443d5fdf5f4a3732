/*
 * Turns a MutableStateFlow into a suspend callback: each LocationState passed in is emitted from a
 * new coroutine launched in the given scope, so the callback returns without waiting for the emit.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.coroutineLocation.state.LocationState

internal fun forwardLocation(
    scope: CoroutineScope,
    mutableLocation: MutableStateFlow<LocationState>
): suspend (LocationState) -> Unit {
    return { locationState ->
        scope.launch {
            mutableLocation.emit(locationState)
        }
    }
}
