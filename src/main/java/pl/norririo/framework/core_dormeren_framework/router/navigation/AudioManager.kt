/*
 * Turns distance updates into one-shot announcements. updateAudio fills a pending list, and
 * getAudio hands that list over and clears it. Entering OUT_OF_ROUTE parks the pending items and
 * puts a single out-of-route announcement in their place. The parked items return at the first
 * reaction in any other state.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import kotlin.math.abs

/**
 * Queues each sound set once, when the current distance comes within tolerance of its
 * distanceAtRoute; getAudio drains the queue.
 */
class AudioManager(var sounds: List<RouteSoundSet>) {
    /**
     * Measured in the same units as distance and distanceAtRoute.
     */
    private val tolerance = 15

    private val audioList = mutableListOf<RouteSoundSet>()
    private val cachedAudioList = mutableListOf<RouteSoundSet>()
    /**
     * A set can be queued at most once for the life of this manager, because add returns false for
     * a set it already holds.
     */
    private val playedSounds = mutableSetOf<RouteSoundSet>()

    private var lastDistance = 0.0

    private var lastNavigationState = NavigationState.NONE

    fun updateAudio(state : NavigationState, distance: Double) {

        // Reacts only after moving more than the tolerance since the previous reaction, or at
        // distance zero.
        if (abs(distance - lastDistance) > tolerance || distance == 0.0) {
            // Fires only on the step into OUT_OF_ROUTE; further updates while still off route
            // change nothing.
            if (state == NavigationState.OUT_OF_ROUTE
                    && lastNavigationState != NavigationState.OUT_OF_ROUTE) {

                cachedAudioList.clear()
                cachedAudioList.addAll(audioList)
                audioList.clear()
                audioList.add(
                        RouteSoundSet(RouteCommand(RoutePointType.NORMAL, 0.0, 0.0),
                                RouteSoundType.NO_SOUND).apply {
                            soundsCollection.add(RouteSoundType.OUT_OF_ROUTE)
                        }
                )
            } else if (state != NavigationState.OUT_OF_ROUTE) {
                audioList.clear()
                audioList.addAll(cachedAudioList)
                cachedAudioList.clear()
                sounds.forEach {
                    // At distance 500, a set at 510 is queued because 10 is under 15, but one at
                    // 520 is not, since 20 is not under 15.
                    if (abs(distance - it.distanceAtRoute) < tolerance && playedSounds.add(it)) {
                        audioList.add(it)
                    }
                }
            }
            lastNavigationState = state
            // Updated only when a reaction happens, so the next 15-unit window is measured from
            // here.
            lastDistance = distance
        }
    }

    fun getAudio(): List<RouteSoundSet> {
        val result = mutableListOf<RouteSoundSet>().apply {
            addAll(audioList)
        }
        audioList.clear()
        return result
    }
}
