package pl.norririo.library.coroutineLocation.provider

import pl.norririo.library.coroutineLocation.state.LocationState

/** The newest location state any location call reported, without asking the device. */
fun getLastCachedLocation(): LocationState = cachedState
