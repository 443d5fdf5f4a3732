package pl.norririo.library.coroutineLocation.provider

import pl.norririo.library.coroutineLocation.state.LocationState

// Property form of getLastCachedLocation(); apart because of the same JVM name.

/** The newest location state any location call reported, without asking the device. */
val lastCachedLocation: LocationState
    get() = cachedState
